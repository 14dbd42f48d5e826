/*
 * Sets up app-wide services when the process starts: the library's shared context and config, a
 * device id lookup through MiitHelper, the network base URL, a per-process WebView data directory,
 * and the Baidu map SDK with a BMapManager. attachBaseContext installs MultiDex before onCreate
 * runs. Two private helpers read the process name from /proc and the channel from manifest
 * meta-data.
 */
package com.renvivan.zjksj.application

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import android.widget.Toast

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.baidu.lbsapi.BMapManager
import com.baidu.lbsapi.MKGeneralListener
import com.baidu.mapapi.SDKInitializer
import com.renvivan.zjksj.utils.MiitHelper
import com.ym.library.AppliContext
import com.ym.library.Config
import com.ym.library.Constant
import com.ym.library.net.NetConfig
import com.ym.library.utils.SettingPreference

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class BaseApplication : MultiDexApplication() {
    companion object {
        var oaid: String? = null
            private set
        /**
         * Writable from outside only through setIsSupportOaid.
         */
        var isSupportOaid = false
            private set

        fun setIsSupportOaid(isSupportOaid: Boolean) {
            this.isSupportOaid = isSupportOaid
        }
    }

    var mBMapManager: BMapManager? = null
    /**
     * Empty or null ids are ignored, so a failed lookup never overwrites a stored value.
     */
    var appIdsUpdater: MiitHelper.AppIdsUpdater = MiitHelper.AppIdsUpdater { ids ->
        if (!TextUtils.isEmpty(ids)) {
            SettingPreference.setOaid(ids)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs first because the adapters and the toasts below fetch their context through
        // AppliContext.get().
        AppliContext.init(this)
        Config.init(this)
        val miitHelper = MiitHelper(appIdsUpdater)
        miitHelper.getDeviceIds(this)
        //测试环境 正式、测试
        NetConfig.setBase_Url(NetConfig.Environment.DEV)
        Constant.appLs = "YOUR_APP_LS "

        // From Android P on, processes of one app cannot share a WebView data directory, so each
        // non-main process, whose name differs from the package name, gets a suffix named after
        // itself.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            val processName = Application.getProcessName()
            if(packageName != processName){
                WebView.setDataDirectorySuffix(processName)
            }
        }

//百度地图
        SDKInitializer.initialize(this)
        initEngineManager(this)

    }
    fun initEngineManager(context: Context){
        // The manager is created only once, but init runs on every call; a false result shows a
        // long toast.
        if(mBMapManager == null){
            mBMapManager = BMapManager(context)
        }
        if(mBMapManager?.init(MyGeneralListener()) == false){
            Toast.makeText(AppliContext.get(),"BMapManager  初始化错误!",Toast.LENGTH_LONG).show()
        }
    }

    class MyGeneralListener : MKGeneralListener{
        override fun onGetPermissionState(iError: Int) {
            // Any non-zero code shows a toast that includes the code; zero passes silently.
            if(iError != 0){
                Toast.makeText(AppliContext.get(),"请在AndoridManifest.xml中输入正确的授权Key,并检查您的网络连接是否正常！error: $iError",Toast.LENGTH_LONG).show()
            }
        }

    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(base)
    }

    /**
     * The first line of /proc/<pid>/cmdline is the process name padded with NUL characters;
     * trimming every character <= space strips them. Any failure is caught and yields null, and
     * close is guarded on its own so a close error cannot replace the result.
     */
    private fun getProcessName(pid: Int):String?{
        var proc:String? = null
        var reader:BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            proc = reader.readLine()
            if(!TextUtils.isEmpty(proc)){
                proc = proc?.trim { it <=' ' }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return proc
    }

    private fun getChannelDada():String{
        //获取渠道
        var channel:String? = null
        val packageManager: PackageManager? = this.getPackageManager()
        var applicationInfo: ApplicationInfo? = null
        if (packageManager != null) {
            applicationInfo = packageManager.getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA)
        }
        if (applicationInfo != null) {
            if(applicationInfo.metaData != null){
                // The value comes from the UMENG_CHANNEL meta-data key in the manifest.
                channel = applicationInfo.metaData.getString("UMENG_CHANNEL")
            }
        }
        Log.i("Application", "Channel = $channel")
        // A missing package manager, application info, meta-data bundle or key all leave null
        // here, which becomes an empty string so callers never get null.
        if (channel == null) {
            channel = ""
        }

        return channel
    }
}
