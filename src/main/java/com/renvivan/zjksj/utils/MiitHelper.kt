/*
 * Starts the OAID SDK with this object as its listener, and passes the OAID from the SDK's
 * callback on to the updater.
 */
package com.renvivan.zjksj.utils

import android.content.Context
import android.util.Log
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.renvivan.zjksj.application.BaseApplication

/**
 * Asks the device's OAID service for its ids and hands on the OAID it gets.
 */
class MiitHelper(private val appIdsUpdater: AppIdsUpdater?) : IIdentifierListener {

    fun getDeviceIds(context: Context) {
        // The returned code is only logged. The ids arrive later, through OnSupport.
        val code = MdidSdkHelper.InitSdk(context, true, this)
        Log.d("MiitHelper", "InitSdk: $code")
    }

    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        // Records the support flag even when no id follows.
        BaseApplication.setIsSupportOaid(isSupport)
        // When there is no supplier or no OAID, the method returns without calling the updater.
        val oaid = supplier?.oaid ?: return
        appIdsUpdater?.OnIdsAvalid(oaid)
    }

    fun interface AppIdsUpdater {
        fun OnIdsAvalid(ids: String)
    }
}
