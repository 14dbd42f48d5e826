package com.renvivan.zjksj

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import appserver.AppServer
import com.renvivan.zjksj.activity.PayActivity
import com.renvivan.zjksj.h5.WebviewActivity
import com.ym.library.Constant
import com.ym.library.net.NetConfig
import com.ym.library.utils.SettingPreference
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** One server stand-in for the whole test JVM: AppClient keeps the first base URL it reads. */
object TestServer {
    val server: AppServer by lazy { AppServer() }
}

/**
 * Points the started application at the server stand-in before any request, and clears the
 * in-memory copies that outlive one test's preferences.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val server: AppServer get() = TestServer.server

    @Before
    fun pointAppAtServer() {
        NetConfig.BASE_FEED_URL = server.baseUrl()
        Constant.Param.token = ""
        Constant.Param.lat = ""
        Constant.Param.lon = ""
        Constant.vivo_switch = 0
        PayActivity.selectPosition = 0
        // Config.init writes the device facts on a background thread: let it finish first
        idleUntil { SettingPreference.getSVN().isNotEmpty() }
    }

    /** Runs the main looper until the condition holds, while the IO threads answer. */
    fun idleUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(20)
        }
    }

    /** Binds a row of the list the way the list would and clicks it. */
    fun clickRow(list: RecyclerView, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        holder.itemView.performClick()
    }

    /** The next activity the app started, from any context. */
    fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun assertOpenedWebPage(url: String) {
        val page = nextStarted()
        assertEquals(WebviewActivity::class.java.name, page.component!!.className)
        assertEquals(url, page.getStringExtra("url"))
    }
}
