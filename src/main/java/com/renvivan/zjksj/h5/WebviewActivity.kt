package com.renvivan.zjksj.h5

import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.renvivan.zjksj.R
import com.renvivan.zjksj.widget.ShowNovelWebview
import com.ym.library.base.BaseActivity

/**
 * In-app web page: the "url" extra in a WebView with the JavaScript bridge as "android", under
 * the "title" extra. Back steps through the page history first.
 */
class WebviewActivity : BaseActivity() {
    private lateinit var webView: ShowNovelWebview

    override fun layoutID(): Int = R.layout.activity_webview

    override fun init() {
        webView = findViewById(R.id.web_view)
        findViewById<TextView>(R.id.web_title).text = intent.getStringExtra("title")
        findViewById<ImageView>(R.id.web_back).setOnClickListener { onBackPressed() }
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(object : JavaInterface(this, webView) {}, "android")
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
