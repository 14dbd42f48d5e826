package com.renvivan.zjksj.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renvivan.zjksj.presenter.WeChatPay
import com.renvivan.zjksj.utils.Json
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat starts this with its pay response, which goes on to WeChatPay.result as JSON (its
 * extData is the order number).
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatPay.getIWXAPI().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        WeChatPay.getIWXAPI().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        WeChatPay.result(resp.errCode == 0, Json.gson().toJson(resp))
        finish()
    }
}
