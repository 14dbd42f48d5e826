/*
 * Runs the launch screen. On first launch, a privacy dialog must be accepted before the
 * SplashPresenter checks permissions. After that, the presenter can hand control back through the
 * SplashContract.View methods, either to open PermissionsActivity or to go on to the main flow.
 * The permissions screen's result decides between finishing and fetching the app config. startMain
 * picks the guide screen or the main screen, but only once a token is stored.
 */
package com.renvivan.zjksj.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.renvivan.zjksj.R
import com.renvivan.zjksj.contract.SplashContract
import com.renvivan.zjksj.presenter.SplashPresenter
import com.renvivan.zjksj.widget.CenterDialog
import com.renvivan.zjksj.widget.PermissionsActivity
import com.ym.library.Constant
import com.ym.library.base.BaseActivity
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.StatusBarUtils

class SplashActivity : BaseActivity(), SplashContract.View {

    /**
     * Created in init with this activity as both context and view; it is nullable, so safe calls
     * made before init do nothing.
     */
    private var splashPresenter: SplashPresenter? = null
    private lateinit var splash_container: FrameLayout
    private lateinit var tv_skipview: TextView

    override fun layoutID(): Int {
        return R.layout.splash_layout
    }

    override fun before() {
        super.before()
        StatusBarUtils.transportStatus(this, resources.getColor(R.color.transparent))
    }

    override fun init() {
        splashPresenter = SplashPresenter(this, this)
        tv_skipview = findViewById(R.id.tv_skipview)
        splash_container = findViewById(R.id.splash_container)
        // First launch: the privacy protocol has to be accepted before the permission check
        if (SettingPreference.isFirstPPD()) {
            CenterDialog.showPrivacyProtocol(this, View.OnClickListener {
                SettingPreference.setFirstPPD(false)
                splashPresenter?.checkPermissions()
            })
        } else {
            splashPresenter?.checkPermissions()
        }
    }

    override fun getDestroyed(): Boolean {
        return false
    }

    override fun jumpPage() {
        startMain()
    }

    override fun jumpPermissionsPage() {
        val intent =
                Intent(this, PermissionsActivity::class.java)
        // The permission list comes from SplashPresenter.PERMISSIONS, and the result comes back to
        // onActivityResult under REQUEST_CODE_ASK_PERMISSIONS.
        intent.putExtra(PermissionsActivity.EXTRA_PERMISSIONS, SplashPresenter.PERMISSIONS)
        ActivityCompat.startActivityForResult(this, intent,
            Constant.REQUEST_CODE_ASK_PERMISSIONS, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The activity finishes only for resultCode 1 on this request; every other combination,
        // including other request codes or a cancel (resultCode 0), goes on to getAppConfig.
        if (requestCode == Constant.REQUEST_CODE_ASK_PERMISSIONS && resultCode == 1) {
            finish()
        } else {
            splashPresenter?.getAppConfig()
        }
    }

    fun startMain() {
        // With no stored token nothing happens, and the splash screen stays open.
        if (TextUtils.isEmpty(SettingPreference.getToken())) {
            return
        }
        // The guide page is shown first until it has been seen
        if (SettingPreference.getIsShowGuide()) {
            startActivity(Intent(this, NewPeopleActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

}
