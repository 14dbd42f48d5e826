/*
 * Exercises the shared library helpers in a Robolectric application: routing intents, cache sizing
 * and clearing, posting to the main thread, bottom dialogs, the network clients, stored user
 * settings and how the base observer routes server replies. Each test calls a helper directly and
 * checks its effect through Android shadows or the values it returns. The network tests use the
 * server inherited from AppTest and pass it full URLs built from its base URL. The logging test
 * listens on the OkHttp logger only around its two calls.
 */
package com.renvivan.zjksj

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.widget.TextView
import com.renvivan.zjksj.activity.SettingActicity
import com.renvivan.zjksj.h5.WebviewActivity
import com.renvivan.zjksj.model.UserInfoEntity
import com.renvivan.zjksj.net.AppClient
import com.ym.library.Constant
import com.ym.library.base.BaseDialog
import com.ym.library.net.ApiClient
import com.ym.library.net.BaseObserver
import com.ym.library.net.Response
import com.ym.library.router.RounterApi
import com.ym.library.router.RounterBus
import com.ym.library.utils.FileUtils
import com.ym.library.utils.JumpUtils
import com.ym.library.utils.MainLooper
import com.ym.library.utils.SettingPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient

class LibraryTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun routerIntentsOpenTheWebPageWithTheirExtras() {
        // h5Jump starts an activity instead of returning an intent, so nextStarted picks it up.
        // The test also resolves the intent through the package manager to WebviewActivity, not
        // only checking its extras.
        JumpUtils.h5Jump("https://page.example/a.html", "标题")
        val intent = nextStarted()
        assertEquals(Uri.parse("mining://web"), intent.data)
        assertEquals("https://page.example/a.html", intent.getStringExtra("url"))
        assertEquals("标题", intent.getStringExtra("title"))
        assertEquals(WebviewActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // The double-colour intent built with true must carry ifnex as true. The check passes
        // false as the default, so a missing extra fails.
        assertTrue(RounterBus.getRounter(RounterApi::class.java).getIntentDoubleColor(true).getBooleanExtra("ifnex", false))
    }

    @Test
    fun fileUtilsMeasuresAndClearsTheCaches() {
        val dir = File(app.cacheDir, "pages").apply { mkdirs() }
        // 1536 bytes is 1.5 × 1024, so the size helper must format it as "1.50KB", with two
        // decimals and a unit suffix.
        File(dir, "a.bin").writeBytes(ByteArray(1536))
        assertEquals("1.50KB", FileUtils.getAutoFileOrFilesSize(dir.path))
        // clearAllCache must report success and keep the directory itself while emptying it, which
        // then measures "0B".
        assertTrue(FileUtils.clearAllCache())
        assertTrue(dir.exists())
        assertEquals("0B", FileUtils.getAutoFileOrFilesSize(dir.path))
    }

    @Test
    fun mainLooperRunsPostsOnTheMainThread() {
        var ranOn: Thread? = null
        // The post comes from a separate thread, so the test proves work is handed to the main
        // looper and not run in place. join makes sure the post has happened before the looper is
        // idled.
        val poster = Thread { MainLooper.get().post { ranOn = Thread.currentThread() } }
        poster.start()
        poster.join()
        idleUntil { ranOn != null }
        assertEquals(app.mainLooper.thread, ranOn)
    }

    @Test
    fun baseDialogShowsTheLayoutAtTheGravity() {
        val activity = Robolectric.buildActivity(SettingActicity::class.java).setup().get()
        val dialog = Dialog(activity)
        // The returned view must be the same instance the dialog shows, so both lookups find one
        // TextView.
        val view = BaseDialog().showBottomDialog(R.layout.dialog_loading, activity, dialog, 0, Gravity.BOTTOM)
        assertSame(view.findViewById<TextView>(R.id.loading_text), dialog.findViewById<TextView>(R.id.loading_text))
        assertEquals(Gravity.BOTTOM, dialog.window!!.attributes.gravity)
    }

    @Test
    fun homeDataApiReachesTheServerThroughTheLibraryClient() {
        // The test expects the server's reply for this unknown path to come back as a parsed
        // Response with code "404" and a message naming the path, not as a thrown error.
        val response = ApiClient.homeDataApi.initNovel(server.baseUrl() + "app/v1/novel/info", "md5", "novel").blockingFirst()
        assertEquals("404", response.code)
        assertEquals("no such call: /app/v1/novel/info", response.message)
    }

    @Test
    fun aBuildThatIsNotDebuggableLogsNoRequest() {
        val logged = mutableListOf<String>()
        // A java.util.logging handler on the OkHttpClient logger collects every message the HTTP
        // stack logs during the two calls that follow.
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(handler)
        ApiClient.homeDataApi.initNovel(server.baseUrl() + "app/v1/novel/info", "md5", "novel").blockingFirst()
        AppClient.appApi.userRegister().blockingFirst()
        // The handler is removed before asserting, so later tests run without it.
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(handler)
        assertEquals(emptyList<String>(), logged)
    }

    @Test
    fun settingPreferenceKeepsTheUserAndToken() {
        assertNull(SettingPreference.getUserInfoData())
        // After a user is saved, getUid and getVip read its fields back, and getVip returns the
        // stored vipExpiredAt value of 1.
        SettingPreference.saveUserInfo(UserInfoEntity().apply { userId = "7"; nickName = "行者"; vipExpiredAt = 1; isMember = true })
        assertEquals("7", SettingPreference.getUid())
        assertEquals(1, SettingPreference.getVip())
        assertTrue(SettingPreference.getUserInfoData()!!.isMember)
        // Saving null clears the user: the uid reads back as an empty string, vip as 0 and the
        // user data as null.
        SettingPreference.saveUserInfo(null)
        assertEquals("", SettingPreference.getUid())
        assertEquals(0, SettingPreference.getVip())
        assertNull(SettingPreference.getUserInfoData())
        // Malformed text written straight under the user key must make getUserInfoData return
        // null, not throw.
        app.getSharedPreferences("user_setting", Context.MODE_PRIVATE).edit().putString("user_info_keys", "not json{").commit()
        assertNull(SettingPreference.getUserInfoData())

        SettingPreference.setToken("abc")
        // Blanking the in-memory token means the expected "abc" must come from what setToken
        // stored.
        Constant.Param.token = ""
        assertEquals("abc", SettingPreference.getToken())
        SettingPreference.setToken("")
        assertEquals("", SettingPreference.getToken())
    }

    @Test
    fun baseObserverRoutesTheServerCodes() {
        val seen = mutableListOf<String>()
        val observer = object : BaseObserver<String>() {
            override fun onSuccess(data: String?) { seen += "ok:$data" }
            override fun onFailure(e: Throwable, errorCode: String, errorMsg: String) { seen += "fail:$errorCode:$errorMsg" }
        }
        // Builds a server reply with the given code, message and result.
        fun reply(code: String, message: String, result: String?) =
            Response<String>().also { it.code = code; it.message = message; it.result = result }
        // Code "0" reaches onSuccess even with a null result. Code "1" reaches neither callback
        // but shows its message as a toast. Code "401" reaches onFailure with the server's code
        // and message. A thrown error reaches onFailure with code "250" and the exception's
        // message.
        observer.onNext(reply("0", "", "r"))
        observer.onNext(reply("0", "", null))
        observer.onNext(reply("1", "请先登录", null))
        observer.onNext(reply("401", "unknown token", null))
        observer.onError(IOException("down"))
        assertEquals(listOf("ok:r", "ok:null", "fail:401:unknown token", "fail:250:down"), seen)
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
    }
}
