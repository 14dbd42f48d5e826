/*
 * Inflates a layout into a dialog the caller supplies and stretches that dialog's window across
 * the screen, anchored at the given gravity, with optional window animations.
 */
package com.ym.library.base

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.ym.library.AppliContext
import com.ym.library.utils.PhoneUtils

open class BaseDialog {
    /**
     * Returns the inflated root view so the caller can bind its children; nothing here calls show,
     * so the caller shows the dialog.
     */
    fun showBottomDialog(layout: Int, activity: Context, setHeadDialog: Dialog, animation: Int, gravity: Int): View {
        val view = View.inflate(activity, layout, null)
        setHeadDialog.setContentView(view)

        val window = setHeadDialog.window
        if (null != window) {
            window.setGravity(gravity)
        }
        val attributes = window!!.attributes
        // Clearing the decor view padding lets the content reach the screen edges.
        window.decorView.setPadding(0, 0, 0, 0)
        attributes.width = PhoneUtils.getScreenWidth(AppliContext.get())
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        if (gravity == Gravity.TOP) {
            attributes.height = PhoneUtils.getScreenHeight(AppliContext.get())
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setAttributes(attributes)
        // An animation id of 0 or below keeps the window's default animations.
        if (animation > 0) window.setWindowAnimations(animation)
        return view
    }
}
