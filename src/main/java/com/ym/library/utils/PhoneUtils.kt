/*
 * Collects device, app and network facts from Android system services. Each read is wrapped so
 * that a failure or a null becomes "" or 0. The two request helpers copy values stored in
 * SettingPreference into OkHttp: addHeader sets headers on a Request.Builder, and addParam adds
 * query parameters to an HttpUrl.Builder. All telephony reads share one helper, which also absorbs
 * errors such as a SecurityException for a missing permission.
 */
package com.ym.library.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.net.Inet4Address
import java.net.NetworkInterface
import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Device facts for the request headers and parameters. Each getter gives "" (or 0) where the
 * device refuses it.
 */
@SuppressLint("MissingPermission", "HardwareIds")
object PhoneUtils {

    /**
     * Build.MODEL is read without a try block; only a null is mapped to "".
     */
    fun getModel(): String = Build.MODEL ?: ""

    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getOperator(context: Context): String = telephony(context) { it.networkOperatorName }

    /**
     * Measured in pixels, from the display metrics of the context's resources.
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @Suppress("DEPRECATION")
    fun getDeviceId(context: Context): String = telephony(context) { it.deviceId }

    fun getImei(context: Context): String = telephony(context) { it.imei }

    fun getIMSI(context: Context): String = telephony(context) { it.subscriberId }

    @Suppress("DEPRECATION")
    fun getBSSID(context: Context): String = try {
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo?.bssid ?: ""
    } catch (e: Exception) {
        ""
    }

    fun getMac(context: Context): String = try {
        // Formats each byte as two lowercase hex digits joined by colons, so bytes 2, 0, 0, 0, 0,
        // 1 give "02:00:00:00:00:01". When there is no wlan0 interface or it has no address, the
        // result is "".
        NetworkInterface.getByName("wlan0")?.hardwareAddress?.joinToString(":") { "%02x".format(it) } ?: ""
    } catch (e: Exception) {
        ""
    }

    @Suppress("DEPRECATION")
    fun getAppVersionCode(context: Context): Int = try {
        // This is the legacy int version code.
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: Exception) {
        // Returned when the package lookup fails.
        0
    }

    fun getAppVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * The active network's type name, such as "WIFI" or "MOBILE"; "" when offline.
     */
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): String = try {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.typeName ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * The first address of this device that is not a loopback one, IPv4 or IPv6 as asked.
     */
    fun getIPAddress(useIPv4: Boolean): String {
        try {
            for (networkInterface in NetworkInterface.getNetworkInterfaces()) {
                for (address in networkInterface.inetAddresses) {
                    // Skips loopback addresses and addresses of the other family. With useIPv4
                    // true, only Inet4Address values get through.
                    if (address.isLoopbackAddress || (address is Inet4Address) != useIPv4) continue
                    // Cuts off an IPv6 scope suffix, so "fe80::1%wlan0" becomes "fe80::1". A null
                    // host address moves on to the next address.
                    return address.hostAddress?.substringBefore('%') ?: continue
                }
            }
        } catch (e: Exception) {
        }
        // Returned when no address matches or when listing the interfaces throws.
        return ""
    }

    /**
     * The stored token (the server reads it from "token") and the device fields as headers.
     */
    fun addHeader(builder: Request.Builder) {
        // mapOf keeps insertion order, so the headers are added in the order listed here.
        val headers = mapOf(
            "token" to SettingPreference.getToken(),
            "uid" to SettingPreference.getUid(),
            "oaid" to SettingPreference.getOaid(),
            "vc" to SettingPreference.getVC(),
            "vn" to SettingPreference.getVN(),
            "svn" to SettingPreference.getSVN()
        )
        for ((name, value) in headers) {
            // Null and empty values are left out, so a logged-out request carries no token header.
            if (!TextUtils.isEmpty(value)) builder.addHeader(name, value)
        }
    }

    /**
     * The common query parameters every library request carries.
     */
    fun addParam(request: Request, builder: HttpUrl.Builder) {
        val params = mapOf(
            "uid" to SettingPreference.getUid(),
            "vc" to SettingPreference.getVC(),
            "vn" to SettingPreference.getVN(),
            "source" to SettingPreference.getSource(),
            "model" to SettingPreference.getModel(),
            "ntt" to SettingPreference.getNTT()
        )
        for ((name, value) in params) {
            // A parameter already present in the request's URL is kept as it is and not added
            // twice. Unlike the headers, a null value is still sent, as an empty string.
            if (request.url().queryParameter(name) == null) builder.addQueryParameter(name, value ?: "")
        }
    }

    private fun telephony(context: Context, read: (TelephonyManager) -> String?): String = try {
        // A null reading becomes "". Any exception, such as a missing permission, also becomes "".
        read(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager) ?: ""
    } catch (e: Exception) {
        ""
    }
}
