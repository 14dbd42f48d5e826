/*
 * Collects device and app details at startup and stores each one through a SettingPreference
 * setter, then writes the stored values to the debug log. Config.init is the only entry point and
 * takes the Context that the PhoneUtils readers need. It returns at once while the work runs in
 * the background, so values read right after the call may not be stored yet. All the stores share
 * one try block, so an exception from any reader stops the remaining stores, while the logging
 * still runs.
 */
package com.ym.library

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.bytedance.hume.readapk.HumeSDK
import com.ym.library.utils.LogUtils
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.SettingPreference
import org.jetbrains.anko.doAsync

class Config {

    companion object {
        fun init(
            context: Context
        ) {
            // 需要初始化的配置
            doAsync {
                try {
                    if (TextUtils.isEmpty(SettingPreference.getUid())) {
                        SettingPreference.setUid(SettingPreference.getUid())
                    }
                    // The setters run strictly in order. If, say, the fifth reader throws, every
                    // setter after it is skipped and those values keep whatever was stored before.
                    SettingPreference.setModel(PhoneUtils.getModel())
                    SettingPreference.setAndroidId(PhoneUtils.getAndroidID(context))
                    SettingPreference.setCarrier(PhoneUtils.getOperator(context))
                    SettingPreference.setW(PhoneUtils.getScreenWidth(context).toString())
                    SettingPreference.setH(PhoneUtils.getScreenHeight(context).toString())
                    SettingPreference.setDevice(PhoneUtils.getDeviceId(context))
                    SettingPreference.setImei(PhoneUtils.getImei(context))
                    SettingPreference.setSsid(PhoneUtils.getBSSID(context))
                    SettingPreference.setImsi(PhoneUtils.getIMSI(context))
                    SettingPreference.setMac(PhoneUtils.getMac(context))
                    SettingPreference.setVC(PhoneUtils.getAppVersionCode(context).toString())
                    SettingPreference.setVN(PhoneUtils.getAppVersionName(context))
                    SettingPreference.setNTT(PhoneUtils.getNetworkType(context).toString())
                    SettingPreference.setMac(PhoneUtils.getMac(context))
                    SettingPreference.setIp(PhoneUtils.getIPAddress(false))
                    // The channel reported by HumeSDK for this install is stored as the source
                    // value.
                    SettingPreference.setSource(HumeSDK.getChannel(context))
                    SettingPreference.setSVN("" + Build.VERSION.SDK_INT)
                } catch (e: Exception) {

                }
                // This logging runs after the try block whether or not every store finished, so it
                // shows the values stored at that moment.
                LogUtils.d("Param", "Param.svn:  " + Constant.Param.svn)
                LogUtils.d("Param", "Param.vendor:  " + Constant.Param.vendor)
                LogUtils.d("Param", "Param.uid:  " + SettingPreference.getUid())
                LogUtils.d("Param", "Param.androidId:  " + SettingPreference.getAndroidId())
                // android.util.Log.d writes straight to logcat instead of going through LogUtils.
                Log.d("Param", "getAndroidId:" + SettingPreference.getAndroidId())
                LogUtils.d("Param", "Param.carrier:  " + SettingPreference.getCarrier())
                LogUtils.d("Param", "Param.w:  " + SettingPreference.getW())
                LogUtils.d("Param", "Param.h:  " + SettingPreference.getH())
                LogUtils.d("Param", "Param.model:  " + SettingPreference.getModel())
                LogUtils.d("Param", "Param.vc:  " + SettingPreference.getVC())
                Log.d("Param", "Param.device:  " + SettingPreference.getDevice())
                LogUtils.d("Param", "Param.imei:  " + SettingPreference.getImei())
                LogUtils.d("Param", "Param.mac:  " + SettingPreference.getMac())
                LogUtils.d("Param", "Param.ntt:  " + SettingPreference.getNTT())
                LogUtils.d("Param", "Param.imsi:  " + SettingPreference.getImsi())
            }
        }
    }
}
