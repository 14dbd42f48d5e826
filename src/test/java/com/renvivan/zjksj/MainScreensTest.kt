/*
 * Drives MainActivity and its three tabs through Robolectric: the new-user page, tab switching and
 * colours, the first-launch dialog, the map tab's search round trip, what the VR list items open,
 * and the my tab's member and logged-out states. Fragments are found by the tags "fragment0" to
 * "fragment2", so these tests depend on MainActivity adding them under those tags. Screens that
 * load from the server are awaited with idleUntil. The member test creates a real order, marks it
 * paid and then resumes the activity. Preference flags such as the guide flag and vip are set
 * before launch, since the tests expect them to shape what setup shows.
 */
package com.renvivan.zjksj

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.renvivan.zjksj.activity.MainActivity
import com.renvivan.zjksj.activity.NewPeopleActivity
import com.renvivan.zjksj.activity.PayActivity
import com.renvivan.zjksj.activity.SearchActivity
import com.renvivan.zjksj.activity.SettingActicity
import com.renvivan.zjksj.activity.StreetscapeActivity
import com.renvivan.zjksj.fragment.GoogleMapFragment
import com.renvivan.zjksj.fragment.MyFragment
import com.renvivan.zjksj.fragment.VRFragment
import com.renvivan.zjksj.h5.JavaInterface
import com.renvivan.zjksj.net.AppClient
import com.renvivan.zjksj.widget.ShowNovelWebview
import com.ym.library.Constant
import com.ym.library.utils.SettingPreference
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainScreensTest : AppTest() {

    /**
     * Clearing the guide flag first keeps the new-user dialog from showing over the tabs.
     */
    private fun launchMain(): ActivityController<MainActivity> {
        SettingPreference.setIsShowGuide(false)
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * The !! makes a missing tag fail the test at once, not later with a null.
     */
    private fun tab(main: MainActivity, index: Int) = main.supportFragmentManager.findFragmentByTag("fragment$index")!!

    /**
     * createdFromResId gives the resource a drawable was loaded from, so tab icons can be compared
     * by resource id.
     */
    private fun drawableOf(view: ImageView) = shadowOf(view.drawable).createdFromResId

    @Test
    fun newPeopleButtonOpensMainAndCloses() {
        val page = Robolectric.buildActivity(NewPeopleActivity::class.java).setup().get()
        page.findViewById<View>(R.id.id_btn_jump_home).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        // The page must finish itself after starting MainActivity, so back does not return to it.
        assertTrue(page.isFinishing)
    }

    @Test
    fun tabsSwitchFragmentsAndColours() {
        val main = launchMain().get()
        assertTrue(tab(main, 0) is GoogleMapFragment && tab(main, 0).isVisible)
        assertNull(ShadowDialog.getLatestDialog())

        main.findViewById<View>(R.id.id_ll_two).performClick()
        assertTrue(tab(main, 1) is VRFragment && tab(main, 1).isVisible)
        // Switching tabs hides the old fragment instead of removing it, which is why tab 0 can
        // still be found by its tag.
        assertTrue(tab(main, 0).isHidden)
        assertEquals(R.mipmap.tab_home_unselect, drawableOf(main.findViewById(R.id.id_home_img)))

        main.findViewById<View>(R.id.id_ll_three).performClick()
        assertTrue(tab(main, 2) is MyFragment && tab(main, 2).isVisible)
        assertEquals(R.mipmap.tab_my_select, drawableOf(main.findViewById(R.id.id_my_img)))
        assertEquals(Color.parseColor("#555DFE"), main.findViewById<TextView>(R.id.id_my_tv).currentTextColor)

        // The home fragment is kept so the return click can be checked to reuse it and not create
        // a new one.
        val home = tab(main, 0)
        main.findViewById<View>(R.id.id_ll_one).performClick()
        assertSame(home, tab(main, 0))
        assertTrue(home.isVisible && tab(main, 2).isHidden)
        // Selected tab text uses #555DFE and unselected text uses #6D7278.
        assertEquals(Color.parseColor("#555DFE"), main.findViewById<TextView>(R.id.id_home_tv).currentTextColor)
        assertEquals(Color.parseColor("#6D7278"), main.findViewById<TextView>(R.id.id_my_tv).currentTextColor)
    }

    @Test
    fun newPeopleDialogWhileGuideFlagAndNotVipEitherImageClearsIt() {
        // Both the content image and the close image must dismiss the dialog and clear the guide
        // flag. Each is tried on a fresh launch with the flag set again.
        for (image in listOf(R.id.id_new_people_content, R.id.id_new_people_close)) {
            SettingPreference.setIsShowGuide(true)
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            dialog.findViewById<View>(image).performClick()
            assertFalse(dialog.isShowing)
            assertFalse(SettingPreference.getIsShowGuide())
        }
        // Clearing the recorded dialogs lets the null check below see only this launch.
        ShadowDialog.reset()
        SettingPreference.setIsShowGuide(true)
        // With vip set, no dialog shows, yet the guide flag must still end up cleared.
        SettingPreference.setVip(1)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
        assertFalse(SettingPreference.getIsShowGuide())
    }

    @Test
    fun homeTabLoadsTheMapAndStoresThePointPickedInSearch() {
        val main = launchMain().get()
        val web = main.findViewById<ShowNovelWebview>(R.id.map_webview)
        // The map web view loads MAP_URL on launch. Its "android" bridge is the JavaInterface the
        // page reads coordinates from.
        assertEquals(GoogleMapFragment.MAP_URL, shadowOf(web).lastLoadedUrl)
        val bridge = shadowOf(web).getJavascriptInterface("android") as JavaInterface

        main.findViewById<View>(R.id.map_search).performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, request.intent.component!!.className)
        // The search result carries latitude 30.5 and longitude 104.25. The bridge must then
        // return them as the strings "30.5" and "104.25", and the map must reload once.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putExtra("latitude", 30.5).putExtra("longitude", 104.25))
        assertEquals("30.5", bridge.getLat())
        assertEquals("104.25", bridge.getLon())
        assertEquals(1, shadowOf(web).reloadInvocations)
    }

    @Test
    fun vrTabListsFromServerAndItemsOpenPageStreetViewOrPay() {
        val main = launchMain().get()
        main.findViewById<View>(R.id.id_ll_two).performClick()
        val free = main.findViewById<RecyclerView>(R.id.vr_recycleview1)
        // The free list is filled from the server; the test waits for four rows in a grid.
        idleUntil { free.adapter!!.itemCount == 4 }
        assertTrue(free.layoutManager is GridLayoutManager)
        clickRow(free, 0)
        assertOpenedWebPage(server.baseUrl() + "vr/taihedian.html")

        main.findViewById<TabLayout>(R.id.id_vr_tab).getTabAt(1)!!.select()
        val experience = main.findViewById<RecyclerView>(R.id.vr_recycleview2)
        // Selecting the second tab hides the free list and loads three rows into the experience
        // list.
        assertEquals(View.GONE, free.visibility)
        idleUntil { experience.adapter!!.itemCount == 3 }
        clickRow(experience, 0)
        val street = nextStarted()
        assertEquals(StreetscapeActivity::class.java.name, street.component!!.className)
        // Without vip, the first experience row opens street view with that row's coordinates,
        // compared within 1e-9.
        assertEquals(104.0557, street.getDoubleExtra("currentLongitude", 0.0), 1e-9)
        assertEquals(30.6697, street.getDoubleExtra("currentLatitude", 0.0), 1e-9)

        // Once vip is set to 1, the same row must open PayActivity for a result, with type "me"
        // and request code 10101.
        SettingPreference.setVip(1)
        clickRow(experience, 0)
        val pay = shadowOf(main).nextStartedActivityForResult
        assertEquals(PayActivity::class.java.name, pay.intent.component!!.className)
        assertEquals("me", pay.intent.getStringExtra("type"))
        assertEquals(10101, pay.requestCode)
    }

    @Test
    fun myTabShowsNonMemberThenMemberAfterAPaidOrderOnResume() {
        // A user is registered on the server but only its token is stored, so the my tab must
        // fetch the profile itself.
        val user = AppClient.appApi.userRegister().blockingFirst().result
        SettingPreference.setToken(user.token)
        val controller = launchMain()
        val main = controller.get()
        main.findViewById<View>(R.id.id_ll_three).performClick()
        val unlock = main.findViewById<TextView>(R.id.unlock_button)
        // The unlock button's non-member text shows the profile has arrived; the name and ID
        // checks depend on it.
        idleUntil { unlock.text == "立即领取" }
        assertEquals(user.nickName, main.findViewById<TextView>(R.id.tv_name).text)
        // The ID line is the prefix "ID：" followed by the user id.
        assertEquals("ID：" + user.userId, main.findViewById<TextView>(R.id.tv_phone).text)
        assertEquals(R.drawable.vip_1_gray, drawableOf(main.findViewById(R.id.iv_isvip)))
        assertEquals(View.GONE, main.findViewById<View>(R.id.rl_feed_back).visibility)

        // The order id is the extData field of the JSON body returned by pay, the same id the
        // server is told to mark paid.
        val order = JSONObject(AppClient.appApi.pay("WePay", 1800).blockingFirst().result.body).getString("extData")
        server.markPaid(order)
        // Pausing and resuming must make the tab fetch the profile again, which now comes back as
        // a member.
        controller.pause().resume()
        idleUntil { unlock.text == "去续费" }
        assertEquals("恭喜你已经解锁全部权益", main.findViewById<TextView>(R.id.id_tv_vip).text)
        assertEquals(R.drawable.vip_2_yello, drawableOf(main.findViewById(R.id.iv_isvip)))
        // The refresh must also store the member user in preferences.
        assertTrue(SettingPreference.getUserInfoData()!!.isMember)
    }

    @Test
    fun myTabRowsAndLoggedOutView() {
        val main = launchMain().get()
        main.findViewById<View>(R.id.id_ll_three).performClick()
        // The customer-service row only shows a toast and starts nothing.
        main.findViewById<View>(R.id.rl_people_server).performClick()
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast())
        // The feedback and about-us rows open the web page at the URLs held in Constant.Param.
        for ((row, url) in listOf(R.id.rl_feed_back to Constant.Param.FeedBackuUrl, R.id.rl_more_aboutus to Constant.Param.aboutUsUrl)) {
            main.findViewById<View>(row).performClick()
            assertOpenedWebPage(url)
        }
        main.findViewById<View>(R.id.rl_more_setting).performClick()
        assertEquals(SettingActicity::class.java.name, nextStarted().component!!.className)
        main.findViewById<View>(R.id.unlock_button).performClick()
        val pay = shadowOf(main).nextStartedActivityForResult
        assertEquals(PayActivity::class.java.name, pay.intent.component!!.className)

        // back from paying with no stored user: the logged-out view
        tab(main, 2).onActivityResult(1010, Activity.RESULT_OK, null)
        // After the result, the tab must show the logged-out name text and the unlogin_avatar
        // drawable.
        assertEquals("未登陆", main.findViewById<TextView>(R.id.tv_name).text)
        assertEquals(R.drawable.unlogin_avatar, drawableOf(main.findViewById(R.id.iv_avatar)))
    }
}
