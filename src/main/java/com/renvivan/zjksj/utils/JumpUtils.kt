/*
 * Opens WebviewActivity with the given url and title as extras, and does nothing when url is null
 * or empty.
 */
package com.renvivan.zjksj.utils

import android.content.Intent
import android.text.TextUtils
import com.renvivan.zjksj.h5.WebviewActivity
import com.ym.library.AppliContext

object JumpUtils {
    fun h5Jump(title: String?, url: String?) {
        if (TextUtils.isEmpty(url)) return
        val intent = Intent(AppliContext.get(), WebviewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", title)
        // Android requires a new task when startActivity is called from a context that is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppliContext.get().startActivity(intent)
    }
}
