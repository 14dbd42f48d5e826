/*
 * Shows a full-screen Baidu panorama for coordinates passed in the launching intent. init reads
 * the coordinates and wires the close button. It then makes sure the application-wide BMapManager
 * exists, caches the PanoramaView, clears its banner container, and finally configures and loads
 * the panorama. A load error closes the screen, and the view is destroyed in onDestroy before the
 * superclass call.
 */
package com.renvivan.zjksj.activity

import android.annotation.SuppressLint
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.lbsapi.BMapManager
import com.baidu.lbsapi.panoramaview.PanoramaRequest
import com.baidu.lbsapi.panoramaview.PanoramaView
import com.baidu.lbsapi.panoramaview.PanoramaViewListener
import com.renvivan.zjksj.R
import com.renvivan.zjksj.application.BaseApplication
import com.ym.library.base.BaseActivity

class StreetscapeActivity : BaseActivity() {
    private var mPanoView: PanoramaView? = null

    /**
     * Both default to -1.0, which is used when the intent lacks the extra; loading still goes
     * ahead with that value.
     */
    private var lat: Double = -1.0
    private var lon: Double = -1.0

    override fun layoutID(): Int {
        return R.layout.activity_layout_street_scape
    }

    // Hides the status bar and the navigation bar
    @SuppressLint("ObsoleteSdkInt")
    private fun hideStatusNavigationBar() {
        // Below API 16 only the window fullscreen flag is set, so the navigation bar stays. From
        // 16 on, the system UI flags also hide the navigation bar and let the layout extend under
        // both bars.
        if (Build.VERSION.SDK_INT < 16) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            val decorView: View = window.decorView
            val uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            decorView.systemUiVisibility = uiOptions
        }
    }

    override fun before() {
        super.before()
        hideStatusNavigationBar()
    }

    override fun init() {
        lat = intent.getDoubleExtra("currentLatitude", -1.0)
        lon = intent.getDoubleExtra("currentLongitude", -1.0)
        // Safe call: if the layout lacks panorama_close, no listener is attached and init carries
        // on.
        findViewById<RelativeLayout>(R.id.panorama_close)?.let {
            it.setOnClickListener {
                this@StreetscapeActivity.finish()
            }
        }

        // The manager is created before testPanoByType configures and loads the panorama.
        initBMapManager()
        initView()
        // Clears the container holding the panorama's banner
        findViewById<PanoramaView>(R.id.panorama)?.post {
            (findViewById<PanoramaView>(R.id.panorama)?.findViewById<TextView>(R.id.banner_view)
                ?.parent as RelativeLayout).removeAllViews()
        }
        testPanoByType()
    }

    /**
     * Creates the BMapManager held by the application if there is none yet.
     */
    private fun initBMapManager() {
        val app = application as BaseApplication

        // The manager is held on the application, so it is created once and reused by later
        // launches of this screen.
        if (app.mBMapManager == null) {
            app.mBMapManager = BMapManager(applicationContext)
            app.mBMapManager?.init(BaseApplication.MyGeneralListener())
        }
    }

    private fun initView() {
        mPanoView = findViewById(R.id.panorama)
    }

    /**
     * Configures the panorama view and loads the panorama at the given coordinates.
     */
    private fun testPanoByType() {
        mPanoView?.setShowTopoLink(true)
        mPanoView?.setPanoramaViewListener(object : PanoramaViewListener {
            override fun onCustomMarkerClick(key: String) {}

            override fun onLoadPanoramaBegin() {}

            // Only logs the result JSON; a successful load needs no further handling here.
            override fun onLoadPanoramaEnd(json: String) {
                Log.e("MXL", "onLoadPanoramaEnd$json")
            }

            override fun onLoadPanoramaError(error: String) {
                Log.e("MXL", "onLoadPanoramaError:$error")
                // A failed load ends the activity instead of leaving an empty view on screen.
                finish()
            }

            override fun onDescriptionLoadEnd(json: String) {}

            override fun onMessage(msgName: String, msgType: Int) {}

            override fun onMoveEnd() {}

            override fun onMoveStart() {}

        })
        mPanoView?.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionMiddle)
        // Longitude comes first in this call, so swapping lat and lon here would load a different
        // place.
        mPanoView?.setPanorama(lon, lat, 2)
        mPanoView?.setIndoorAlbumVisible()

    }

    /**
     * Queries panorama info by lat/lon, Mercator coordinates and uid on a background thread.
     */
    private fun testPanoramaRequest() {

        Thread {
            val mPanoRequest = PanoramaRequest.getInstance(this)
            mPanoRequest.getPanoramaInfoByLatLon(116.32085, 40.029233)
            mPanoRequest.getPanoramaInfoByMercator(12948920, 4842480)
            val panoramaInfoByUid =
                mPanoRequest.getPanoramaInfoByUid("bff8fa7deabc06b9c9213da4")
            panoramaInfoByUid.hasStreetPano()
        }.start()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Releases the panorama before the superclass teardown; the safe call tolerates a destroy
        // that happens before initView has run.
        mPanoView?.destroy()
        super.onDestroy()
    }
}
