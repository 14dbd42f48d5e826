/*
 * Runs a purchase screen: init asks PayPresenter for the goods list, which returns through
 * setPayInfo and fills a horizontal list. The pay button, the close icon and the back key all lead
 * to payPresenter.pay for the entry at selectPosition. Outcomes arrive through the
 * PayContract.View callbacks and through an RxBus stream under Constant.PAY_RESULT, where a
 * successful result is sent to verifyPay. verifyOrderSuc then marks the stored user as a member,
 * returns RESULT_OK and closes the screen. mLoading is the one progress dialog that each step
 * relabels, and onDestroy resets selectPosition and drops the RxBus registration.
 */
package com.renvivan.zjksj.activity

import android.app.Activity
import android.graphics.Paint
import android.util.Log
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.renvivan.zjksj.R
import com.renvivan.zjksj.adpter.PayAdapter
import com.renvivan.zjksj.contract.PayContract
import com.renvivan.zjksj.model.PayEntity
import com.renvivan.zjksj.model.PayResultEntity
import com.renvivan.zjksj.model.WeChatPayEntity
import com.renvivan.zjksj.presenter.PayPresenter
import com.renvivan.zjksj.utils.JumpUtils
import com.renvivan.zjksj.widget.CenterDialog
import com.renvivan.zjksj.widget.LoadingDialog
import com.ym.library.Constant
import com.ym.library.base.BaseActivity
import com.ym.library.utils.RxBus
import com.ym.library.utils.SettingPreference
import com.ym.library.utils.Utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList

/**
 * 支付页面
 * */
class PayActivity : BaseActivity(), PayContract.View {


    private var type: String = ""
    /**
     * Starts empty, so the pay handlers, which check isEmpty, do nothing until setPayInfo has
     * supplied the list.
     */
    private var goodlist: List<PayEntity.GoodsListBean> = ArrayList<PayEntity.GoodsListBean>()

    companion object {
        // Index into goodlist of the chosen item; it lives in the companion, so it is a single
        // value that other classes can read and write, which is why onDestroy sets it back to 0.
        var selectPosition: Int = 0
    }

    private lateinit var payPresenter: PayPresenter
    var api: IWXAPI? = null
    var payResultObservable: Observable<PayResultEntity>? = null
    override fun before() {
    }

    override fun init() {

        type = intent.getStringExtra("type")

        findViewById<ImageView>(R.id.pay_close).setOnClickListener {
            CenterDialog.showGoonPay(this, onCloseListener = {
                finish()
            }, onClickListener = {
                if (goodlist.isEmpty()) return@showGoonPay
                showLoading()
                payPresenter.pay("WePay", goodlist[selectPosition].cash)
            })
        }

        // Created before the presenter's first request, so the callbacks have a dialog to relabel
        // through mLoading.
        mLoading = LoadingDialog.getLoadingDialog(this, getString(R.string.wait_ing), true, true)
        payPresenter = PayPresenter(this)

        findViewById<TextView>(R.id.tv_user).setOnClickListener {
            JumpUtils.h5Jump("用户协议", Constant.Param.userAgreementUrl)

        }

        findViewById<TextView>(R.id.tv_privacy).setOnClickListener {
            JumpUtils.h5Jump("隐私政策", Constant.Param.privacyAgreementUrl)
        }

        payPresenter.getPayInfo()
        findViewById<TextView>(R.id.tv_pay)?.setOnClickListener {
            if (goodlist.isEmpty()) return@setOnClickListener
            showLoading()
            payPresenter.pay("WePay", goodlist[selectPosition].cash)
        }

        // Subscribes to pay results posted on RxBus under Constant.PAY_RESULT; observeOn moves
        // handling to the main thread because the handlers touch the dialog, and the empty error
        // lambda keeps stream errors from being rethrown.
        payResultObservable = RxBus.get().register(Constant.PAY_RESULT, PayResultEntity::class.java)
        payResultObservable?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                Log.d("pay", "verifyPay:${it.txt}")
                println("verifyPay payResultObservable------------------------------- order:" + it.txt)
                if (it.isPaySuc) {
                    //订单上传服务器
                    payPresenter.verifyPay(it.txt, it.payType)
                } else {
                    // A failed payment reshows the dialog and then switches it to the fail text,
                    // the same path that requestOrderFail and verifyOrderFail take.
                    showLoading()
                    showResultLoading(false)
                }
            }, {})
        findViewById<TextView>(R.id.tv_privacy).paint.flags = Paint.UNDERLINE_TEXT_FLAG
        findViewById<TextView>(R.id.tv_user).paint.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    fun showLoading() {
        mLoading?.setLoadText(getString(R.string.wait_ing))
        mLoading?.show()
    }

    override fun layoutID(): Int = R.layout.activity_layout_pay

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    override fun setPayInfo(result: PayEntity) {
        goodlist = result.goodsList
        // the default selection must be a valid index of the list
        if (result.goodsList.size > 2)
            // With three or more goods the third one, index 2, is preselected; with fewer,
            // selectPosition keeps its current value, which is 0 at first and after any onDestroy.
            selectPosition = 2
        findViewById<RecyclerView>(R.id.pay_recycleview).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.pay_recycleview).adapter =
            PayAdapter(result.goodsList as ArrayList<PayEntity.GoodsListBean>)
    }

    override fun requestOrderFail() {
        showLoading()
        showResultLoading(false)
    }

    override fun requestOrderSuc() {
        // Order placement succeeded, so the dialog switches to the paying text, with 0 passed as
        // the last argument.
        mLoading?.setResult(true, getString(R.string.pay_ing), 0)
    }

    override fun verifyOrderFail() {
        showLoading()
        showResultLoading(false)
    }

    override fun verifyOrderSuc(payStatus: String) {
        showLoading()
        showResultLoading(true)
        // The dialog is dismissed right after it shows the success text, then RESULT_OK goes back
        // to the caller before the activity finishes.
        mLoading?.dismiss()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun gotopay(result: WeChatPayEntity) {
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APPID)
        api?.registerApp("YOUR_WX_APP_ID")
        // Going on requires the installed WeChat to report an API level of at least
        // Build.PAY_SUPPORTED_SDK_INT; otherwise a toast asks the user to install the client.
        val flag: Boolean =
            api?.wxAppSupportAPI!! >= Build.PAY_SUPPORTED_SDK_INT
        if (!flag) {
            Utils.showToast(this, "请安装微信客户端")
            return
        }
        println("判断当前版本是否支持微信支付$flag")
    }


    protected var mLoading: LoadingDialog? = null

    fun showResultLoading(isPaySuc: Boolean) {
        if (isPaySuc) {
            mLoading?.setResult(true, getString(R.string.pay_success), 1000)
            // On success the cached user info, if any, is saved back with isMember set, so later
            // reads from SettingPreference see the membership.
            val entity = SettingPreference.getUserInfoData()
            if (entity != null) {
                entity.isMember = true
                SettingPreference.saveUserInfo(entity)
            }
        } else {
            mLoading?.setResult(false, getString(R.string.pay_fail), 1000)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Resetting the shared index keeps the next PayActivity from starting on a position taken
        // from a different goods list.
        selectPosition = 0
        if (payResultObservable != null) {
            // Unregistering with the same observable that register returned removes this screen's
            // subscriber from the bus.
            RxBus.get().unregister(Constant.PAY_RESULT, payResultObservable!!)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CenterDialog.showGoonPay(this, onCloseListener = {
                finish()
            }, onClickListener = {
                if (goodlist.isEmpty()) return@showGoonPay
                showLoading()
                payPresenter.pay("WePay", goodlist[selectPosition].cash)
            })
        }
        // Returning false for every key, back included, reports the event as unhandled; on back,
        // the dialog offers the choice to close or to pay.
        return false
    }
}
