/*
 * Checks what application start-up sets up, then checks that the first splash launch shows the
 * consent dialog.
 */
package com.renvivan.zjksj

import android.os.Looper
import com.renvivan.zjksj.activity.SplashActivity
import com.renvivan.zjksj.application.BaseApplication
import com.ym.library.AppliContext
import com.ym.library.net.NetConfig
import com.ym.library.utils.SettingPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class StartTest : AppTest() {

    @Test
    fun applicationStartsThenSplashAsksForConsent() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        assertEquals(app, AppliContext.get())
        assertEquals(NetConfig.Environment.DEV, NetConfig.sEnvironment)
        // The OAID stub reports the service as unsupported, so the flag stays false.
        assertFalse(BaseApplication.isSupportOaid)
        assertNotNull(app.mBMapManager)
        // Config.init has stored the device facts
        assertEquals("35", SettingPreference.getSVN())
        assertEquals(android.os.Build.MODEL, SettingPreference.getModel())
        // the map SDK's key check is refused: the listener shows its toast
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.getTextOfLatestToast().contains("授权Key"))

        // No first-launch flag has been cleared, so the splash opens with its consent dialog.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
