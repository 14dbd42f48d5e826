/*
 * Lets the user search for a place and returns its coordinates to the caller through setResult. In
 * domestic mode each edit of the search box goes to SuggestionSearch, whose answers arrive in
 * onGetSuggestionResult and fill a list; a pick returns with country 0. In outlands mode the
 * keyword goes to a JavaScript search function in an embedded page. The page replies through the
 * bridge's sendJson and sendLonlat, which post messages 0 and 1 to mHandler; the handler builds
 * the list and delivers the result with country 1. Two tabs show hometown and popular lists that
 * SearchPresenter loads into their adapters.
 */
package com.renvivan.zjksj.activity

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.google.android.material.tabs.TabLayout
import com.renvivan.zjksj.R
import com.renvivan.zjksj.adpter.GooglePoiItemAdapter
import com.renvivan.zjksj.adpter.HomeTownAdapter
import com.renvivan.zjksj.adpter.PoiItemAdapter
import com.renvivan.zjksj.adpter.PopularAdapter
import com.renvivan.zjksj.contract.SearchContract
import com.renvivan.zjksj.h5.JavaInterface
import com.renvivan.zjksj.model.GooglePoiEntity
import com.renvivan.zjksj.model.HomeTownEntity
import com.renvivan.zjksj.model.PopularEntity
import com.renvivan.zjksj.presenter.SearchPresenter
import com.renvivan.zjksj.widget.ShowNovelWebview
import com.ym.library.base.BaseActivity
import com.ym.library.utils.SettingPreference

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the presenter's view, so tab data comes back through setHomeTownResult and
 * setPopularResult. It also acts as the suggestion listener for the domestic search.
 */
class SearchActivity : BaseActivity(), SearchContract.View, OnGetSuggestionResultListener {
    private var searchPresenter: SearchPresenter? = null
    private var mHomeTownAdapter: HomeTownAdapter? = null
    private var mPopularAdapter: PopularAdapter? = null
    private var mPoiItemAdaper: PoiItemAdapter? = null
    private var mSuggestionSearch: SuggestionSearch? = null
    /**
     * Raw suggestions from the latest domestic result, including entries that have no point.
     */
    private var allSuggestions: List<SuggestionResult.SuggestionInfo>? = null
    /**
     * Only the suggestions with a point. List positions in the domestic adapter index this list,
     * and the click listener reads it at click time, so it always follows the latest result.
     */
    private var rlList: ArrayList<SuggestionResult.SuggestionInfo?>? = null
    /**
     * Set on every text change before afterTextChanged fires. When the suggestion answer arrives,
     * it says whether the box held any text.
     */
    private var isShowRV = false
    /**
     * Chooses where afterTextChanged sends the keyword. It starts true, so searches go to
     * SuggestionSearch until the outlands view is tapped.
     */
    private var isDomestic = true

    /**
     * Public so the nested bridge class can write the page's payload here before posting message
     * 0.
     */
    var json = ""
    /**
     * Last point reported by sendLonlat; sendJson sets it and lng back to 0.0. The handler uses
     * the point carried in message 1, not these fields.
     */
    var lat = 0.0
    var lng = 0.0

    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // Example: predictions [{description:"A",place_id:"p1"},{description:"B"}]
                    // yields one entity, because the second entry lacks place_id and is skipped.
                    val googlePoiList: MutableList<GooglePoiEntity> = ArrayList()
                    // Reads the json field at handling time, so if sendJson runs twice before this
                    // message is handled, the latest payload is parsed twice. Text that is not an
                    // object with a "predictions" array counts as no results.
                    val results = try {
                        JSONObject(json).getJSONArray("predictions")
                    } catch (e: JSONException) {
                        JSONArray()
                    }
                    run {
                        var i = 0
                        val len = results.length()
                        while (i < len) {
                            val obj = results[i] as JSONObject
                            if (!obj.has("description") || !obj.has("place_id")) {
                                i++
                                continue
                            }
                            val description = obj.getString("description")
                            val placeId = obj.getString("place_id")
                            googlePoiList.add(GooglePoiEntity(description, placeId))
                            i++
                        }
                    }
                    // A new adapter and layout manager are attached for every payload, so the list
                    // shows only this message's places.
                    val adaper = GooglePoiItemAdapter(googlePoiList)
                    findViewById<RecyclerView>(R.id.recycleview_view)?.layoutManager = LinearLayoutManager(this@SearchActivity)
                    findViewById<RecyclerView>(R.id.recycleview_view)?.setAdapter(adaper)
                    adaper.notifyDataSetChanged()
                    // The listener captures this message's googlePoiList, so a position always
                    // maps into the list that was drawn.
                    adaper.setOnItemClickListener { adapter, view, position, id ->
                        findViewById<RecyclerView>(R.id.recycleview_view)?.visibility = View.GONE
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
                        findViewById<EditText>(R.id.et_search)?.clearFocus()
                        // Asks the page to resolve the chosen place id. Coordinates reach this
                        // activity only through sendLonlat, which posts message 1.
                        findViewById<ShowNovelWebview>(R.id.id_webview)?.loadUrl("javascript:pidSearch('" + googlePoiList[position].place_id + "')")
                    }
                    // An empty or unparsable payload hides the list and shows the "no results"
                    // toast.
                    if (googlePoiList.size > 0) {
                        findViewById<RecyclerView>(R.id.recycleview_view)?.visibility = View.VISIBLE
                    } else {
                        findViewById<RecyclerView>(R.id.recycleview_view)?.visibility = View.GONE
                        Toast.makeText(this@SearchActivity, "未找到结果", Toast.LENGTH_LONG).show()
                    }
                }
                1 -> {
                    // The point comes with the message, so a later sendJson resetting the fields
                    // cannot refuse it.
                    val (lat, lng) = msg.obj as DoubleArray
                    // Both values must be non-zero: for example (0.0, 113.2) is treated as a
                    // missing location and only a toast is shown.
                    if (lat != 0.0 && lng != 0.0) {
                        // The result is the activity's own launching intent with extras added;
                        // country 1 marks a pick from the web page.
                        intent.putExtra("longitude", lng)
                        intent.putExtra("latitude", lat)
                        intent.putExtra("country", 1)
                        setResult(RESULT_OK, intent)
                        finish()
                    } else {
                        Toast.makeText(this@SearchActivity, "该位置不存在", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }


    override fun init() {
        // Adapters are created before the presenter is asked for data, because setHomeTownResult
        // and setPopularResult fill them.
        searchPresenter = SearchPresenter(this)
        mHomeTownAdapter = HomeTownAdapter(this)
        mPopularAdapter = PopularAdapter(this)
        findViewById<RecyclerView>(R.id.id_search_rl).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.id_search_rl)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.id_search_rl)?.adapter = mHomeTownAdapter
        findViewById<RecyclerView>(R.id.id_search_rl2)?.layoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.id_search_rl2)?.adapter = mPopularAdapter
        // Both lists are loaded once at start. Each tab selection reloads the list for that tab.
        searchPresenter?.getHometownData()
        searchPresenter?.getPopularData()
        findViewById<ImageView>(R.id.id_search_back).setOnClickListener { finish() }
        findViewById<TabLayout>(R.id.id_search_tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab gives a null position, which is not 0, so it falls to the popular
                // branch.
                val position = tab?.position
                if (position == 0) {
                    findViewById<RecyclerView>(R.id.id_search_rl).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.id_search_rl2).visibility = View.GONE
                    searchPresenter?.getHometownData()
                } else {
                    findViewById<RecyclerView>(R.id.id_search_rl2).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.id_search_rl).visibility = View.GONE
                    searchPresenter?.getPopularData()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The listener is registered before any text can trigger requestSuggestion, so every
        // answer reaches onGetSuggestionResult.
        mSuggestionSearch = SuggestionSearch.newInstance()
        mSuggestionSearch?.setOnGetSuggestionResultListener(this)

        // This path always queries SuggestionSearch, whatever isDomestic is. It sends the request
        // only when a key event comes with the action.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (event != null) {
                    val kw = findViewById<EditText>(R.id.et_search).text.toString()
                    mSuggestionSearch?.requestSuggestion(
                            SuggestionSearchOption()
                                    .city(SettingPreference.getCity())
                                    .keyword(kw)
                    )
                }
            }
            // Returning false lets the editor's default action handling continue.
            false
        }


        // The watcher calls onTextChanged before afterTextChanged, so isShowRV is already updated
        // when a request is sent. A request is sent on every edit, including the one that clears
        // the box.
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (isDomestic) {
                    mSuggestionSearch?.requestSuggestion(
                            SuggestionSearchOption().city(SettingPreference.getCity())
                                    .keyword(findViewById<EditText>(R.id.et_search).text.toString())
                    )
                } else {
                    // Pass the keyword as a quoted JS string literal
                    findViewById<ShowNovelWebview>(R.id.id_webview).loadUrl("javascript:search(" + JSONObject.quote(findViewById<EditText>(R.id.et_search).text.toString()) + ")")
                }
            }

            // Cleared text sets the flag to false, so the next suggestion answer hides the list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isShowRV = !TextUtils.isEmpty(s.toString())
            }
        })

        findViewById<EditText>(R.id.et_search).setOnFocusChangeListener { v, hasFocus ->
            Log.d("glc", "onFocusChangeListener:$hasFocus")
        }

        // Switching mode does not repeat the current search. It only changes where the next edit
        // is sent, and the strip background shows the mode.
        findViewById<View>(R.id.id_view_domestic).setOnClickListener {
            isDomestic = true
            findViewById<LinearLayout>(R.id.id_ll_search_country).setBackgroundResource(R.drawable.bg_search_domestic)
        }

        findViewById<View>(R.id.id_view_outlands).setOnClickListener {
            isDomestic = false
            findViewById<LinearLayout>(R.id.id_ll_search_country).setBackgroundResource(R.drawable.bg_search_outlands)
        }

        initWebView()
    }

    /**
     * Visibility is set before the empty check. A reply to a cleared box hides the list, and an
     * empty reply still shows the toast.
     */
    override fun onGetSuggestionResult(res: SuggestionResult?) {
        if (isShowRV) {
            findViewById<RecyclerView>(R.id.recycleview_view).visibility = View.VISIBLE
        } else {
            findViewById<RecyclerView>(R.id.recycleview_view).visibility = View.GONE
        }
        allSuggestions = res?.allSuggestions
        if (allSuggestions == null || allSuggestions?.size == 0) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show()
            return
        }
        // Example: five suggestions, two without pt, give three rows, and row 2 maps to rlList[2].
        // If every entry lacks pt, the list is empty and no toast is shown.
        rlList = ArrayList()
        for (suggestionInfo in allSuggestions!!) {
            Log.e("MXL", "数据:$suggestionInfo")
            if (suggestionInfo?.pt != null) {
                rlList!!.add(suggestionInfo!!)
            }
        }
        //用于显示最终列表信息
        if (mPoiItemAdaper == null) {
            mPoiItemAdaper = PoiItemAdapter(rlList!!)
            findViewById<RecyclerView>(R.id.recycleview_view).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recycleview_view).adapter = mPoiItemAdaper
            mPoiItemAdaper!!.notifyDataSetChanged()
        } else {
            mPoiItemAdaper!!.updateData(rlList)
        }
        // Set again on every result. A previous listener is replaced, not added to.
        mPoiItemAdaper!!.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                findViewById<RecyclerView>(R.id.recycleview_view).visibility = View.GONE
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
                findViewById<EditText>(R.id.et_search)?.clearFocus()
                val suggestionInfo = rlList?.get(position) as SuggestionResult.SuggestionInfo
                val longitude = suggestionInfo.pt?.longitude
                val latitude = suggestionInfo.pt?.latitude
                // A non-null longitude means pt was present, so latitude is present too. Country 0
                // marks a domestic pick.
                if (longitude != null) {
                    intent.putExtra("longitude", longitude)
                    intent.putExtra("latitude", latitude)
                    intent.putExtra("country", 0)
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    Toast.makeText(this@SearchActivity, "该位置不存在", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    /**
     * Replaces the list contents instead of adding to them, so reloading a tab does not create
     * duplicates.
     */
    override fun setHomeTownResult(result: List<HomeTownEntity>) {
        mHomeTownAdapter?.clear()
        mHomeTownAdapter?.appendToList(result)
        mHomeTownAdapter?.notifyDataSetChanged()
    }

    override fun setPopularResult(result: List<PopularEntity>) {
        mPopularAdapter?.clear()
        mPopularAdapter?.appendToList(result)
        mPopularAdapter?.notifyDataSetChanged()
    }


    fun initWebView() {
        // The cache is cleared before loading, so the search page is fetched again each time the
        // screen opens.
        findViewById<ShowNovelWebview>(R.id.id_webview)?.clearCache(true)
        findViewById<ShowNovelWebview>(R.id.id_webview)?.loadUrl("https://web.example/sspapiNovel/su/custom/googleMap/getSearch.html")
        val webJavaScriptInterface: WebJavaScriptInterface = WebJavaScriptInterface(this, findViewById<ShowNovelWebview>(R.id.id_webview)!!)
        // Exposed to the page under the name "android", which is how its script reaches sendJson
        // and sendLonlat.
        findViewById<ShowNovelWebview>(R.id.id_webview)?.addJavascriptInterface(webJavaScriptInterface, "android")
        // An empty WebViewClient keeps any navigation inside this WebView instead of handing it to
        // another app.
        findViewById<ShowNovelWebview>(R.id.id_webview)?.webViewClient = object : WebViewClient() {}
        findViewById<ShowNovelWebview>(R.id.id_webview)?.webChromeClient = object : WebChromeClient() {}
        // Touching the page removes focus from the search box and hides the keyboard. Returning
        // false lets the WebView still receive the touch.
        findViewById<ShowNovelWebview>(R.id.id_webview)?.setOnTouchListener { v, event ->
            findViewById<EditText>(R.id.et_search)?.clearFocus()
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window?.decorView?.windowToken, 0)

            return@setOnTouchListener false
        }
    }


    // Bridge called by the search page's JavaScript
    class WebJavaScriptInterface(act: Activity, web: WebView) : JavaInterface(act, web) {
        /**
         * The json field is written before the message is posted so the handler sees this payload.
         * The coordinate fields are then reset; a pick already posted keeps the point it carries.
         */
        @JavascriptInterface
        fun sendJson(json: String) {
            (act as SearchActivity).json = json
            (act as SearchActivity).mHandler.sendEmptyMessage(0)
            (act as SearchActivity).lat = 0.0
            (act as SearchActivity).lng = 0.0
        }

        /**
         * The page passes longitude first. Both fields are written, and message 1 carries the point.
         */
        @JavascriptInterface
        fun sendLonlat(lng: Double, lat: Double) {
            (act as SearchActivity).lat = lat
            (act as SearchActivity).lng = lng
            (act as SearchActivity).mHandler.obtainMessage(1, doubleArrayOf(lat, lng)).sendToTarget()
        }
    }

    /**
     * Tells the page the screen is visible again by calling its onResume function.
     */
    override fun onResume() {
        super.onResume()
        findViewById<ShowNovelWebview>(R.id.id_webview)?.loadUrl("javascript:onResume()")
    }

    /**
     * Calls the page's onPause function when the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        findViewById<ShowNovelWebview>(R.id.id_webview)?.loadUrl("javascript:onPause()")
    }

    override fun layoutID(): Int = R.layout.activity_layout_search
}
