/*
 * Exposes methods to JavaScript running in a WebView, so page script can read stored values, open
 * system screens, launch other apps, and download and install APK files. Once an instance is
 * registered on the WebView, each method marked @JavascriptInterface can be called from the page.
 * Most of them build an Intent and start it, either from the held Activity or from the application
 * context with FLAG_ACTIVITY_NEW_TASK. APK handling runs InstallAPP, then checkDownloadStatus,
 * then installAPK. The DownloadManager's records are the only state kept between calls: the first
 * request enqueues the download, and a later request for the same URL installs the finished file.
 * Bridge calls arrive off the main thread, so methods that touch the WebView post their work back
 * to it.
 */
package com.renvivan.zjksj.h5

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.FileProvider

import com.ym.library.AppliContext
import com.ym.library.utils.MainLooper
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.RxBus
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.Utils

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody

import org.jetbrains.anko.runOnUiThread
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the Activity used to start screens and show dialogs, and the WebView used for history
 * navigation and calls back into page script.
 */
abstract class JavaInterface(act: Activity, web: WebView) {


    /**
     * parse returns null for a malformed type string, and the !! turns that into an exception when
     * the object is built; apiClientPost2 uses this type for its request body.
     */
    val FORM_CONTENT_TYPE: MediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8")!!
    /**
     * Nullable and mutable, so any call made through act?. is skipped once it is null.
     */
    var act: Activity? = act
    private val mWebView = web

    @JavascriptInterface
    fun getPkg(): String {
        return AppliContext.get().packageName
    }

    @JavascriptInterface
    fun closeView(){
        act?.finish()
    }

    @JavascriptInterface
    fun eventUtils(action: String) {

    }

    @JavascriptInterface
    fun onEvent(action: String, value: String) {
        // Posting through MainLooper.get()?. means nothing is queued when it returns null.
        MainLooper.get()?.post {
        }
    }

    @JavascriptInterface
    fun onEvent(action: String) {
        MainLooper.get()?.post {
        }
    }



    @JavascriptInterface
    fun getLat(): String {
        return SettingPreference.getLat()
    }

    @JavascriptInterface
    fun getLon(): String {
        return SettingPreference.getLon()
    }

    @JavascriptInterface
    fun gotoPayDialog() {
        Log.e("webdebug","gotoPayDialog")
    }

    @JavascriptInterface
    fun jumpShop() {
    }

    @JavascriptInterface
    fun getStatusBarHeight(): Int {
        // Converts the status bar height from pixels to dip, so the page gets a value in CSS-like
        // units.
        return Utils.px2dip(Utils.getStatusBarHeightFloat())
    }

    @JavascriptInterface
    fun getVersionName(): String {
        return PhoneUtils.getAppVersionName(AppliContext.get())
    }

    @JavascriptInterface
    fun getToken(): String {
        return SettingPreference.getToken()
    }
    @JavascriptInterface
    fun getUid(): String {
        return SettingPreference.getUid()
    }

    @JavascriptInterface
    fun InstallAPP(url: String){
        // Takes the last path segment as the file name. For ".../x/abcdefghijklmnop" there is no
        // ".apk", so it keeps the last 10 characters "ghijklmnop" and becomes "ghijklmnop.apk". A
        // URL with no "/" gives index -1+1=0, so the whole URL is used.
        var parm = url.substring(url.lastIndexOf("/")+1)
        if (!parm.contains(".apk")) {
            if (parm.length > 10) {
                parm = parm.substring(parm.length - 10)
            }
            parm = "$parm.apk"
        }
        //两种状态：
        // 未申请过存储权限，或者还没申请权限就点击下载；
        //已申请权限，之前在申请权限处选择拒绝并勾选了不再询问，或者在设置里关闭了储存权限
        if (ActivityCompat.checkSelfPermission(AppliContext.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // With write permission granted, the URL goes on to the download lookup; the same url
            // and parm pair must reach checkDownloadStatus on every call so the saved file can be
            // found again.
            checkDownloadStatus(url,parm)
        } else {
            // Without permission, the request is not issued again here; a dialog sends the user to
            // the system settings page instead.
            openAppDetails()
        }
    }
    //判断当前URL与状态
    private fun checkDownloadStatus(url: String,parm: String) {
        // An unfiltered Query lists every download the DownloadManager holds for this app, so
        // matching is done by comparing COLUMN_URI with url inside the loop.
        val query = DownloadManager.Query()

        val downloadManager = AppliContext.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?

        val c = downloadManager!!.query(query)
        var found = false
        // Stops at the first row whose URI matches; later rows for the same URL are ignored.
        while (!found && c.moveToNext()) {
            if (url == c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI))) {//判断是否是本apk的下载信息
                found = true
                // A FAILED row still counts as found, so no new download is enqueued for this URL;
                // the three in-progress states only show a toast.
                val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                when (status) {
                    DownloadManager.STATUS_FAILED -> Log.i("DownLoadService", ">>>下载失败")
                    DownloadManager.STATUS_PAUSED -> {
                        Toast.makeText(AppliContext.get(),"正在下载",Toast.LENGTH_SHORT).show()
                    }
                    DownloadManager.STATUS_PENDING -> {
                        Toast.makeText(AppliContext.get(),"正在下载",Toast.LENGTH_SHORT).show()
                    }
                    DownloadManager.STATUS_RUNNING -> {
                        Toast.makeText(AppliContext.get(),"正在下载",Toast.LENGTH_SHORT).show()
                    }
                    DownloadManager.STATUS_SUCCESSFUL -> {
                        Log.i("DownLoadService", ">>>下载完成")
                        //下载完成安装APK
                        Log.i("DownLoadService", c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)))
                        // Rebuilds the path from the public Downloads directory and parm, matching
                        // the enqueue destination below; if the file was removed, nothing happens.
                        val file = File(Environment.getExternalStorageDirectory().absolutePath+"/"+Environment.DIRECTORY_DOWNLOADS,parm)
                        if (file.exists())
                            installAPK(file,parm)
                    }

                }

            }
        }
        c.close()
        // The file is saved to the public Downloads directory under parm. Installation only
        // happens on a later InstallAPP call with the same URL once the row reports SUCCESSFUL.
        if (!found) {//未下载过：下载到 Download 目录，完成后再次请求即安装
            downloadManager.enqueue(DownloadManager.Request(Uri.parse(url))
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, parm))
        }
    }
    private fun openAppDetails() {
        // The dialog is built on act, so this needs a live Activity and must run where dialogs can
        // be shown.
        val builder: AlertDialog.Builder = AlertDialog.Builder(act)
        builder.setMessage("你还未获取存储权限哦，现在去获取？")
        builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // The "package:" URI selects which app's details page opens, here this app's own.
                intent.data = Uri.parse("package:" + AppliContext.get()?.packageName)
                // NEW_TASK is needed because the page is started from the application context;
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back
                // stack and the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                AppliContext.get().startActivity(intent)
            }
        })
        builder.setNegativeButton("取消", null)
        builder.show()
    }
    @JavascriptInterface
    fun OpenAPP(packageName: String){
        doStartApplicationWithPackageName(packageName)
    }
    @JavascriptInterface
    fun openWechat() {
       try{
           val intent = Intent() //动作
           // An explicit component. If that package is not installed, startActivity throws, and
           // the empty catch swallows it, so the page gets no signal.
           val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI") //要启动的组件，

           intent.action = Intent.ACTION_MAIN
           intent.addCategory(Intent.CATEGORY_LAUNCHER)
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
           intent.component = cmp
           AppliContext.get()?.startActivity(intent)
       }catch (e:Exception){

       }
    }

    //打开App
    private fun doStartApplicationWithPackageName(packagename: String) {
        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        var packageinfo: PackageInfo?
        try {
            // NameNotFoundException means the package is not installed; the method then returns
            // without doing anything.
            packageinfo = AppliContext.get().packageManager.getPackageInfo(packagename, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            packageinfo = null
        }

        if (packageinfo == null) {
            return
        }
        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        val resolveIntent = Intent(Intent.ACTION_MAIN, null)
        // Restricting a MAIN/LAUNCHER query to one package finds that app's entry activity; an app
        // with no launcher activity gives an empty list, and nothing is started.
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        resolveIntent.setPackage(packageinfo.packageName)
        // 通过getPackageManager()的queryIntentActivities方法遍历
        //创建Intent显示应用程序菜单，然后应用程序的入口
        val resolveinfoList = AppliContext.get().packageManager
                .queryIntentActivities(resolveIntent, 0)
        // Only the first match is used when a package declares several launcher activities.
        val resolveinfo = resolveinfoList.firstOrNull()
        if (resolveinfo != null) {
            // packagename = 参数packname
            val packageName = resolveinfo.activityInfo.packageName
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            val className = resolveinfo.activityInfo.name
            // LAUNCHER Intent
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            val cn = ComponentName(packageName, className)
            intent.component = cn
            // Started through act, so this is a no-op when act is null.
            act?.startActivity(intent)
        }
    }


    @JavascriptInterface
    fun AwallDownLoad(url:String) {
        Log.i("open:","$url...")
        // Unlike Browser, no handler check is made and no chooser is shown.
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        act?.startActivity(intent)
    }

    @JavascriptInterface
    fun AwallOpen(packageName: String){
        Log.i("open:","$packageName...")
       doStartApplicationWithPackageName(packageName)
    }
    @JavascriptInterface
    fun jumpCallPhone(phoneNum: String) {
        // DIAL only opens the dialer with the number filled in and does not place the call.
        val intent: Intent = Intent("android.intent.action.DIAL",
                Uri.parse("tel:$phoneNum"))
        act?.startActivity(intent)
    }

    @JavascriptInterface
    fun goBack() {
        mWebView.apply {
            // canGoBack and goBack must run on the UI thread, so the check and the step both go
            // through runOnUiThread on the WebView's context.
            context.runOnUiThread {
                if (canGoBack()) {
                    goBack()
                }
            }
        }
    }

    @JavascriptInterface
    fun openPushSetteing(){
        // The elvis return makes this a no-op when act is null.
        Utils.requestNotify(act?: return)
    }

    @JavascriptInterface
    fun isPushOpen(): Boolean {
        // Reports the system notification switch for this app as it is at the moment of the call.
        return  NotificationManagerCompat.from(AppliContext.get()).areNotificationsEnabled()
    }
    @JavascriptInterface
    fun openBrowser(url:String) {
        Log.i("open:","$url...")
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        act?.startActivity(intent)
    }
    @JavascriptInterface
    fun Browser(url:String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        // A null resolveActivity means no installed app handles the URL, so a toast is shown and
        // no exception is thrown.
        if (intent.resolveActivity(AppliContext.get().packageManager) != null) {
            //系统中有符合条件的应用
            intent.resolveActivity(AppliContext.get().packageManager)
            // A chooser makes the user pick a handler every time; NEW_TASK is required because it
            // starts from the application context.
            val choser = Intent.createChooser(intent, "请选择浏览器")
            choser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppliContext.get().startActivity(choser)
        } else {
            //系统中无应用匹配您的操作
            Toast.makeText(AppliContext.get(), "没有匹配的程序", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Accepts any Context for both the provider lookup and the launch; a null or missing file is
     * ignored.
     */
    private fun installAPK(context: Context, file: File?) {
        if (file != null && file.exists()){
            val intent = Intent(Intent.ACTION_VIEW)
            val apkUri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                apkUri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        file)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                apkUri = Uri.parse("file://${file}")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            intent.setDataAndType(apkUri,
                    "application/vnd.android.package-archive")
            context.startActivity(intent)
        }
    }
    /**
     * Same steps as the Context overload, but it uses the application context for the provider and
     * act to launch, so nothing opens when act is null.
     */
    private fun installAPK(file: File, apkName: String) {
        if (!file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        val apkUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(
                    AppliContext.get(),
                    AppliContext.get().packageName + ".fileprovider",
                    file)
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            // Below N a plain file URI is still accepted by the installer.
            apkUri = Uri.parse("file://$file")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.setDataAndType(apkUri,
                "application/vnd.android.package-archive")
        act?.startActivity(intent)
    }

    /**
     * Splits an object into an array of one-key objects. {"a":1,"b":2} becomes [{"a":1},{"b":2}],
     * in the order keys() yields them, and an empty object gives "[]".
     */
    @Throws(JSONException::class)
    fun obj2Array(obj: JSONObject): String {
        val jsonArray = JSONArray()
        var keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val jo = JSONObject()
            jo.put(key, obj.get(key))
            jsonArray.put(jo)
        }
        return jsonArray.toString()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun apiClientPost2(url: String, name: String, content: String, tag: String) {
        Log.d("webdebug","url =$url name= $name  content=$content")
        // Wraps realName and content in a JSON object and builds a form-typed body from its text;
        // url and tag only appear in the log line.
        val obj = JSONObject()
        obj.put("realName",name)
        obj.put("content",content)
        RequestBody.create(FORM_CONTENT_TYPE, obj.toString())
    }

    @JavascriptInterface
    fun apiClientPost(url: String, tag: String) {

    }

    @JavascriptInterface
    fun apiClientGet(url: String, tag: String) {
        println("url:$url-------------tag:$tag")
    }

    @JavascriptInterface
    fun videoPlay() {
        // loadUrl must run on the UI thread, so the call into the page's videoPlay() function is
        // posted to the WebView's queue.
        mWebView.post {
            mWebView.loadUrl("javascript:videoPlay()")
        }
    }

    @JavascriptInterface
    fun signIn(){
        Log.d("qbs","signIn---------------------------------------------------------------")
        // Publishes the value 0 under the "sign" tag on RxBus, for subscribers registered for that
        // tag.
        RxBus.get().post("sign", 0);
    }

    @JavascriptInterface
    fun ignoreBatteryOptimization() {
        try {
            // A null service fails the cast and lands in the catch. The check needs API 23, so
            // older devices do nothing.
            val powerManager = AppliContext.get()?.getSystemService(Context.POWER_SERVICE) as PowerManager
            //是否已经在白名单中
            val hasIgnored: Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                hasIgnored = powerManager.isIgnoringBatteryOptimizations(AppliContext.get()?.packageName)
                //  判断当前APP是否有加入电池优化的白名单，如果没有，弹出加入电池优化的白名单的设置对话框。
                if (!hasIgnored) {
                    // Shows the system dialog for exempting this package; it only appears when the
                    // app is not yet exempt, and any exception is swallowed.
                    val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                    intent.data = Uri.parse("package:" + AppliContext.get()?.packageName)
                    act?.startActivity(intent)
                }
            }
        } catch (e: Exception) {
        }
    }

    @JavascriptInterface
    fun jumpStartInterface() {
        try {
            // If act is null or the vendor screen does not exist, the exception path opens the
            // general Settings screen instead.
            val intent = getAutostartSettingIntent(act!!)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            act?.startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent(Settings.ACTION_SETTINGS)
            act?.startActivity(intent)
        }

    }

    private fun getAutostartSettingIntent(context: Context): Intent {
        // The lowercased manufacturer picks a branch. A branch either sets an explicit component
        // or only an action and data; unknown manufacturers get this app's details page.
        val manufacturer = Build.MANUFACTURER
        val intent = Intent()
        var componentName: ComponentName? = null
        when (manufacturer.lowercase()) {
            "xiaomi" -> componentName = ComponentName("com.miui.securitycenter", "com.huawei.systemmanager.optimize.process.ProtectActivity")
            "yulong", "360" -> componentName = ComponentName("com.yulong.android.coolsafe", "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity")
            "oneplus" -> componentName = ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity")
            "oppo" -> componentName = ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity")
            "letv" -> {
                intent.action = "com.letv.android.permissionautoboot"
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
            }
            "meizu" -> componentName = ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity")
            "huawei" -> intent.action = "huawei.intent.action.HSM_BOOTAPP_MANAGER"
            "vivo" -> componentName = ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")
            "samsung" -> componentName = ComponentName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity")
            else
            -> {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
            }
        }
        // A component is set only when a branch chose one; branches that set only an action rely
        // on the system to resolve it.
        if (componentName != null) {
            intent.component = componentName
        }
        return intent
    }


}
