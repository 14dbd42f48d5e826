/*
 * Passes debug messages straight to Android's Log.d under the given tag.
 */
package com.ym.library.utils

import android.util.Log

object LogUtils {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
