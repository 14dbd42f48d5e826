/*
 * Shows the user's profile page. It wires the menu rows to web pages, settings and the pay screen,
 * and redraws the header from cached user info. Each resume fetches user info from AppClient,
 * stores it through SettingPreference and calls refresh. Refresh reads that cache back and
 * switches the page between logged-out, member and non-member states. Returning from the pay
 * screen with RESULT_OK redraws from the cache straight away.
 */
package com.renvivan.zjksj.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.renvivan.zjksj.R
import com.renvivan.zjksj.activity.PayActivity
import com.renvivan.zjksj.activity.SettingActicity
import com.renvivan.zjksj.h5.WebviewActivity
import com.renvivan.zjksj.model.UserInfoEntity
import com.renvivan.zjksj.net.AppClient
import com.ym.library.Constant
import com.ym.library.base.BaseFragment
import com.ym.library.net.BaseObserver
import com.ym.library.net.RxSchedulers
import com.ym.library.utils.SettingPreference

class MyFragment : BaseFragment() {
    /**
     * Later listeners replace earlier ones on the same view. The rl_people_server web listener is
     * overwritten below, and refresh may later swap the id_img_1 listener.
     */
    override fun init(view: View?) {
        requireView().findViewById<RelativeLayout>(R.id.rl_people_server).setOnClickListener {
            val intent = Intent(mActivity, WebviewActivity::class.java)
            intent.putExtra("title", "联系客服")
            intent.putExtra("url", Constant.Param.serviceUrl)
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_feed_back).setOnClickListener {
            val intent = Intent(mActivity, WebviewActivity::class.java)
            intent.putExtra("title", "意见反馈")
            intent.putExtra("url", Constant.Param.FeedBackuUrl)
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_more_aboutus).setOnClickListener {
            val intent = Intent(mActivity, WebviewActivity::class.java)
            intent.putExtra("title", "关于我们")
            intent.putExtra("url", Constant.Param.aboutUsUrl)
            startActivity(intent)
        }

        // The unlock button keeps this listener in every state, so members tapping "去续费" still
        // reach the pay screen.
        requireView().findViewById<TextView>(R.id.unlock_button).setOnClickListener {
            gotoMember()
        }
        requireView().findViewById<ImageView>(R.id.id_img_1).setOnClickListener {
            gotoMember()
        }

        // Replaces the service listener set above with a "coming soon" toast
        requireView().findViewById<RelativeLayout>(R.id.rl_people_server)?.setOnClickListener {
            Toast.makeText(mActivity,"敬请期待！",Toast.LENGTH_SHORT).show()
        }
        // Settings opens as a plain activity, with no result expected back.
        requireView().findViewById<RelativeLayout>(R.id.rl_more_setting)?.setOnClickListener {
            startActivity(Intent(mActivity, SettingActicity::class.java))
        }
    }

    /**
     * Request code 1010 must match the check in onActivityResult, or returning from payment won't
     * trigger a redraw.
     */
    fun gotoMember() {
        val intent = Intent(mActivity, PayActivity::class.java)
        intent.putExtra("type", "me")
        startActivityForResult(intent, 1010)
    }


    /**
     * User info is fetched on every resume, so the header reflects changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    /**
     * On success the result is cached before refresh runs, because refresh reads only from
     * SettingPreference. Failures are ignored, so the page keeps whatever it last showed.
     */
    fun getUserInfo() {
        AppClient.appApi.userInfo()
            .compose(RxSchedulers.observableIO2Main())
            .subscribe(object : BaseObserver<UserInfoEntity>() {

                override fun onSuccess(result: UserInfoEntity) {
                    SettingPreference.saveUserInfo(result)
                    refresh()
                }

                override fun onFailure(e: Throwable, code: String, errorMsg: String) {

                }
            })
    }

    /**
     * Reads only cached data, so it also works from onActivityResult without a network call.
     */
    private fun refresh() {
        val userInfoData = SettingPreference.getUserInfoData()

        // A null cache is treated as logged out and takes the else branch.
        if (userInfoData != null) {
            requireView().findViewById<TextView>(R.id.tv_name).text = userInfoData.nickName
            // The default avatar is set first. Glide then replaces it only when photoUrl is
            // non-empty, so a missing photo still shows a placeholder.
            requireView().findViewById<ImageView>(R.id.iv_avatar)
                .setImageResource(R.drawable.login_avatar)
            // The ID line is updated only when a uid is stored, otherwise tv_phone keeps its
            // previous text.
            if (!TextUtils.isEmpty(SettingPreference.getUid()))
                requireView().findViewById<TextView>(R.id.tv_phone).text =
                    "ID：" + SettingPreference.getUid()

            if (!TextUtils.isEmpty(userInfoData.photoUrl))
            //加载圆形头像图片
                Glide.with(this)
                    .load(userInfoData.photoUrl)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(requireView().findViewById<ImageView>(R.id.iv_avatar))

            // The member branch shows feedback unconditionally and turns the button into a renewal
            // button.
            if (userInfoData.isMember) {//会员
                requireView().findViewById<View>(R.id.rl_feed_back).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(R.id.unlock_button).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.unlock_button).background =
                    context?.resources?.getDrawable(R.mipmap.bnt_yikaitong)
                requireView().findViewById<TextView>(R.id.unlock_button).text = "去续费"
                requireView().findViewById<TextView>(R.id.id_tv_vip).text = "恭喜你已经解锁全部权益"
                requireView().findViewById<ImageView>(R.id.iv_isvip)
                    .setImageResource(R.drawable.vip_2_yello)
                requireView().findViewById<ImageView>(R.id.id_img_vip_icon)
                    .setImageResource(R.mipmap.icon_right_glod)
                // Clears the image's pay-screen listener, so members tapping id_img_1 do nothing.
                requireView().findViewById<ImageView>(R.id.id_img_1)?.setOnClickListener { }
            } else {//非会员
                // For non-members, feedback is shown only when vivo_switch equals 1. Any other
                // value hides it.
                if (Constant.vivo_switch == 1)
                    requireView().findViewById<View>(R.id.rl_feed_back).visibility =
                        View.VISIBLE
                else
                    requireView().findViewById<View>(R.id.rl_feed_back).visibility =
                        View.GONE
                requireView().findViewById<View>(R.id.unlock_button).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.id_tv_vip).text =
                    "恭喜你被全球会员卡砸中~"
                requireView().findViewById<TextView>(R.id.unlock_button).text =
                    "立即领取"
                requireView().findViewById<TextView>(R.id.unlock_button).background =
                    context?.resources?.getDrawable(R.mipmap.bnt_lingqu)
                requireView().findViewById<ImageView>(R.id.iv_isvip)
                    .setImageResource(R.drawable.vip_1_gray)
                requireView().findViewById<ImageView>(R.id.id_img_vip_icon)
                    .setImageResource(R.mipmap.icon_right_gray)
                // Re-attaches the pay listener because an earlier member refresh may have replaced
                // it with an empty one.
                requireView().findViewById<ImageView>(R.id.id_img_1)?.setOnClickListener {
                    gotoMember()
                }
            }
        } else {
            // The logged-out branch leaves rl_feed_back visibility and the id_img_1 listener
            // unchanged from the previous state.
            requireView().findViewById<TextView>(R.id.tv_name).text = "未登陆"
            requireView().findViewById<TextView>(R.id.tv_phone).text = "登录获取更多服务"
            requireView().findViewById<View>(R.id.unlock_button).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_avatar)
                .setImageResource(R.drawable.unlogin_avatar)
            requireView().findViewById<ImageView>(R.id.iv_isvip)
                .setImageResource(R.drawable.vip_1_gray)
            requireView().findViewById<ImageView>(R.id.id_img_vip_icon)
                .setImageResource(R.mipmap.icon_right_gray)
        }
    }

    /**
     * Only a successful return from the gotoMember request redraws. Cancels and other request
     * codes are ignored here, though onResume still refetches.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {//升级会员
            refresh()
        }
    }

    /**
     * Supplies the layout that BaseFragment inflates before init runs.
     */
    override fun layoutID(): Int {
        return R.layout.fragment_three
    }
}
