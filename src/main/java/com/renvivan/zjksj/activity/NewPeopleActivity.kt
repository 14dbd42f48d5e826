/*
 * Shows a full-screen newcomer page whose status bar is made transparent in before(); its one
 * button opens MainActivity and finishes this activity, so back does not return here.
 */
package com.renvivan.zjksj.activity

import android.content.Intent
import android.widget.Button

import com.renvivan.zjksj.R
import com.ym.library.base.BaseActivity
import com.ym.library.utils.StatusBarUtils

class NewPeopleActivity : BaseActivity() {
    override fun before() {
        super.before()
        StatusBarUtils.transportStatus(this, resources.getColor(R.color.transparent))
    }
    override fun init() {
        findViewById<Button>(R.id.id_btn_jump_home).setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun layoutID(): Int = R.layout.activity_layout_new_people
}
