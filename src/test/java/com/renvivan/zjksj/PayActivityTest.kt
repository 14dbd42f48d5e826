/*
 * Tests the pay screen and its presenter: loading goods and picking one, starting an order,
 * verified and failed pay results, the dialog offering to keep paying, and how verifyPay parses a
 * pay result. launchPay registers a user on the server, stores its token and profile, and opens
 * the page with type "me". newOrder creates a separate order and returns its extData id. The tests
 * mark that order paid or leave it unpaid before feeding it back as a pay result. Results are
 * injected directly through WXPayEntryActivity.onResp or WeChatPay.result.
 */
package com.renvivan.zjksj

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvivan.zjksj.activity.PayActivity
import com.renvivan.zjksj.contract.PayContract
import com.renvivan.zjksj.model.PayEntity
import com.renvivan.zjksj.model.WeChatPayEntity
import com.renvivan.zjksj.net.AppClient
import com.renvivan.zjksj.presenter.PayPresenter
import com.renvivan.zjksj.presenter.WeChatPay
import com.renvivan.zjksj.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.ym.library.utils.SettingPreference
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class PayActivityTest : AppTest() {

    private fun launchPay(): PayActivity {
        val user = AppClient.appApi.userRegister().blockingFirst().result
        SettingPreference.setToken(user.token)
        SettingPreference.saveUserInfo(user)
        val intent = Intent(RuntimeEnvironment.getApplication(), PayActivity::class.java).putExtra("type", "me")
        return Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
    }

    /** An order of the test's own, as the pay provider would know it. */
    private fun newOrder(): String =
        JSONObject(AppClient.appApi.pay("WePay", 1800).blockingFirst().result.body).getString("extData")

    /**
     * Reads the text of the loading dialog, which the tests expect to show the pay outcome.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.loading_text).text.toString()

    @Test
    fun goodsThenPayThenAVerifiedWeChatResultMakesAMember() {
        val pay = launchPay()
        val goods = pay.findViewById<RecyclerView>(R.id.pay_recycleview)
        idleUntil { goods.adapter?.itemCount == 3 }
        // selectPosition is static on PayActivity. After loading, index 2 is selected, and a row
        // click moves it to that row.
        assertEquals(2, PayActivity.selectPosition)
        clickRow(goods, 0)
        assertEquals(0, PayActivity.selectPosition)

        pay.findViewById<View>(R.id.tv_pay).performClick()
        // the order is made; WeChat is not installed here
        idleUntil { ShadowToast.getTextOfLatestToast() == "请安装微信最新版本" }

        val order = newOrder()
        server.markPaid(order)
        val wx = Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
        // errCode 0 with a paid order's extData must finish the entry activity. The pay screen
        // must then finish with RESULT_OK and the stored user must become a member.
        wx.onResp(PayResp().apply { errCode = 0; extData = order })
        assertTrue(wx.isFinishing)
        idleUntil { pay.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        assertTrue(SettingPreference.getUserInfoData()!!.isMember)
    }

    @Test
    fun unpaidOrFailedPaymentsShowTheFailure() {
        val pay = launchPay()
        // An unpaid order reported as successful must still fail verification, and a false result
        // shows the same failure text. In both cases the page stays open and the user stays a
        // non-member.
        WeChatPay.result(true, """{"extData":"${newOrder()}"}""")
        idleUntil { ShadowDialog.getLatestDialog() != null && dialogText() == "支付失败" }
        // Clearing the recorded dialogs makes the second wait see only the dialog for the second
        // result.
        ShadowDialog.reset()
        WeChatPay.result(false, "")
        idleUntil { ShadowDialog.getLatestDialog() != null && dialogText() == "支付失败" }
        assertFalse(pay.isFinishing)
        assertFalse(SettingPreference.getUserInfoData()!!.isMember)
    }

    @Test
    fun closeAndBackOfferToGoOnPaying() {
        val pay = launchPay()
        pay.findViewById<View>(R.id.pay_close).performClick()
        val goOn = ShadowDialog.getLatestDialog()
        // The content image on the dialog dismisses it and keeps the page open.
        goOn.findViewById<View>(R.id.id_img_content).performClick()
        assertFalse(goOn.isShowing)
        assertFalse(pay.isFinishing)

        // Back is consumed and opens the same dialog again; its close image finishes the page.
        assertFalse(pay.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.id_img_close).performClick()
        assertTrue(pay.isFinishing)
    }

    @Test
    fun verifyPayReadsExtDataAndOnlyForWeChat() {
        var failures = 0
        val view = object : PayContract.View {
            override fun setPayInfo(result: PayEntity) {}
            override fun requestOrderSuc() {}
            override fun requestOrderFail() {}
            override fun gotopay(result: WeChatPayEntity) {}
            override fun verifyOrderSuc(payStatus: String) {}
            override fun verifyOrderFail() { failures++ }
        }
        val presenter = PayPresenter(view)
        // Malformed JSON, null, and JSON without extData must each call verifyOrderFail once, for
        // three failures.
        for (bad in listOf("not json", null, "{}")) presenter.verifyPay(bad, 2)
        assertEquals(3, failures)
        // With type 1 no failure is reported, so the count stays at 3.
        presenter.verifyPay("""{"extData":"x"}""", 1)
        assertEquals(3, failures)
    }
}
