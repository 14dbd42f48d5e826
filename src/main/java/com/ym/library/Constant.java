/*
 * Gathers static values that are shared across modules: fixed keys and request codes, a few
 * mutable switches, and Param, a group of mutable fields. Param's fields start empty, zero or
 * false, or at NetConfig's default links. The code in this class never writes them; other code
 * assigns them at run time.
 */
package com.ym.library;

import com.ym.library.net.NetConfig;

/**
 * 全局常量；Param 是 SettingPreference 中设备与用户信息的内存副本
 */
public class Constant {

    /**
     * Starts empty. Nothing in this class sets it.
     */
    public static String appLs = "";
    // 注销账号入口开关，0 隐藏
    public static int vivo_switch = 0;
    // WeChatPay.result 以此 tag 发出支付结果
    public static final String PAY_RESULT = "MemberCenterFragment";
    public static final String WX_APPID = "YOUR_WX_APP_ID";
    /**
     * Request code 100, for use when permissions are asked for.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    /**
     * Plain static fields with no synchronization. Tests reset token, lat and lon before each run
     * because these values outlive a single test's preferences.
     */
    public static class Param {
        public static String userAgent = "";
        public static String model = "";
        public static String androidId = "";
        public static String carrier = "";
        public static String w = "";
        public static String h = "";
        public static String device = "";
        public static String imei = "";
        public static String ssid = "";
        public static String imsi = "";
        public static String mac = "";
        public static String ua = "";
        public static String vc = "";
        public static String vn = "";
        public static String ntt = "";
        public static String uid = "";
        public static String nickname = "";
        public static String headimgurl = "";
        public static String slotId = "";
        public static String md5 = "";
        public static String sec_desc = "";
        public static String token = "";
        /**
         * Kept as strings. Both are empty until something assigns them.
         */
        public static String lat = "";
        public static String lon = "";
        public static String city = "";
        public static String svn = "";
        public static String vendor = "";
        public static String env = "";
        public static String mPacketName = "";
        /**
         * The time field starts at 0, and the two durations below also start at 0.
         */
        public static long time = 0;
        public static boolean isShowAd = false;
        public static int novelDuration = 0;
        public static int adDuration = 0;

        /**
         * Each of these takes NetConfig's value when the class is initialized. Assigning a new
         * link here later does not change NetConfig.
         */
        public static String userAgreementUrl = NetConfig.H5.WEB_URL_USER;
        public static String privacyAgreementUrl = NetConfig.H5.WEB_URL_PRIVACY;
        public static String aboutUsUrl = NetConfig.H5.WEB_URL_ABOUT_US;
        public static String FeedBackuUrl = NetConfig.Other.HELP_AND_FEEDBACK_URL;
        public static String serviceUrl = "";
    }
}
