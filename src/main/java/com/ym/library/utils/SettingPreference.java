/*
 * Caches app settings, device attributes and user account data in Android SharedPreferences,
 * mostly in the "user_setting" file, with first-run flags in "init_setting" and one flag in
 * "checked_setting". Many getters read an in-memory field on Constant.Param first and fall back to
 * the preference file only when that field is empty. Their paired setters store a null-normalized
 * value in Constant.Param and persist it only when it is non-empty. Several getters pass a live
 * PhoneUtils reading as the preference default, so that reading is recomputed on every call until
 * a setter stores a value. Every write uses commit(), which writes synchronously on the calling
 * thread. All methods but the dev-device pair need AppliContext.get() to return a usable Context.
 */
package com.ym.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renvivan.zjksj.model.UserInfoEntity;
import com.ym.library.AppliContext;
import com.ym.library.Constant;
import com.ym.library.net.NetConfig;

import java.util.UUID;

/**
 * All members are static and the class keeps no instance fields; the only shared state is
 * Constant.Param and the three preference files.
 */
public class SettingPreference {

    /**
     * Preference file used by the privacy-dialog flag methods and the splash-guide pair; it is
     * separate from USER_SETTING, so clearing one file leaves the other's entries in place.
     */
    private static final String INIT_SETTING = "init_setting";
    /**
     * One key backs both isFirst/setIsFirst and isFirstPPD/setFirstPPD, so a write through either
     * setter changes what both getters return.
     */
    private static final String FIRST_PRIVACY_PROTOCOL_DIALOG = "first_privacy_protocol_dialog";//app隐私化，app是否第一次运行
    /**
     * Own preference file for the checked-dialog flag; unlike the privacy flag, its getter
     * defaults to false.
     */
    private static final String CHECKED_SETTING = "checked_setting";
    private static final String FIRST_CHECKED_DIALOG = "first_checked_dialog";


    /**
     * 隐私化协议
     *
     * @return
     */
    public static boolean isFirst() {
        // Defaults to true, so on a fresh install or after app data is cleared this reports a
        // first run until a setter stores false.
        SharedPreferences spref = AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        return spref.getBoolean(FIRST_PRIVACY_PROTOCOL_DIALOG, true);
    }

    /**
     * Takes a boxed Boolean that is unboxed for putBoolean, so a null argument throws
     * NullPointerException before anything is written.
     */
    public static void setIsFirst(Boolean isFirst) {
        SharedPreferences spref = AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spref.edit();
        editor.putBoolean(FIRST_PRIVACY_PROTOCOL_DIALOG, isFirst);
        editor.commit();
    }

    /**
     * 隐私化协议
     *
     * @return
     */
    public static boolean isFirstPPD() {
        // Reads the same file, key and default as isFirst, so the two always return the same
        // value.
        SharedPreferences spref = AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        return spref.getBoolean(FIRST_PRIVACY_PROTOCOL_DIALOG, true);
    }

    public static boolean isFirstCheck() {
        SharedPreferences spref = AppliContext.get().getSharedPreferences(CHECKED_SETTING, Context.MODE_PRIVATE);
        // Defaults to false: with nothing stored this returns false, the opposite of the privacy
        // flag's default.
        return spref.getBoolean(FIRST_CHECKED_DIALOG, false);
    }

    public static void setFirstCheck(boolean isFirstCheck) {
        SharedPreferences spref = AppliContext.get().getSharedPreferences(CHECKED_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spref.edit();
        editor.putBoolean(FIRST_CHECKED_DIALOG, isFirstCheck);
        editor.commit();
    }

    /**
     * Same write as setIsFirst, but with a primitive parameter, so null cannot be passed.
     */
    public static void setFirstPPD(boolean isFirst) {
        SharedPreferences spref = AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spref.edit();
        editor.putBoolean(FIRST_PRIVACY_PROTOCOL_DIALOG, isFirst);
        editor.commit();
    }

    /**
     * Preference file used by every method below except the splash-guide pair, which reads
     * INIT_SETTING.
     */
    private static final String USER_SETTING = "user_setting";
    private static final String IS_DEV_DEVICE = "is_dev_device";

    // 是否是开发设备
    public static void setIsDevDevice(Context context, boolean isDevDevice) {
        SharedPreferences preferences = context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_DEV_DEVICE, isDevDevice);
        editor.commit();
    }

    /**
     * Defaults to false when the flag was never written.
     */
    public static boolean isDevDevice(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_DEV_DEVICE, false);
    }


    /**
     * Preference keys for cached device and app attributes; most pair with a Constant.Param field
     * checked first by the matching getter below.
     */
    private static final String USER_AGENT = "userAgent"; //ua
    private static final String MODEL = "model";    //手机型号
    private static final String ANDROID_ID = "android_id";//androidId
    private static final String CARRIER = "carrier";//运营商
    private static final String W = "w";//屏幕宽度
    private static final String H = "h"; // 屏幕高度
    private static final String DEVICE = "device"; // 设备号
    private static final String IMEI = "imei";//imei
    private static final String SSID = "ssid";
    private static final String IMSI = "imsi"; // 手机卡IMSI
    private static final String MAC = "mac"; //Mac 地址
    private static final String IP = "ip" ; // 本机Ip地址
    /**
     * Separate from USER_AGENT ("userAgent"): the two values are stored independently, and getUA
     * falls back to the "http.agent" system property while getUserAgent falls back to "".
     */
    private static final String UA = "ua"; // user-agent
    private static final String VC = "vc"; //versionCode
    private static final String VN = "vn"; //versionName
    /**
     * The stored key text is "sourch", not "source"; anything reading the preference file directly
     * must use that string.
     */
    private static final String SOURCE = "sourch"; // 渠道 channel
    private static final String SVN = "svn";
    private static final String NTT = "ntt"; //netWorkType

    //微信相关数据
    private static final String WX_TOKEN = "wx_token";      //微信token
    private static final String WX_OPENID = "wx_openid";    //微信openid
    /**
     * Stores the argument as given, with no Constant.Param copy; putString with null removes the
     * entry, after which getWxToken returns "".
     */
    public static void setWxToken(String wxToken) {
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(WX_TOKEN, wxToken);
        editor.commit();
    }

    /**
     * Reads storage on every call with no memory cache and returns "" when nothing is stored.
     */
    public static String getWxToken() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String wxToken = preferences.getString(WX_TOKEN, "");
        return wxToken;
    }
    /**
     * Same storage rules as setWxToken: the value is written as given, and null removes the entry.
     */
    public static void setWxOpenId(String wxOpenId) {
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(WX_OPENID, wxOpenId);
        editor.commit();
    }
    public static String getWxOpenId() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String wxOpenId = preferences.getString(WX_OPENID, "");
        return wxOpenId;
    }
    /**
     * 获取USER_AGENT
     * @return userAgent
     */
    public static String getUserAgent() {
        // The memory copy wins when non-empty; otherwise the stored value is returned but not
        // copied back into Constant.Param, so each call made while the memory copy is empty reads
        // the preference file again.
        String userAgent = Constant.Param.userAgent;
        if (TextUtils.isEmpty(userAgent)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            userAgent = preferences.getString(USER_AGENT, "");
        }
        return userAgent;
    }
    /**
     * 设置USER_AGENT
     * @param userAgent userAgent
     */
    public static void setUserAgent(String userAgent) {
        // Null becomes "", so Constant.Param.userAgent never holds null after this. Only non-empty
        // values are persisted. Example: stored "A", then setUserAgent(null) gives a memory copy
        // of "", and getUserAgent then falls back to storage and returns "A".
        Constant.Param.userAgent = TextUtils.isEmpty(userAgent) ? "" : userAgent;
        if (!TextUtils.isEmpty(Constant.Param.userAgent)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(USER_AGENT, Constant.Param.userAgent);
            editor.commit();
        }
    }

    /**
     * 获取手机型号
     * @return 手机型号
     */
    public static String getModel() {
        String model = Constant.Param.model;
        if (TextUtils.isEmpty(model)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // Java evaluates the default argument first, so PhoneUtils.getModel() runs on every
            // call that reaches this line, even when a stored model exists and is returned
            // instead.
            model = preferences.getString(MODEL, PhoneUtils.INSTANCE.getModel());
        }
        return model;
    }
    /**
     * 设置手机型号
     * @param model 手机型号
     */
    public static void setModel(String model) {
        // Follows the setUserAgent rule: empty or null clears only the memory copy and leaves the
        // last stored model in place.
        Constant.Param.model = TextUtils.isEmpty(model) ? "" : model;
        if (!TextUtils.isEmpty(Constant.Param.model)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(MODEL, Constant.Param.model);
            editor.commit();
        }
    }

    /**
     * 获取AndroidId
     * @return AndroidId
     */
    public static String getAndroidId() {
        String androidId = Constant.Param.androidId;
        if (TextUtils.isEmpty(androidId)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The live Android ID reading is returned but not saved, so until setAndroidId stores
            // a value each call with an empty memory copy queries PhoneUtils again.
            androidId = preferences.getString(ANDROID_ID, PhoneUtils.INSTANCE.getAndroidID(AppliContext.get()));
        }
        return androidId;
    }
    /**
     * 设置AndroidId
     * @param androidId AndroidId
     */
    public static void setAndroidId(String androidId) {
        // Only a non-empty id is written to storage; an empty one only resets
        // Constant.Param.androidId.
        Constant.Param.androidId = TextUtils.isEmpty(androidId) ? "" : androidId;
        if (!TextUtils.isEmpty(Constant.Param.androidId)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(ANDROID_ID, Constant.Param.androidId);
            editor.commit();
        }
    }
    /**
     * 获取运营商名称
     * @return 运营商名称
     */
    public static String getCarrier() {
        String carrier = Constant.Param.carrier;
        if (TextUtils.isEmpty(carrier)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The default is the operator reading from PhoneUtils, computed on every fallback call
            // whether or not a stored carrier exists.
            carrier = preferences.getString(CARRIER, PhoneUtils.INSTANCE.getOperator(AppliContext.get()));
        }
        return carrier;
    }
    /**
     * 设置运营商名称
     * @param carrier 运营商名称
     */
    public static void setCarrier(String carrier) {
        // Same persist-only-non-empty rule as the other cached setters.
        Constant.Param.carrier = TextUtils.isEmpty(carrier) ? "" : carrier;
        if (!TextUtils.isEmpty(Constant.Param.carrier)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(CARRIER, Constant.Param.carrier);
            editor.commit();
        }
    }
    /**
     * 获取屏幕宽度
     * @return 屏幕宽度
     */
    public static String getW() {
        String w = Constant.Param.w;
        if (TextUtils.isEmpty(w)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The width reading is turned into text by concatenating an empty string; a reading of
            // 1080 gives "1080". Callers get a String and must parse it for arithmetic.
            w = preferences.getString(W, PhoneUtils.INSTANCE.getScreenWidth(AppliContext.get()) + "");
        }
        return w;
    }
    /**
     * 设置屏幕宽度
     * @param w 屏幕宽度
     */
    public static void setW(String w) {
        // The width is kept as text, matching getW; the string is not checked to be numeric.
        Constant.Param.w = TextUtils.isEmpty(w) ? "" : w;
        if (!TextUtils.isEmpty(Constant.Param.w)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(W, Constant.Param.w);
            editor.commit();
        }
    }

    /**
     * 获取屏幕高度
     * @return 获取屏幕高度
     */
    public static String getH() {
        String h = Constant.Param.h;
        if (TextUtils.isEmpty(h)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // Same conversion as getW; a height reading of 2340 is returned as "2340".
            h = preferences.getString(H, PhoneUtils.INSTANCE.getScreenHeight(AppliContext.get()) + "");
        }
        return h;
    }

    /**
     * 设置屏幕高度
     * @param h 屏幕高度
     */
    public static void setH(String h) {
        // Only a non-empty height string is persisted.
        Constant.Param.h = TextUtils.isEmpty(h) ? "" : h;
        if (!TextUtils.isEmpty(Constant.Param.h)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(H, Constant.Param.h);
            editor.commit();
        }
    }

    /**
     * 获取设备号
     * @return 设备号，出错时返回空字符串
     */
    public static String getDevice() {
        // A non-empty memory copy is returned before the try block does any work.
        String device = Constant.Param.device;
        try {
            if (TextUtils.isEmpty(device)) {
                SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
                // The default getDeviceId reading is evaluated here inside the try, so an
                // exception from it or from the preference lookup is caught below.
                device = preferences.getString(DEVICE, PhoneUtils.INSTANCE.getDeviceId(AppliContext.get()));
            }
            return device;
        } catch (Exception ex) {
            // The only getter here that turns an exception into an empty string; the others let
            // exceptions propagate.
            return "";
        }

    }

    /**
     * 设置设备号
     * @param device 设备号
     */
    public static void setDevice(String device) {
        // Null or empty clears only Constant.Param.device; the stored device number is kept.
        Constant.Param.device = TextUtils.isEmpty(device) ? "" : device;
        if (!TextUtils.isEmpty(Constant.Param.device)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(DEVICE, Constant.Param.device);
            editor.commit();
        }
    }

    /**
     * 获取IMEI
     * @return IMEI
     */
    public static String getImei() {
        String imei = Constant.Param.imei;
        if (TextUtils.isEmpty(imei)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The PhoneUtils IMEI reading is computed as the default on every fallback call and is
            // never stored by this getter.
            imei = preferences.getString(IMEI, PhoneUtils.INSTANCE.getImei(AppliContext.get()));
        }
        return imei;
    }

    /**
     * 设置IMEI
     * @param imei IMEI
     */
    public static void setImei(String imei) {
        // Persists only a non-empty IMEI.
        Constant.Param.imei = TextUtils.isEmpty(imei) ? "" : imei;
        if (!TextUtils.isEmpty(Constant.Param.imei)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(IMEI, Constant.Param.imei);
            editor.commit();
        }
    }

    /**
     * 获取SSID，未保存时取BSSID
     * @return SSID
     */
    public static String getSsid() {
        String ssid = Constant.Param.ssid;
        if (TextUtils.isEmpty(ssid)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The default comes from PhoneUtils.getBSSID, so with nothing stored this returns the
            // BSSID reading, recomputed on each call.
            ssid = preferences.getString(SSID, PhoneUtils.INSTANCE.getBSSID(AppliContext.get()));
        }
        return ssid;
    }
    /**
     * 设置SSID
     * @param ssid SSID
     */
    public static void setSsid(String ssid) {
        // Same normalization as the other cached setters: null becomes "" in memory and nothing is
        // written unless the value is non-empty.
        Constant.Param.ssid = TextUtils.isEmpty(ssid) ? "" : ssid;
        if (!TextUtils.isEmpty(Constant.Param.ssid)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            String s = Constant.Param.ssid.replace(":", "");
            editor.putString(SSID, Constant.Param.ssid);
            editor.commit();
        }
    }

    /**
     * 获取IMSI
     * @return IMSI
     */
    public static String getImsi() {
        String imsi = Constant.Param.imsi;
        if (TextUtils.isEmpty(imsi)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // Default IMSI comes from PhoneUtils, computed on every fallback call.
            imsi = preferences.getString(IMSI, PhoneUtils.INSTANCE.getIMSI(AppliContext.get()));
        }
        return imsi;
    }
    /**
     * 设置IMSI
     * @param imsi IMSI
     */
    public static void setImsi(String imsi) {
        // Persists only a non-empty IMSI.
        Constant.Param.imsi = TextUtils.isEmpty(imsi) ? "" : imsi;
        if (!TextUtils.isEmpty(Constant.Param.imsi)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(IMSI, Constant.Param.imsi);
            editor.commit();
        }
    }

    /**
     * 获取Mac地址
     * @return Mac地址，未设置时返回空字符串
     */
    public static String getMac() {
        String mac = Constant.Param.mac;
        // With an empty memory copy the result is "" without reading the MAC key, so a value saved
        // by setMac is returned only while Constant.Param.mac still holds it in this process.
        if (TextUtils.isEmpty(mac)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            mac = "";
        }
        return mac;
    }
    /**
     * 设置Mac地址
     * @param mac Mac地址
     */
    public static void setMac(String mac) {
        // Writes the MAC to memory and, when non-empty, to storage under the MAC key.
        Constant.Param.mac = TextUtils.isEmpty(mac) ? "" : mac;
        if (!TextUtils.isEmpty(Constant.Param.mac)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(MAC, Constant.Param.mac);
            editor.commit();
        }
    }

    /**
     * 获取IP地址
     * @return IP地址
     */
    public static String getIp() {
        // No memory cache: always reads storage, defaulting to "".
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String ip = preferences.getString(IP, "");
        return ip;
    }

    /**
     * 设置IP地址
     * @param ip IP地址
     */
    public static void setIp(String ip) {
        // Writes the argument as given, and null removes the entry; there is no Constant.Param
        // update.
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(IP, ip);
        editor.commit();
    }


    /**
     * 获取UA
     * @return UA
     */
    public static String getUA() {
        String ua = Constant.Param.ua;
        if (TextUtils.isEmpty(ua)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The default is the "http.agent" system property, read each time this line runs.
            ua = preferences.getString(UA, System.getProperty("http.agent"));
        }
        return ua;
    }
    /**
     * 设置UA
     * @param ua UA
     */
    public static void setUA(String ua) {
        // Persists only a non-empty UA; an empty one resets the memory copy, so the next getUA
        // reads storage.
        Constant.Param.ua = TextUtils.isEmpty(ua) ? "" : ua;
        if (!TextUtils.isEmpty(Constant.Param.ua)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(UA, Constant.Param.ua);
            editor.commit();
        }
    }

    /**
     * 获取VC
     * @return versionCode
     */
    public static String getVC() {
        String vc = Constant.Param.vc;
        if (TextUtils.isEmpty(vc)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The version code is prefixed with an empty string to make text; a code of 12 gives
            // "12".
            vc = preferences.getString(VC, "" + PhoneUtils.INSTANCE.getAppVersionCode(AppliContext.get()));
        }
        return vc;
    }

    /**
     * 设置VC
     * @param vc versionCode
     */
    public static void setVC(String vc) {
        // The version code is kept as text, and only a non-empty value is stored.
        Constant.Param.vc = TextUtils.isEmpty(vc) ? "" : vc;
        if (!TextUtils.isEmpty(Constant.Param.vc)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(VC, Constant.Param.vc);
            editor.commit();
        }
    }

    /**
     * 获取VN
     * @return versionName
     */
    public static String getVN() {
        String vn = Constant.Param.vn;
        if (TextUtils.isEmpty(vn)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The version name reading is the default on every fallback call.
            vn = preferences.getString(VN, PhoneUtils.INSTANCE.getAppVersionName(AppliContext.get()));
        }
        return vn;
    }

    /**
     * 设置VN
     * @param vn versionName
     */
    public static void setVN(String vn) {
        // Persists only a non-empty version name.
        Constant.Param.vn = TextUtils.isEmpty(vn) ? "" : vn;
        if (!TextUtils.isEmpty(Constant.Param.vn)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(VN, Constant.Param.vn);
            editor.commit();
        }
    }

    /**
     * 获取渠道号，未保存时从Utils.getChannel读取并保存
     * @return 渠道号
     */
    public static String getSource() {
        // Storage is checked first and Utils.getChannel is consulted only when nothing usable is
        // stored.
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String source = preferences.getString(SOURCE, "");
        if (TextUtils.isEmpty(source)) {
            source = Utils.getChannel(AppliContext.get());
            // A non-empty channel is saved, so later calls return it from storage without calling
            // getChannel. An empty channel is returned but not saved, so the lookup repeats on the
            // next call.
            if (!TextUtils.isEmpty(source)) {
                setSource(source);
            }
        }
        return source;
    }

    /**
     * 设置渠道号
     * @param source 渠道号
     */
    public static void setSource(String source) {
        // Writes unconditionally, including "" (and null removes the entry); no Constant.Param
        // field is involved.
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(SOURCE, source);
        editor.commit();
    }

    /**
     * 获取svn
     * @return svn
     */
    public static String getSVN() {
        // Storage only, defaulting to "".
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String svn = preferences.getString(SVN, "");
        return svn;
    }

    /**
     * 设置svn
     * @param svn svn
     */
    public static void setSVN(String svn) {
        // Writes the value as given without normalization.
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(SVN, svn);
        editor.commit();
    }

    /**
     * 获取NTT
     * @return 网络类型
     */
    public static String getNTT() {
        String ntt = Constant.Param.ntt;
        if (TextUtils.isEmpty(ntt)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            // The default is the text form of the PhoneUtils network-type reading via toString(),
            // computed on every fallback call.
            ntt = preferences.getString(NTT, PhoneUtils.INSTANCE.getNetworkType(AppliContext.get()).toString());
        }
        return ntt;
    }

    /**
     * 设置ntt
     * @param ntt 网络类型
     */
    public static void setNTT(String ntt) {
        // Persists only a non-empty network type.
        Constant.Param.ntt = TextUtils.isEmpty(ntt) ? "" : ntt;
        if (!TextUtils.isEmpty(Constant.Param.ntt)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(NTT, Constant.Param.ntt);
            editor.commit();
        }
    }

    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String USER_HEAD_IMG = "user_head_img";

    /**
     * 获取uid
     * @return
     */
    public static String getUid() {
        // Unlike the cached getters, this reads storage on every call and overwrites
        // Constant.Param.uid with the result, so a uid held only in memory is replaced by the
        // stored one, or by "" if none is stored.
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Constant.Param.uid = preferences.getString(USER_ID, "");
        return Constant.Param.uid;
    }

    public static void setUid(String uid) {
        // Writes to storage even when empty, so setUid(null) stores "" and a later getUid returns
        // "". This differs from setters such as setUserAgent, which keep the old stored value.
        Constant.Param.uid = TextUtils.isEmpty(uid) ? "" : uid;
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(USER_ID, Constant.Param.uid);
        editor.commit();
    }

    /**
     * 获取昵称
     * @return
     */
    public static String getNickName() {
        // Refreshes Constant.Param.nickname from storage on each call, as getUid does.
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Constant.Param.nickname = preferences.getString(USER_NAME, "");
        return Constant.Param.nickname;
    }

    public static void setNickName(String nickName) {
        // Always persists, so an empty nickname clears the stored one.
        Constant.Param.nickname = TextUtils.isEmpty(nickName) ? "" : nickName;
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(USER_NAME, Constant.Param.nickname);
        editor.commit();
    }
    /**
     * 获取UserHeadImg
     * @return
     */
    public static String getUserHeadImg() {
        // Refreshes Constant.Param.headimgurl from storage on every call.
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        Constant.Param.headimgurl = preferences.getString(USER_HEAD_IMG, "");
        return Constant.Param.headimgurl;
    }

    public static void setUserHeadImg(String headImg) {
        // Always persists, including "", which clears the stored image value.
        Constant.Param.headimgurl = TextUtils.isEmpty(headImg) ? "" : headImg;
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(USER_HEAD_IMG, Constant.Param.headimgurl);
        editor.commit();
    }

    public static void setSlotId(String slotId) {
        // Updates memory and storage unconditionally under the literal key "slotId".
        Constant.Param.slotId = TextUtils.isEmpty(slotId) ? "" : slotId;
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString("slotId", Constant.Param.slotId);
        editor.commit();
    }

    public static long getTime() {
        long time = Constant.Param.time;
        // Any value of zero or below counts as unset. Example: a memory value of 0 with 5000
        // stored returns 5000, and with nothing stored the result is 0.
        if (time <= 0) {
            SharedPreferences pref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            time = pref.getLong("time", 0L);
        }
        return time;
    }

    public static void setTime(long time) {
        // Always persists, so setting 0 stores 0 and getTime then returns 0 from both memory and
        // storage.
        Constant.Param.time = time;
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putLong("time", Constant.Param.time);
        editor.commit();
    }

    public static void setIsShowAd(boolean isShowAd) {
        // Sets both the memory flag and the stored flag to the same value.
        Constant.Param.isShowAd = isShowAd;
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putBoolean("isShowAd", isShowAd);
        editor.commit();
    }

    public static boolean isShowAd() {
        // Reads only storage and ignores Constant.Param.isShowAd; defaults to false.
        SharedPreferences pref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        return pref.getBoolean("isShowAd", false);
    }

    public static int getNovelDuration() {
        int novelDuration = Constant.Param.novelDuration;
        // Zero counts as unset, so a stored 0 and a missing entry both give 0.
        if (novelDuration == 0) {
            SharedPreferences pref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            novelDuration = pref.getInt("novelDuration", 0);
        }
        return novelDuration;
    }

    public static void setNovelDuration(int novelDuration) {
        // Always persists, including 0, which makes the getter fall back to storage and read that
        // same 0.
        Constant.Param.novelDuration = novelDuration;
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putInt("novelDuration", Constant.Param.novelDuration);
        editor.commit();
    }

    public static int getAdDuration() {
        int adDuration = Constant.Param.adDuration;
        // Same zero-means-unset rule as getNovelDuration.
        if (adDuration == 0) {
            SharedPreferences pref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            adDuration = pref.getInt("adDuration", 0);
        }
        return adDuration;
    }

    public static void setAdDuration(int adDuration) {
        // Stores the value in memory and storage unconditionally.
        Constant.Param.adDuration = adDuration;
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putInt("adDuration", Constant.Param.adDuration);
        editor.commit();
    }


    private static final String SEC_MD5 = "sec_md5";

    public static String getMd5() {
        String md5 = Constant.Param.md5;
        // Memory copy first, then the SEC_MD5 entry, else "".
        if (TextUtils.isEmpty(md5)) {
            SharedPreferences pref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            md5 = pref.getString(SEC_MD5, "");
        }
        return md5;
    }

    public static void saveMd5(String md5) {
        // Persists only a non-empty value; an empty one resets memory, so later reads return the
        // old stored value.
        Constant.Param.md5 = TextUtils.isEmpty(md5) ? "" : md5;
        if (!TextUtils.isEmpty(Constant.Param.md5)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(SEC_MD5, Constant.Param.md5);
            editor.commit();
        }
    }

    private static final String SEC_DESC = "sec_desc";

    public static String getSecDesc() {
        String sec_desc = Constant.Param.sec_desc;
        // Same memory-then-storage lookup as getMd5.
        if (TextUtils.isEmpty(sec_desc)) {
            SharedPreferences pref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            sec_desc = pref.getString(SEC_DESC, "");
        }
        return sec_desc;
    }

    public static void saveSecDesc(String sec_desc) {
        // Only a non-empty description is written to storage.
        Constant.Param.sec_desc = TextUtils.isEmpty(sec_desc) ? "" : sec_desc;
        if (!TextUtils.isEmpty(Constant.Param.sec_desc)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(SEC_DESC, Constant.Param.sec_desc);
            editor.commit();
        }
    }

    private static final String USER_TOKEN_KEY = "user_token_keys";

    public static String getToken() {
        String token = Constant.Param.token;
        // A non-empty memory token wins; otherwise the stored token, or "" if none.
        if (TextUtils.isEmpty(token)) {
            SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            token = preferences.getString(USER_TOKEN_KEY, "");
        }
        return token;
    }

    public static void setToken(String token) {
        // Persists even an empty token, so setToken(null) stores "" and getToken then returns ""
        // instead of an older token.
        Constant.Param.token = TextUtils.isEmpty(token) ? "" : token;
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(USER_TOKEN_KEY, Constant.Param.token);
        editor.commit();
    }

    public static void setAgeDate(String age_s) {
        // Stores the raw string under the literal key "Age_s"; null removes the entry, and
        // getAgeDate then returns "".
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString("Age_s", age_s);
        editor.commit();
    }

    public static String getAgeDate() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Storage only, defaulting to "".
        String age_s = preferences.getString("Age_s", "");
        return age_s;
    }

    public static void setGenderDate(String gender_s) {
        // Stores the raw string under "gender_s"; null removes the entry.
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString("gender_s", gender_s);
        editor.commit();
    }

    public static String getGenderDate() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Storage only, defaulting to "".
        String gender_s = preferences.getString("gender_s", "");
        return gender_s;
    }

    public static String getUUid() {
        SharedPreferences pref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        //获取uuid，没有时生成新的并保存
        String uuid = pref.getString("UUID", UUID.randomUUID().toString());
        // Writes the value back on every call, even when it came from storage, so each read costs
        // a synchronous commit.
        setUUid(uuid);
        return uuid;
    }

    public static void setUUid(String uuid) {
        // Overwrites the id that getUUid would otherwise keep; the next getUUid returns this
        // value.
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString("UUID", uuid);
        editor.commit();
    }



    public static void setVip(int isVip) {
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        // IFVIP is declared further down, which Java allows inside a method body for a static
        // final field.
        editor.putInt(IFVIP, isVip);
        editor.commit();
    }

    public static int getVip() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to 0 when nothing was stored, which is also what saveUserInfo(null) writes.
        int vip = preferences.getInt(IFVIP, 0);
        return vip;
    }

    private static final String LAT = "lat";
    private static final String LON = "lon";
    private static final String CITY = "city";

    /**
     * 获取lat
     * @return
     */
    public static String getLat() {
        // Memory first, then the stored "lat" string, else "".
        String lat = Constant.Param.lat;
        if (TextUtils.isEmpty(lat)) {
            SharedPreferences pref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            lat = pref.getString(LAT, "");
        }
        return lat;
    }

    public static void setLat(String lat) {
        // An empty latitude resets only the memory copy; storage keeps the last non-empty value.
        Constant.Param.lat = TextUtils.isEmpty(lat) ? "" : lat;
        if (!TextUtils.isEmpty(Constant.Param.lat)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(LAT, Constant.Param.lat);
            editor.commit();
        }
    }

    /**
     * 获取lon
     * @return
     */
    public static String getLon() {
        // Same lookup order as getLat.
        String lon = Constant.Param.lon;
        if (TextUtils.isEmpty(lon)) {
            SharedPreferences pref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            lon = pref.getString(LON, "");
        }
        return lon;
    }

    public static void setLon(String lon) {
        // Only a non-empty longitude is stored.
        Constant.Param.lon = TextUtils.isEmpty(lon) ? "" : lon;
        if (!TextUtils.isEmpty(Constant.Param.lon)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(LON, Constant.Param.lon);
            editor.commit();
        }
    }

    /**
     * 获取city
     * @return
     */
    public static String getCity() {
        // Memory copy, then stored city, then "".
        String city = Constant.Param.city;
        if (TextUtils.isEmpty(city)) {
            SharedPreferences pref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
            city = pref.getString(CITY, "");
        }
        return city;
    }

    public static void setCity(String city) {
        // Only a non-empty city is written to storage.
        Constant.Param.city = TextUtils.isEmpty(city) ? "" : city;
        if (!TextUtils.isEmpty(Constant.Param.city)) {
            SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
            editor.putString(CITY, Constant.Param.city);
            editor.commit();
        }
    }

    private static final String ENVIRONMENT = "environment";

    public static void saveEvnvironment(String environment) {
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        // Null is stored as "", which matches no enum name when read back, so getEvnvironment then
        // uses NetConfig.sEnvironment.
        editor.putString(ENVIRONMENT, environment == null ? "" : environment);
        editor.commit();
    }

    public static NetConfig.Environment getEvnvironment() {
        NetConfig.Environment env = null;
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // A null default tells "never saved" apart from a saved string; with null the loop below
        // is skipped.
        String environment = preferences.getString(ENVIRONMENT, null);
        if (environment != null) {
            for (NetConfig.Environment aEnv : NetConfig.Environment.values()) {
                // Exact, case-sensitive comparison with each constant's name(); the first match is
                // taken.
                if (aEnv.name().equals(environment)) {
                    env = aEnv;
                    break;
                }
            }
        }

        if (env == null) {
            // Falls back to NetConfig.sEnvironment when nothing is stored or the stored text names
            // no constant.
            env = NetConfig.sEnvironment;
        }
        return env;
    }

    public static String getSignInIsDate() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Storage only, defaulting to "" under the key "sign_in_istoDay".
        String date = preferences.getString("sign_in_istoDay", "");
        return date;
    }

    public static void setTimes(int times) {
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        // Stores the count under the literal key "times".
        editor.putInt("times", times);
        editor.commit();
    }
    public static int getTimes() {
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // Defaults to 0 when nothing was stored.
        int times = preferences.getInt("times", 0);
        return times;
    }

    private static final String SIGN_SESSIONID = "sign_sessionid";

    /**
     * Used by setVip and getVip above; the stored int is whatever saveUserInfo or setVip last
     * passed.
     */
    private static final String IFVIP = "ifvip";

    private static final String IS_FIRST_LOGIN = "is_first_login";


    public static void saveUserInfoName(String user_infro_name) {
        // Null becomes "", so the stored entry is never removed by this call; USER_INFRO_NAME is
        // declared just below, which Java allows for a static final field.
        SharedPreferences spref = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spref.edit();
        editor.putString(USER_INFRO_NAME, user_infro_name == null ? "": user_infro_name);
        editor.commit();
    }


    private static final String USER_INFRO_NAME = "user_infro_name";


    private static final String SHOW_HOME_BIG_IMAGE_FLAG = "show_home_big_image_flag";


    private static final String SHOW_MY_TEAM_BIG_IMAGE_FLAG = "show_my_team_big_image_flag";


    private static final String SHOW_MINE_BIG_IMAGE_FLAG = "show_mine_big_image_flag";


    private static final String SHOW_DIALOG_BIG_IMAGE_FLAG = "show_dialog_big_image_flag";


    private static final String SPLASH_INVREVAL = "splash_intreval";


    private static final String IS_OPEN_LOG_PRINT = "is_open_log";


    private static final String IS_OPEN_LOG_SAVE = "is_open_log_save";


    private static final String CANCEL_UPDATE_DATE = "cancel_update_date";

    public static boolean getIsShowGuide() {
        // Reads INIT_SETTING, not USER_SETTING, and defaults to true until setIsShowGuide stores
        // false.
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        return preferences.getBoolean(IS_FIRST_SPLASH_GUIDE, true);
    }

    public static void setIsShowGuide(boolean isFirst) {
        // Writes to INIT_SETTING, alongside the privacy-dialog flag.
        SharedPreferences spref = AppliContext.get().getSharedPreferences(INIT_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spref.edit();
        editor.putBoolean(IS_FIRST_SPLASH_GUIDE, isFirst);
        editor.commit();
    }
    private static final String IS_FIRST_SPLASH_GUIDE = "is_first_splash_guide";
    private static final String USER_INFO_KEY = "user_info_keys";


    public static UserInfoEntity getUserInfoData() {

        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        // An empty default means a never-saved entry and one cleared by saveUserInfo(null) are
        // handled the same way below.
        String sUserInfo = sp.getString(USER_INFO_KEY, "");
        if (TextUtils.isEmpty(sUserInfo)) {
            // Returns null instead of attempting to parse an empty string.
            return null;
        }
        // Utils.str2Obj parses the stored text; a null result is returned as null, and anything
        // else is cast to UserInfoEntity.
        Object object = Utils.str2Obj(sUserInfo, UserInfoEntity.class);
        return object == null ? null : (UserInfoEntity) object;
    }

    public static void saveUserInfo(UserInfoEntity entity) {
        // A null entity clears everything: uid "", vip 0, nickname "", head image "" and an empty
        // serialized record. Each setter commits separately, so the five writes do not form one
        // atomic update.
        setUid(entity == null ? "" : entity.getUserId());
        // The value stored under IFVIP, and later returned by getVip, is
        // entity.getVipExpiredAt().
        setVip(entity == null ? 0 : entity.getVipExpiredAt());
        setNickName(entity == null ? "" : entity.getNickName());
        // Passes the photo URL through setUserHeadImg, which also refreshes
        // Constant.Param.headimgurl.
        setUserHeadImg(entity == null ? "" : entity.getPhotoUrl());

        // Serialized with Utils.obj2Str and read back later by getUserInfoData through
        // Utils.str2Obj.
        String sUserInfo = entity == null ? "" : Utils.obj2Str(entity);
        SharedPreferences sp = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(USER_INFO_KEY, sUserInfo);
        editor.commit();
    }

    //oaid
    public static String getOaid() {
        // Storage only, defaulting to ""; OAID is declared below, which Java allows for a static
        // final field.
        SharedPreferences preferences = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE);
        String oaid = preferences.getString(OAID, "");
        return oaid;
    }

    /**
     * 保存oaid
     * @param oaid oaid
     */
    public static void setOaid(String oaid) {
        // Writes the value as given; null removes the entry, and getOaid then returns "".
        SharedPreferences.Editor editor = AppliContext.get().getSharedPreferences(USER_SETTING, Context.MODE_PRIVATE).edit();
        editor.putString(OAID, oaid);
        editor.commit();
    }
    private static final String OAID = "oaid";

}
