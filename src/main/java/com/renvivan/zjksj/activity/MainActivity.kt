/*
 * Hosts a bottom-tab screen with three panels and switches among them by hiding and showing
 * fragments inside R.id.fm_container. init may first show a newcomer dialog, then paints the first
 * tab's icon and label colors and calls addMainTabFragment with value. It also wires each of the
 * three tab rows to set value, switch the panel and recolor the tabs. addMainTabFragment reuses a
 * fragment already registered under the tag "fragment" plus index, or creates and caches one. It
 * records the visible fragment in mCurrentShowFragment, which onActivityResult uses to forward
 * results.
 */
package com.renvivan.zjksj.activity

import android.content.Intent
import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.renvivan.zjksj.R
import com.renvivan.zjksj.fragment.GoogleMapFragment
import com.renvivan.zjksj.fragment.MyFragment
import com.renvivan.zjksj.fragment.VRFragment
import com.renvivan.zjksj.widget.CenterDialog
import com.ym.library.base.BaseActivity
import com.ym.library.utils.SettingPreference

class MainActivity : BaseActivity() {

    /**
     * Cached panel instances, created lazily by addMainTabFragment the first time their tab is
     * chosen and the manager holds no fragment with that tab's tag.
     */
    private var mHomeFragment: GoogleMapFragment? = null
    private var mVrFragment: VRFragment? = null
    private var mUserFragment: MyFragment? = null
    /**
     * Prefix for fragment tags: index 0 gives "fragment0" and index 2 gives "fragment2", so each
     * tab's fragment can be found again in the manager.
     */
    private val fragmentTag = "fragment"
    /**
     * Fragment shown last; it is hidden before the next one is shown, and it receives forwarded
     * onActivityResult calls.
     */
    private var mCurrentShowFragment: Fragment? = null
    private var mFragmentManager: FragmentManager? = null
    /**
     * Index of the selected tab, 0, 1 or 2, as passed to addMainTabFragment.
     */
    var value = 0


    override fun layoutID(): Int = R.layout.activity_main

    override fun init() {

        showNewPeoleDialog()

        findViewById<ImageView>(R.id.id_home_img).setImageResource(R.mipmap.tab_home_select)
        findViewById<ImageView>(R.id.id_my_img).setImageResource(R.mipmap.tab_my_unselect)

        findViewById<TextView>(R.id.id_home_tv).setTextColor(Color.parseColor("#555DFE"))
        findViewById<TextView>(R.id.id_my_tv).setTextColor(Color.parseColor("#6D7278"))

        mFragmentManager = supportFragmentManager

        // Needs mFragmentManager set on the line above, because addMainTabFragment reaches the
        // manager through that nullable field and would build no transaction without it.
        addMainTabFragment(value)

        //主页
        findViewById<LinearLayout>(R.id.id_ll_one).setOnClickListener {
            value = 0
            addMainTabFragment(value)
            findViewById<ImageView>(R.id.id_home_img).setImageResource(R.mipmap.tab_home_select)
            findViewById<ImageView>(R.id.id_my_img).setImageResource(R.mipmap.tab_my_unselect)

            findViewById<TextView>(R.id.id_home_tv).setTextColor(Color.parseColor("#555DFE"))
            findViewById<TextView>(R.id.id_my_tv).setTextColor(Color.parseColor("#6D7278"))

        }

        //VR
        findViewById<LinearLayout>(R.id.id_ll_two).setOnClickListener {
            // The VR tab has no icon or label of its own here, so choosing it only sets both the
            // home and my views to their unselected look.
            value = 1
            addMainTabFragment(value)
            findViewById<ImageView>(R.id.id_home_img).setImageResource(R.mipmap.tab_home_unselect)
            findViewById<ImageView>(R.id.id_my_img).setImageResource(R.mipmap.tab_my_unselect)
            findViewById<TextView>(R.id.id_home_tv).setTextColor(Color.parseColor("#6D7278"))
            findViewById<TextView>(R.id.id_my_tv).setTextColor(Color.parseColor("#6D7278"))

        }
        //我的
        findViewById<LinearLayout>(R.id.id_ll_three).setOnClickListener {
            value = 2
            addMainTabFragment(value)
            findViewById<ImageView>(R.id.id_home_img).setImageResource(R.mipmap.tab_home_unselect)
            findViewById<ImageView>(R.id.id_my_img).setImageResource(R.mipmap.tab_my_select)
            findViewById<TextView>(R.id.id_home_tv).setTextColor(Color.parseColor("#6D7278"))
            findViewById<TextView>(R.id.id_my_tv).setTextColor(Color.parseColor("#555DFE"))

        }
    }

    /**
     * 弹出 新人福利，再去看看对话框
     * */
    fun showNewPeoleDialog() {
        //判断是否是vip，是否显示新人引导页
        if (SettingPreference.getIsShowGuide() && SettingPreference.getVip() == 0) {
            // The dialog is shown only while the guide flag is set and getVip() returns 0; an
            // empty callback is passed, so this activity adds no handling of its own.
            CenterDialog.showNewPeopleDialog(this) {
            }
        } else {
            // Every other case clears the guide flag, so once getVip() is not 0 at this check,
            // later launches skip the dialog even if that value changes.
            SettingPreference.setIsShowGuide(false)
        }
    }

    /**
     * 显示首页
     *
     * @param index 0首页，1 VR，2我的
     */
    private fun addMainTabFragment(index: Int) {
        // Looks first for a fragment the manager already holds under this tag, such as one
        // restored after recreation, so no second copy is made.
        var fragment: Fragment? = mFragmentManager?.findFragmentByTag(fragmentTag + index)
        if (fragment == null) {
            when (index) {
                0 -> {
                    if (mHomeFragment == null) {
                        mHomeFragment = GoogleMapFragment()
                    }
                    fragment = mHomeFragment
                }
                1 -> {
                    if (mVrFragment == null) {
                        mVrFragment = VRFragment()
                    }
                    fragment = mVrFragment
                }
                2 -> {
                    if (mUserFragment == null) {
                        mUserFragment = MyFragment()
                    }
                    fragment = mUserFragment
                }
            }

        }

        // An index other than 0, 1 or 2 yields no fragment, and the method returns without
        // changing the visible panel.
        if (fragment == null) {
            return
        }

        val ft = mFragmentManager?.beginTransaction()
        if (!fragment.isAdded) {
            // This second tag lookup skips add when the manager already holds a fragment with the
            // same tag, so one tag never maps to two added fragments.
            if (supportFragmentManager.findFragmentByTag(fragmentTag + index) == null) {
                ft?.add(R.id.fm_container, fragment, fragmentTag + index)
            }
        }
        // Hiding the previous fragment instead of removing it keeps its view and state for when
        // its tab is chosen again; tapping the same tab twice hides and then shows it in one
        // transaction, so it ends visible.
        if (mCurrentShowFragment != null) {
            ft?.hide(mCurrentShowFragment!!)
        }
        ft?.show(fragment)
        // commitAllowingStateLoss lets the switch go through even after state has been saved, and
        // executePendingTransactions applies it at once, so the fragment is added before
        // mCurrentShowFragment points at it.
        ft?.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
        mCurrentShowFragment = fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results go only to the visible fragment; hidden tabs do not receive them.
        mCurrentShowFragment?.onActivityResult(requestCode, resultCode, data)

    }


}
