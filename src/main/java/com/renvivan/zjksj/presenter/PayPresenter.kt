/*
 * Drives the payment screen: it fetches pricing for display, asks the server for a WeChat order
 * and hands it to WeChatPay to open the client, then verifies the payment and refreshes the stored
 * user profile. Every request goes through AppClient.appApi with RxSchedulers.observableIO2Main,
 * so callbacks and view updates run on the main thread. verifyPay handles the payment client's
 * report and acts only for pay type 2. It takes extData from the order JSON and sends it as the
 * outer trade number. Failures in getPayInfo and pay are not reported to the view.
 */
package com.renvivan.zjksj.presenter

import android.text.TextUtils
import android.util.Log
import com.renvivan.zjksj.contract.PayContract
import com.renvivan.zjksj.model.PayEntity
import com.renvivan.zjksj.model.PayVerifyEntity
import com.renvivan.zjksj.model.UserInfoEntity
import com.renvivan.zjksj.model.WeChatPayEntity
import com.renvivan.zjksj.net.AppClient
import com.ym.library.Constant
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.library.utils.SettingPreference
import org.json.JSONObject

class PayPresenter(private val mView: PayContract.View) : PayContract.Presenter {
    /**
     * 获取支付信息
     */
    override fun getPayInfo() {
        AppClient.appApi.getPayInfo()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<PayEntity>() {
                    // A null result leaves the view untouched, so the screen keeps whatever it
                    // showed before.
                    override fun onSuccess(result: PayEntity?) {
                        if (result != null) {
                            Log.e("MXL", result.toString())
                            mView.setPayInfo(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }

    /**
     * 支付请求
     */
    override fun pay(payType: String, cash: Int) {
        Log.e("huang", "   微信的ID：${Constant.WX_APPID}  ")
        AppClient.appApi.pay(payType, cash)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<WeChatPayEntity>() {
                    // WeChat is opened only when the server returned an order; the payment outcome
                    // does not come back through this observer.
                    override fun onSuccess(result: WeChatPayEntity?) {
                        if (result != null) {
                            WeChatPay.startWeChatPay(result)
                        }
                    }

                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                    }
                })
    }

    override fun verifyPay(order: String?, payType: Int) {
        // Any other pay type is dropped silently, with no request and no view callback. For
        // example, the order {"extData":"X"} leads to requestVerify("X", "", 2).
        if (payType == 2) {
            try {
                val jsonObject = JSONObject(order)
                val extData = jsonObject.getString("extData")
                requestVerify(extData, "", payType)
            } catch (e: Exception) {
                mView.verifyOrderFail()
            }
        }
    }

    /**
     * verifyPay always passes tradeOrder empty, so only outTradeOrder carries the identifier.
     */
    private fun requestVerify(outTradeOrder: String, tradeOrder: String, payType: Int) {
        AppClient.appApi.verifyPay(outTradeOrder, tradeOrder, payType)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<PayVerifyEntity>() {
                    override fun onSuccess(result: PayVerifyEntity) {
                        println("verifyPay result:$result")
                        // Status is compared as the string "200"; any other value, including null,
                        // goes to verifyOrderFail.
                        if (TextUtils.equals("200", result.status)) {
                            mView.verifyOrderSuc(result.payStatus)
                        } else {
                            mView.verifyOrderFail()
                        }
                        // Runs after both branches, so a rejected verification still refreshes the
                        // stored profile.
                        userinfo()
                    }

                    // A transport or server error skips the profile refresh.
                    override fun onFailure(e: Throwable?, code: String?, errorMsg: String?) {
                        mView.verifyOrderFail()
                    }
                })
    }

    /**
     * 支付完成后拉取用户信息
     */
    fun userinfo() {
        AppClient.appApi.userInfo()
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<UserInfoEntity>() {
                    override fun onSuccess(result: UserInfoEntity) {
                        Log.d("qbs", "onSuccess")
                        saveUserInfo(result)
                    }

                    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                        Log.d("qbs", "onFailure")
                    }
                })
    }

    /**
     * Writes to the same SettingPreference store that SplashPresenter fills at startup.
     */
    fun saveUserInfo(result: UserInfoEntity) {
        SettingPreference.saveUserInfo(result)
    }
}
