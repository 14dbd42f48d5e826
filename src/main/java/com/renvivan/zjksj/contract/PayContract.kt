/*
 * Declares the payment view and presenter interfaces: the presenter loads pay info, places an
 * order and verifies it, and reports each outcome back through the view callbacks.
 */
package com.renvivan.zjksj.contract

import com.renvivan.zjksj.model.PayEntity
import com.renvivan.zjksj.model.WeChatPayEntity

class PayContract {
    interface View {
        fun setPayInfo(result: PayEntity)
        fun requestOrderSuc()
        fun requestOrderFail()
        fun gotopay(result: WeChatPayEntity)
        fun verifyOrderSuc(payStatus:String)
        fun verifyOrderFail()
    }
    interface Presenter {
        fun getPayInfo()
        fun pay(payType:String,cash:Int)
        fun verifyPay(order:String?,payType:Int)
    }
}
