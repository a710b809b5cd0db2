/*
 * Shows one shared, non-cancelable loading dialog through static show and hide calls. A companion
 * field holds the instance: show rebuilds it when a previous hide has cleared it, and hide
 * dismisses it and drops it.
 */
package com.teltenia.tttj.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.databinding.DialogLoadingBinding

class LoadingDialog : BaseDataBindingDialog<DialogLoadingBinding>() {
    companion object {
        private var swapLoadingDialog: LoadingDialog? = LoadingDialog()
        fun show() {
            runCatching {
                // The field is null only after hide, so each show after a hide gets a new fragment
                // instead of a dismissed one.
                if (swapLoadingDialog == null) {
                    swapLoadingDialog = LoadingDialog()
                }
                swapLoadingDialog?.showNow()
            }
        }

        fun hide() {
            // When the fragment is not attached nothing happens, and the field is kept for the
            // next show.
            if (swapLoadingDialog != null && swapLoadingDialog!!.isAdded) {
                runCatching {
                    swapLoadingDialog?.dismissAllowingStateLoss()
                    swapLoadingDialog = null
                }
            }
        }
    }


    override fun getWidthRatio(): Float {
        return 0f
    }

    override fun initView() {
        mBinding.closeIv.visibility = View.GONE
        // Back presses and outside touches do not close it.
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.CENTER)
        var attrs = dialog.window?.attributes
        dialog.window?.attributes = attrs

        return dialog
    }
}
