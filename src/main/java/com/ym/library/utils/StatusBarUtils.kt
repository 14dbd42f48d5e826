package com.ym.library.utils

import android.app.Activity
import android.view.View
import android.view.WindowManager

object StatusBarUtils {
    /**
     * Lays the content out under the status bar and paints the bar in the given colour.
     */
    fun transportStatus(activity: Activity, color: Int) {
        val window = activity.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
