package com.renvivan.zjksj.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.renvivan.zjksj.R

/**
 * A small dialog with a spinner and a line of text; setResult swaps the spinner for the outcome.
 */
class LoadingDialog private constructor(activity: Activity) :
    Dialog(activity, R.style.UpdateVersionCompatDialogTheme) {
    private val progress: ProgressBar
    private val text: TextView

    init {
        setContentView(R.layout.dialog_loading)
        progress = findViewById(R.id.loading_progress)
        text = findViewById(R.id.loading_text)
    }

    fun setLoadText(loadText: String) {
        progress.visibility = View.VISIBLE
        text.text = loadText
        text.setTextColor(Color.WHITE)
    }

    /**
     * Shows the outcome in place of the spinner; a dismissAfterMs above 0 closes the dialog then.
     */
    fun setResult(ok: Boolean, resultText: String, dismissAfterMs: Long) {
        progress.visibility = View.GONE
        text.text = resultText
        text.setTextColor(Color.parseColor(if (ok) "#4CD964" else "#FF5A5A"))
        if (dismissAfterMs > 0) text.postDelayed({ dismiss() }, dismissAfterMs)
    }

    companion object {
        fun getLoadingDialog(activity: Activity, loadText: String, cancelable: Boolean, cancelOutside: Boolean): LoadingDialog {
            val dialog = LoadingDialog(activity)
            dialog.setLoadText(loadText)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelOutside)
            return dialog
        }
    }
}
