/*
 * Opens the WeChat client to pay an order created by the server, and reports failures over RxBus.
 * startWeChatPay first checks that the installed WeChat supports payment; if not, it shows a toast
 * and stops. Otherwise it registers the app id and calls wx. wx parses the order's JSON body into
 * a PayReq, copies packageInfo and paySign by hand, and sends the request through the cached api.
 * A null order or a parsing error posts a failed result with payType 2.
 */
package com.renvivan.zjksj.presenter

import com.google.gson.JsonParser
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mm.opensdk.utils.Log
import com.renvivan.zjksj.model.PayResultEntity
import com.renvivan.zjksj.model.WeChatPayEntity
import com.renvivan.zjksj.utils.Json
import com.ym.library.AppliContext
import com.ym.library.Constant
import com.ym.library.utils.RxBus
import com.ym.library.utils.Utils

object WeChatPay {
    /**
     * Created lazily in wx and reused on later payments; startWeChatPay builds a separate instance
     * for its support check.
     */
    var api: IWXAPI? = null
    fun startWeChatPay(result: WeChatPayEntity) {
        val iwxapi = getIWXAPI()
        if (iwxapi.wxAppSupportAPI < Build.PAY_SUPPORTED_SDK_INT) {
            Utils.showToast(AppliContext.get(), "请安装微信最新版本")
            return
        }
        iwxapi.registerApp(Constant.WX_APPID)
        wx(result)
    }

    private fun wx(result: WeChatPayEntity?) {
        try {
            if (result != null) {
                val parser = JsonParser()
                val json = parser.parse(result.body)
                val req = Json.gson().fromJson(json, PayReq::class.java)
                // Gson fills the PayReq fields whose names match; the package and signature come
                // from keys with other names, so they are set here.
                if (json.isJsonObject) {
                    val asJsonObject = json.asJsonObject
                    req.packageValue = asJsonObject.get("packageInfo").asString
                    req.sign = asJsonObject.get("paySign").asString
                }
                if (api == null) {
                    api = getIWXAPI()
                    api?.registerApp("YOUR_WX_APP_ID")
                }
                api?.sendReq(req)
            } else {
                Log.d("PAY_GET", "返回错误")
                result(false, "")
            }
        } catch (e: Exception) {
            Log.e("TAG", e.localizedMessage)
            result(false, "")
        }

    }

    /**
     * Posts to RxBus under Constant.PAY_RESULT. payType 2 is the same value
     * PayPresenter.verifyPay accepts.
     */
    fun result(isPaysuc: Boolean, txt: String) {
        val entity = PayResultEntity()
        entity.isPaySuc = isPaysuc
        entity.txt = txt
        entity.payType = 2
        RxBus.get().post(Constant.PAY_RESULT, entity)
    }

    /**
     * Each call creates a new instance bound to the application context and Constant.WX_APPID.
     */
    fun getIWXAPI(): IWXAPI {
        return WXAPIFactory.createWXAPI(AppliContext.get(), Constant.WX_APPID)
    }
}
