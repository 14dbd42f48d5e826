/*
 * Builds the settings screen: a back button closes it, two rows open in-app web pages for the user
 * agreement and privacy policy through JumpUtils.h5Jump, and one further row is shown or hidden
 * depending on Constant.vivo_switch.
 */
package com.renvivan.zjksj.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.renvivan.zjksj.R
import com.renvivan.zjksj.utils.JumpUtils
import com.ym.library.Constant
import com.ym.library.base.BaseActivity

class SettingActicity : BaseActivity() {
    override fun layoutID(): Int {
        return R.layout.activity_setting
    }

    override fun init() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<RelativeLayout>(R.id.rl_user).setOnClickListener {
            JumpUtils.h5Jump("用户协议", Constant.Param.userAgreementUrl)
        }
        findViewById<RelativeLayout>(R.id.rl_pricay).setOnClickListener {
            JumpUtils.h5Jump("隐私政策", Constant.Param.privacyAgreementUrl)
        }
        // Any value other than 0, not just 1, makes the row visible.
        if (Constant.vivo_switch == 0) {
            findViewById<RelativeLayout>(R.id.rl_zhuxiao).setVisibility(View.GONE)
        } else {
            findViewById<RelativeLayout>(R.id.rl_zhuxiao).setVisibility(View.VISIBLE)
        }
        findViewById<RelativeLayout>(R.id.rl_zhuxiao).setOnClickListener {
        }

    }
}
