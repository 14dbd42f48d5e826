/*
 * Checks the pages reached from the main screens: street view, settings, the web page, and the
 * JavaInterface bridge the web page gives its scripts, including the bridge's download handling.
 * Pages are built with Robolectric from explicit intents. Outcomes are read from shadows: started
 * intents, loaded URLs, toasts, finishing state and DownloadManager requests. webPage builds the
 * web page from a title and a URL extra, and the bridge tests take the interface registered as
 * "android" on its web view. Some tests first set global state, such as preferences,
 * Constant.vivo_switch, granted permissions or installed packages, which the pages are expected to
 * read.
 */
package com.renvivan.zjksj

import android.Manifest
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.baidu.lbsapi.panoramaview.PanoramaView
import com.renvivan.zjksj.activity.SettingActicity
import com.renvivan.zjksj.activity.StreetscapeActivity
import com.renvivan.zjksj.h5.JavaInterface
import com.renvivan.zjksj.h5.WebviewActivity
import com.renvivan.zjksj.widget.ShowNovelWebview
import com.ym.library.Constant
import com.ym.library.utils.RxBus
import com.ym.library.utils.SettingPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PagesTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Street view gets both coordinates as double extras.
     */
    private fun streetIntent() = Intent(app, StreetscapeActivity::class.java)
        .putExtra("currentLongitude", 116.4).putExtra("currentLatitude", 39.9)

    private fun webPage(): WebviewActivity {
        val intent = Intent(app, WebviewActivity::class.java).putExtra("title", "关于我们").putExtra("url", "https://page.example/a.html")
        return Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun streetViewClosesByItsButtonAndOnAnyLoadError() {
        // Only create is run, so the close button is checked before the activity is started or
        // resumed.
        val created = Robolectric.buildActivity(StreetscapeActivity::class.java, streetIntent()).create().get()
        assertNotNull(created.findViewById<PanoramaView>(R.id.panorama))
        assertFalse(created.isFinishing)
        created.findViewById<View>(R.id.panorama_close).performClick()
        assertTrue(created.isFinishing)

        // the map SDK refuses the missing key, so the panorama reports a load error
        val shown = Robolectric.buildActivity(StreetscapeActivity::class.java, streetIntent()).setup().get()
        // Idling the main looper delivers the load error. After it the page must be finishing and
        // have no banner view.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(shown.findViewById<View>(R.id.banner_view))
        assertTrue(shown.isFinishing)
    }

    @Test
    fun settingsBackAgreementsAndTheCancellationSwitch() {
        val settings = Robolectric.buildActivity(SettingActicity::class.java).setup().get()
        // In this test the cancellation row starts hidden and shows only once vivo_switch is 1.
        assertEquals(View.GONE, settings.findViewById<View>(R.id.rl_zhuxiao).visibility)
        for ((row, url) in listOf(R.id.rl_user to Constant.Param.userAgreementUrl, R.id.rl_pricay to Constant.Param.privacyAgreementUrl)) {
            settings.findViewById<View>(row).performClick()
            assertOpenedWebPage(url)
        }
        settings.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(settings.isFinishing)

        // The switch is read when the page is set up, so a fresh activity is built after changing
        // it.
        Constant.vivo_switch = 1
        val switched = Robolectric.buildActivity(SettingActicity::class.java).setup().get()
        assertEquals(View.VISIBLE, switched.findViewById<View>(R.id.rl_zhuxiao).visibility)
    }

    @Test
    fun webPageShowsTitleAndUrlAndBackStepsThroughHistoryFirst() {
        val page = webPage()
        val web = page.findViewById<ShowNovelWebview>(R.id.web_view)
        assertEquals("关于我们", page.findViewById<TextView>(R.id.web_title).text)
        assertEquals("https://page.example/a.html", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertTrue(shadowOf(web).getJavascriptInterface("android") is JavaInterface)

        // Back first steps through web history when there is any, counted as one goBack. The page
        // finishes only when there is no history.
        shadowOf(web).setCanGoBack(true)
        page.findViewById<View>(R.id.web_back).performClick()
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(page.isFinishing)
        shadowOf(web).setCanGoBack(false)
        page.findViewById<View>(R.id.web_back).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun bridgeCallsAPageCanMake() {
        val page = webPage()
        val web = page.findViewById<ShowNovelWebview>(R.id.web_view)
        val bridge = shadowOf(web).getJavascriptInterface("android") as JavaInterface
        SettingPreference.setToken("t-1")
        SettingPreference.setLat("39.9")
        SettingPreference.setLon("116.4")
        // The bridge returns the package name, the stored token and coordinates, and the test
        // build's version name "1.0".
        assertEquals(app.packageName, bridge.getPkg())
        assertEquals("t-1", bridge.getToken())
        assertEquals("39.9", bridge.getLat())
        assertEquals("116.4", bridge.getLon())
        assertEquals("1.0", bridge.getVersionName())

        bridge.jumpCallPhone("10086")
        // jumpCallPhone opens the dialer with a tel: URI and does not place the call.
        assertEquals("tel:10086", nextStarted().also { assertEquals(Intent.ACTION_DIAL, it.action) }.dataString)
        bridge.openBrowser("https://page.example/b.html")
        assertEquals("https://page.example/b.html", nextStarted().dataString)
        // an installed package with no launcher activity: nothing opens
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "tool.example" })
        bridge.OpenAPP("tool.example")
        assertNull(shadowOf(app).nextStartedActivity)
        // With no app able to view the link, Browser shows a toast and starts nothing.
        bridge.Browser("https://page.example/c.html")
        assertEquals("没有匹配的程序", ShadowToast.getTextOfLatestToast())
        // with a browser installed, Browser starts the chooser for that page from the app context
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://page.example/d.html"))
        // Registering a resolver for a view intent of d.html gives Browser a match. The chooser
        // must wrap a view intent with the same data.
        shadowOf(app.packageManager).addResolveInfoForIntent(view, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser.example"; name = "browser.example.Main" }
        })
        bridge.Browser("https://page.example/d.html")
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(view.dataString, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.dataString)

        var signed: Int? = null
        // signIn must post 0 on the "sign" RxBus topic, which the subscriber records.
        RxBus.get().register("sign", Integer::class.java).subscribe { signed = it.toInt() }
        bridge.signIn()
        assertEquals(0, signed)

        shadowOf(web).setCanGoBack(true)
        // goBack on the bridge reaches the web view's history, and closeView finishes the page.
        bridge.goBack()
        assertEquals(1, shadowOf(web).goBackInvocations)
        bridge.closeView()
        assertTrue(page.isFinishing)
    }

    @Test
    fun installAppDownloadsANewLinkAndFindsItsOwnDownloadAmongOthers() {
        // Write permission is granted first because the downloads are expected to need it.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val bridge = shadowOf(webPage().findViewById<ShowNovelWebview>(R.id.web_view)).getJavascriptInterface("android") as JavaInterface
        // The shadow DownloadManager records each queued request, so requests can be counted and
        // looked up by index.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        // Two different links make two requests, the second at index 1.
        bridge.InstallAPP("https://apps.example/one.apk")
        bridge.InstallAPP("https://apps.example/two.apk")
        assertEquals(2, downloads.requestCount)
        assertEquals("https://apps.example/two.apk", shadowOf(downloads.getRequest(1)).uri.toString())
        // asked again, the link finds its own running download, not the first row, and is not queued twice
        shadowOf(downloads.getRequest(1)).status = DownloadManager.STATUS_RUNNING
        bridge.InstallAPP("https://apps.example/two.apk")
        assertEquals("正在下载", ShadowToast.getTextOfLatestToast())
        assertEquals(2, downloads.requestCount)
    }
}
