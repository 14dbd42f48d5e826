/*
 * Loads the map web page into the app's WebView, with the JavaScript bridge registered as
 * "android", and opens the search screen from the search field. When the search returns a point,
 * its coordinates are written to the stored latitude and longitude, and the page is reloaded so it
 * reads them again.
 */
package com.renvivan.zjksj.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebViewClient
import android.widget.TextView
import com.renvivan.zjksj.R
import com.renvivan.zjksj.activity.SearchActivity
import com.renvivan.zjksj.h5.JavaInterface
import com.renvivan.zjksj.widget.ShowNovelWebview
import com.ym.library.base.BaseFragment
import com.ym.library.utils.SettingPreference

/**
 * Home tab: the map page, and the search entry. The page reads the picked point through the
 * bridge's getLat/getLon.
 */
class GoogleMapFragment : BaseFragment() {

    companion object {
        const val MAP_URL = "https://web.example/sspapiNovel/su/custom/googleMap/index.html"
        /**
         * onActivityResult checks for this code before it accepts a search result.
         */
        const val REQUEST_SEARCH = 1001
    }

    override fun init(view: View?) {
        val webView = requireView().findViewById<ShowNovelWebview>(R.id.map_webview)
        // Setting any WebViewClient makes links on the page load inside this WebView and not in an
        // outside browser.
        webView.webViewClient = WebViewClient()
        // Registers an anonymous subclass of JavaInterface. The page calls it under the name
        // "android".
        webView.addJavascriptInterface(object : JavaInterface(mActivity, webView) {}, "android")
        webView.loadUrl(MAP_URL)
        // Started through the activity: MainActivity hands the result to the tab on show.
        requireView().findViewById<TextView>(R.id.map_search).setOnClickListener {
            mActivity.startActivityForResult(Intent(mActivity, SearchActivity::class.java), REQUEST_SEARCH)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search, or one that returns no data, leaves the stored point and the page as
        // they were.
        if (requestCode == REQUEST_SEARCH && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra reads as 0.0, which is stored as the string "0.0".
            SettingPreference.setLat(data.getDoubleExtra("latitude", 0.0).toString())
            SettingPreference.setLon(data.getDoubleExtra("longitude", 0.0).toString())
            requireView().findViewById<ShowNovelWebview>(R.id.map_webview).reload()
        }
    }

    override fun layoutID(): Int = R.layout.fragment_map
}
