/*
 * Robolectric tests walk the splash start-up: the privacy consent dialog, the permissions page the
 * splash starts for a result, and the token and user data it stores before it jumps to
 * NewPeopleActivity or MainActivity. SettingPreference flags steer each run: the first-launch flag
 * decides whether the dialog shows, and the guide flag decides the target page. Steps may finish
 * after setup, so the tests idle until an activity is started or the splash is finishing.
 */
package com.renvivan.zjksj

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.renvivan.zjksj.activity.MainActivity
import com.renvivan.zjksj.activity.NewPeopleActivity
import com.renvivan.zjksj.activity.SplashActivity
import com.renvivan.zjksj.presenter.SplashPresenter
import com.renvivan.zjksj.widget.PermissionsActivity
import com.ym.library.Constant
import com.ym.library.utils.SettingPreference
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class SplashFlowTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun launchSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Grants every permission the presenter asks for, so the splash starts no permissions page.
     */
    private fun grantPermissions() = shadowOf(app).grantPermissions(*SplashPresenter.PERMISSIONS)

    /** A later launch (consent given) with the permissions missing: splash and its request. */
    private fun launchUntilPermissionsPage(): Pair<SplashActivity, Intent> {
        // Clearing the flag before the launch makes the splash skip its consent dialog and go
        // straight to the permissions check.
        SettingPreference.setFirstPPD(false)
        val splash = launchSplash()
        // The request may come after setup returns, so the looper is idled until one is queued.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val request = nextStarted()
        assertEquals(PermissionsActivity::class.java.name, request.component!!.className)
        return splash to request
    }

    @Test
    fun privacyConsentCancelStaysLinksOpenPagesAgreeGoesOn() {
        launchSplash()
        val dialog = ShadowDialog.getLatestDialog()
        // Cancel only shows a toast, and the dialog stays open.
        dialog.findViewById<View>(R.id.cancel_button).performClick()
        assertEquals("您继续同意提示内容方可使用本软件", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        val desc = dialog.findViewById<TextView>(R.id.id_dialog_privacy_protocol_desc)
        // the two linked words: 《隐私政策》 at 4..10 and 《用户协议》 at 11..17
        for ((at, url) in listOf(5 to Constant.Param.privacyAgreementUrl, 12 to Constant.Param.userAgreementUrl)) {
            (desc.text as Spanned).getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(desc)
            // single() throws unless exactly one clickable span covers the probed character, and
            // clicking that span must open its word's page.
            assertOpenedWebPage(url)
        }

        dialog.findViewById<View>(R.id.privacy_protocol_button).performClick()
        assertFalse(dialog.isShowing)
        // Agreeing clears the first-launch flag, and with no permissions granted the permissions
        // page comes next.
        assertFalse(SettingPreference.isFirstPPD())
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PermissionsActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun missingPermissionsOpenThePermissionsPageWhoseRefusalClosesSplash() {
        val (splash, request) = launchUntilPermissionsPage()
        assertArrayEquals(SplashPresenter.PERMISSIONS, request.getStringArrayExtra(PermissionsActivity.EXTRA_PERMISSIONS))

        // Code 1 is the page's answer when any permission is refused (see the test below), and the
        // splash then finishes.
        shadowOf(splash).receiveResult(request, 1, null)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anyOtherPermissionsResultGoesOnToRegistration() {
        val (splash, request) = launchUntilPermissionsPage()
        shadowOf(splash).receiveResult(request, 0, null)
        idleUntil { splash.isFinishing }
        assertTrue(SettingPreference.getToken().isNotEmpty())
    }

    @Test
    fun permissionsPageAnswersZeroWhenAllGrantedAndOneWhenAnyRefused() {
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, so (0, 0) must
        // give 0 and (0, -1), with one refusal, must give 1.
        for ((grants, expected) in listOf(intArrayOf(0, 0) to 0, intArrayOf(0, -1) to 1)) {
            val intent = Intent(app, PermissionsActivity::class.java)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, arrayOf("a", "b"))
            val page = Robolectric.buildActivity(PermissionsActivity::class.java, intent).setup().get()
            assertArrayEquals(arrayOf("a", "b"), shadowOf(page).lastRequestedPermission.requestedPermissions)
            page.onRequestPermissionsResult(0, arrayOf("a", "b"), grants)
            assertEquals(expected, shadowOf(page).resultCode)
            assertTrue(page.isFinishing)
        }
    }

    @Test
    fun registrationSavesTokenAndUserThenOpensNewPeopleFirstAndMainAfter() {
        SettingPreference.setFirstPPD(false)
        grantPermissions()
        val first = launchSplash()
        idleUntil { first.isFinishing }
        val token = SettingPreference.getToken()
        assertTrue(token.isNotEmpty())
        // The token is stored on its own and inside the saved user data, and the two must match.
        assertEquals(token, SettingPreference.getUserInfoData()!!.token)
        assertEquals(NewPeopleActivity::class.java.name, nextStarted().component!!.className)

        val userId = SettingPreference.getUserInfoData()!!.userId
        // Clearing the guide flag sends the next launch to MainActivity instead of
        // NewPeopleActivity.
        SettingPreference.setIsShowGuide(false)
        val later = launchSplash()
        idleUntil { later.isFinishing }
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        // a second start registers with the stored token and keeps that user
        assertEquals(token, SettingPreference.getToken())
        assertEquals(userId, SettingPreference.getUserInfoData()!!.userId)
    }

    @Test
    fun failedUserInfoStillLeavesThroughJumpPage() {
        val splash = launchUntilPermissionsPage().first
        SettingPreference.setToken("unknown-token")
        // The splash is left waiting on its permissions page, so this direct call drives the jump,
        // and the unknown token makes the user-info request fail.
        SplashPresenter(splash, splash).getUserInfo()
        idleUntil { splash.isFinishing }
        assertNull(SettingPreference.getUserInfoData())
        // Without user data the splash still jumps, and with the guide flag untouched the target
        // is NewPeopleActivity.
        assertEquals(NewPeopleActivity::class.java.name, nextStarted().component!!.className)
    }
}
