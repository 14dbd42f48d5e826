/*
 * Covers the place search page: the hometown and popular lists loaded from the server by tab,
 * domestic search through the map SDK's suggestion callback, abroad search through a web page
 * bridge, and the toasts for empty results and missing points. The activity is built lazily once
 * per test, and results, web and bridge look up their views again on each access. Map SDK
 * callbacks are called directly. Bridge calls need the main looper idled before their effects
 * show. A picked place finishes the page with latitude, longitude and a country value: 0 for a
 * suggestion pick and 1 for a bridge pick.
 */
package com.renvivan.zjksj

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.sug.SuggestionResult
import com.google.android.material.tabs.TabLayout
import com.renvivan.zjksj.activity.SearchActivity
import com.renvivan.zjksj.widget.ShowNovelWebview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SearchActivityTest : AppTest() {
    /**
     * lazy builds and sets up the page the first time a test touches it.
     */
    private val search by lazy { Robolectric.buildActivity(SearchActivity::class.java).setup().get() }
    private val results get() = search.findViewById<RecyclerView>(R.id.recycleview_view)
    private val web get() = search.findViewById<ShowNovelWebview>(R.id.id_webview)
    private val bridge get() = shadowOf(web).getJavascriptInterface("android") as SearchActivity.WebJavaScriptInterface

    /**
     * Runs queued main-thread work so effects that are posted there become visible.
     */
    private fun idleMain() = shadowOf(android.os.Looper.getMainLooper()).idle()

    @Test
    fun hometownAndPopularListsComeFromTheServerByTab() {
        val hometown = search.findViewById<RecyclerView>(R.id.id_search_rl)
        val popular = search.findViewById<RecyclerView>(R.id.id_search_rl2)
        // The hometown tab must list three rows, and the popular tab four once selected.
        idleUntil { hometown.adapter!!.itemCount == 3 }
        search.findViewById<TabLayout>(R.id.id_search_tab).getTabAt(1)!!.select()
        assertEquals(View.VISIBLE, popular.visibility)
        assertEquals(View.GONE, hometown.visibility)
        idleUntil { popular.adapter!!.itemCount == 4 }
    }

    @Test
    fun domesticSearchAsksTheMapSdkAndAPickedSuggestionIsReturned() {
        search.findViewById<EditText>(R.id.et_search).setText("宽窄巷子")
        idleMain()
        // the map SDK refuses the missing key: no suggestions
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast())

        // A suggestion without pt is dropped, so only one of the two is listed.
        val noPoint = SuggestionResult.SuggestionInfo().apply { key = "无坐标" }
        val place = SuggestionResult.SuggestionInfo().apply { key = "宽窄巷子"; pt = LatLng(30.67, 104.05) }
        search.onGetSuggestionResult(SuggestionResult(listOf(noPoint, place)))
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(1, results.adapter!!.itemCount)
        clickRow(results, 0)
        assertTrue(search.isFinishing)
        val result = shadowOf(search).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        assertEquals(30.67, result.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(104.05, result.getDoubleExtra("longitude", 0.0), 1e-9)
        // The picked suggestion returns its point's coordinates and country 0.
        assertEquals(0, result.getIntExtra("country", -1))
    }

    @Test
    fun abroadSearchGoesThroughThePageBridge() {
        // In abroad mode the typed text goes to the page as a javascript:search call. The text is
        // wrapped in double quotes, so its single quotes pass through unchanged.
        search.findViewById<View>(R.id.id_view_outlands).performClick()
        search.findViewById<EditText>(R.id.et_search).setText("Paris 'x'")
        assertEquals("javascript:search(\"Paris 'x'\")", shadowOf(web).lastLoadedUrl)

        // Predictions without a place_id are left out, so one of the two is listed.
        bridge.sendJson("""{"predictions":[{"description":"Paris, France","place_id":"p1"},{"description":"no id"}]}""")
        idleMain()
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(1, results.adapter!!.itemCount)
        clickRow(results, 0)
        // Picking a row asks the page for that place's point by its id and hides the list.
        assertEquals("javascript:pidSearch('p1')", shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, results.visibility)

        // sendLonlat takes longitude first: 2.35 comes back as longitude and 48.85 as latitude,
        // with country 1.
        bridge.sendLonlat(2.35, 48.85)
        // a new list from the page before the pick is handled does not refuse it
        bridge.sendJson("""{"predictions":[]}""")
        idleMain()
        assertTrue(search.isFinishing)
        val result = shadowOf(search).resultIntent
        assertEquals(48.85, result.getDoubleExtra("latitude", 0.0), 1e-9)
        assertEquals(2.35, result.getDoubleExtra("longitude", 0.0), 1e-9)
        assertEquals(1, result.getIntExtra("country", -1))
    }

    @Test
    fun emptyPredictionsAndAMissingPointToast() {
        bridge.sendJson("""{"predictions":[]}""")
        idleMain()
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, results.visibility)
        // an error reply with no predictions is no results too
        val toasts = ShadowToast.shownToastCount()
        // The toast count is compared, not the text, since this toast may repeat the previous
        // wording.
        bridge.sendJson("""{"status":"REQUEST_DENIED"}""")
        idleMain()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        // A point of 0.0, 0.0 counts as missing: a toast is shown and the page stays open.
        bridge.sendLonlat(0.0, 0.0)
        idleMain()
        assertEquals("该位置不存在", ShadowToast.getTextOfLatestToast())
        assertFalse(search.isFinishing)
    }
}
