/*
 * Wraps a native library that is loaded when the first instance is built, with getInstance handing
 * out one shared instance. init must run before SmData, because mContext is lateinit and is passed
 * on to native code.
 */
package com.valrinix.ces.jni

import android.content.Context
import android.util.Log

class CesCore {

    var isInit = false
    lateinit var mContext: Context

    init {
        System.loadLibrary("native-lib")
    }
    fun init(context: Context) {
        mContext = context
        native_init(context)
    }

    fun SmData():String{
        return sm_work(mContext)
    }

    fun setData(strS:String) {
        SetData(strS)
        // isInit turns true once SetData has returned, whatever Boolean it gives back.
        isInit = true
        Log.d("splash", "isInit:$isInit")
    }

    fun getIsInit():Boolean{
        return isInit
    }

    /**
     * native 公共方法
     * **/
    private external fun native_init(context: Context)
    private external fun sm_work(context: Context): String

    external fun Version(): String

    external fun Ckwork(client_no: String): String

    external fun Dowork(src: String, client_no: String): String
    external fun Dework(src: String, client_no: String): String

    external fun Sgwork(src: String): String

    external fun SetData(strSource: String): Boolean

    /**
     * get instance
     * **/
    companion object{
        @Volatile
        var mCesCore: CesCore? = null

        fun getInstance() : CesCore {
            if (mCesCore == null) {
                synchronized(CesCore::class.java) {
                    if (mCesCore == null) {
                        mCesCore = CesCore()
                    }
                }
            }
            return mCesCore!!
        }
    }

}
