package com.renvivan.zjksj.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's WebView for pages with a JavaScript bridge: JavaScript and DOM storage on.
 */
@SuppressLint("SetJavaScriptEnabled")
class ShowNovelWebview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
