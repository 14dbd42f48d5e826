/*
 * Builds the app's centered pop-up dialogs: a privacy consent prompt with tappable agreement
 * links, a continue-paying prompt and a new-user prompt. Each builder creates a themed Dialog and
 * passes it to showBottomDialog. That call inflates the layout, sets it as the dialog content,
 * sizes the window and returns the root view. The builder then wires click handlers on child views
 * of that root and shows the dialog. Clicks reach the caller through View.OnClickListener
 * arguments, while the agreement links open web pages through JumpUtils.h5Jump.
 */
package com.renvivan.zjksj.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.renvivan.zjksj.R
import com.renvivan.zjksj.utils.JumpUtils
import com.ym.library.AppliContext
import com.ym.library.Constant
import com.ym.library.utils.PhoneUtils
import com.ym.library.utils.SettingPreference

object CenterDialog {


    /**
     * Inflates layout into setHeadDialog and stretches its window to the full screen width, but
     * does not show it, so callers still call show(). It returns the inflated root so callers can
     * look up child views.
     */
    fun showBottomDialog(
        layout: Int,
        activity: Context,
        setHeadDialog: Dialog,
        animation: Int,
        gravity: Int
    ): View {
        val view: View = View.inflate(activity, layout, null)
        setHeadDialog.setContentView(view)
        val dialogWindow = setHeadDialog.window
        dialogWindow?.setGravity(gravity)

        // 设置指定的宽高
        val lp = dialogWindow?.attributes
        // Clearing the decor view padding lets the content reach the screen edges once the width
        // equals the screen width.
        dialogWindow?.decorView?.setPadding(0, 0, 0, 0)
        // lp is null when the dialog has no window; then no size is applied and every window call
        // is skipped.
        if (lp != null) {
            lp.width = PhoneUtils.getScreenWidth(AppliContext.get())
        }
        // Only top-anchored dialogs also take the full screen height; the others keep the height
        // set by the theme or layout.
        if (gravity == Gravity.TOP) {
            if (lp != null) {
                lp.height = PhoneUtils.getScreenHeight(AppliContext.get())
            }
        }
        dialogWindow?.attributes = lp
        //设置dialog动画
        if (animation > 0) {
            dialogWindow?.setWindowAnimations(animation)
        }
        return view
    }


    /**
     * Shows a consent dialog that stays open until the agree button is tapped; listener runs only
     * after that tap.
     */
    fun showPrivacyProtocol(
        activity: Activity, listener: View.OnClickListener?
    ) {
        val dialog: Dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme)
        val view: View = showBottomDialog(R.layout.dialog_privacy_protocol_view, activity, dialog, 0, Gravity.CENTER)
        val descTv: TextView = view.findViewById(R.id.id_dialog_privacy_protocol_desc)
        val cancelTv: TextView = view.findViewById(R.id.cancel_button)
        val commitTv: TextView = view.findViewById(R.id.privacy_protocol_button)
        // Declining only shows a toast asking for consent and leaves the dialog open, so the user
        // stays on the prompt.
        cancelTv.setOnClickListener {
            val toast: Toast = Toast.makeText(
                AppliContext.get(), "您继续同意提示内容方可使用本软件", Toast.LENGTH_LONG
            )
            toast?.let {
                it.setGravity(Gravity.BOTTOM, 0, 0)
                it.show()
            }

        }
        val userProtocol = object : ClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.h5Jump("用户协议", Constant.Param.userAgreementUrl)
            }
        }
        val yinSiProtocol = object : ClickableSpan() {
            override fun onClick(widget: View) {
                JumpUtils.h5Jump("隐私政策", Constant.Param.privacyAgreementUrl)
            }
        }
        val builder: SpannableStringBuilder =
            SpannableStringBuilder("你可阅读《隐私政策》及《用户协议》了解详细信息。如你同意，请点击“同意”开始接收我们的服务。")
        // Offsets are character indices into the text above, with an exclusive end. 4 to 10 covers
        // 《隐私政策》 at indices 4 through 9, and 11 to 17 covers 《用户协议》 at 11 through 16. Any edit to
        // the sentence means recomputing all four ranges.
        builder.setSpan(yinSiProtocol, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(userProtocol, 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#44a1ff")), 11, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        descTv.text = builder;
        // Without LinkMovementMethod, taps on the ClickableSpans are never delivered to their
        // onClick.
        descTv.movementMethod = LinkMovementMethod.getInstance();
        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        commitTv.setOnClickListener {
            dialog.dismiss()
            listener?.onClick(it)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    /**
     * Shows a tappable content image with a close icon, and returns the dialog so the caller can
     * dismiss it later.
     */
    fun showGoonPay(
        activity: Activity,
        onCloseListener: View.OnClickListener,
        onClickListener: View.OnClickListener
    ): Dialog {
        val dialog: Dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme75)
        val view: View = showBottomDialog(R.layout.dialog_layout_go_on_pay, activity, dialog, 0, Gravity.CENTER)
        val close: ImageView = view.findViewById(R.id.id_img_close)
        val contentImg: ImageView = view.findViewById(R.id.id_img_content)
        // Here onCloseListener runs while the dialog is still showing and the dialog is dismissed
        // after it, unlike the content click below.
        close.setOnClickListener {
            onCloseListener.onClick(it)
            dialog.dismiss()
        }
        contentImg.setOnClickListener {
            dialog.dismiss();
            onClickListener.onClick(it)
        }
        // An outside tap closes the dialog without calling either listener.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        return dialog
    }


    /**
     * Both the content image and the close icon call SettingPreference.setIsShowGuide(false)
     * before or after dismissing. Only the content image forwards the click to onClickListener.
     */
    fun showNewPeopleDialog(activity: Activity, onClickListener: View.OnClickListener): Dialog {
        val dialog: Dialog = Dialog(activity, R.style.UpdateVersionCompatDialogTheme75)
        val view: View = showBottomDialog(R.layout.dialog_layout_new_people, activity, dialog, 0, Gravity.CENTER)
        val contentImg: ImageView = view.findViewById(R.id.id_new_people_content)
        val dismissImg: ImageView = view.findViewById(R.id.id_new_people_close)

        contentImg.setOnClickListener {
            SettingPreference.setIsShowGuide(false);
            dialog.dismiss()
            onClickListener.onClick(it)
        }
        dismissImg.setOnClickListener {
            dialog.dismiss()
            SettingPreference.setIsShowGuide(false);
        }
        // Closing by an outside tap skips setIsShowGuide(false), so the stored flag is left as it
        // was.
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        return dialog
    }


}
