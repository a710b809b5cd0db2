/*
 * Shows a full-screen, non-cancelable loading dialog that plays an animated GIF and has two
 * buttons that close it, managed through one shared companion instance. show creates the instance
 * when the field is null and shows it, and hide dismisses an attached instance and clears the
 * field. runCatching swallows any exception thrown inside either call.
 */
package com.teltenia.tttj.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.databinding.DialogPlusLoadingBinding

class LoadingPlusDialog : BaseDataBindingDialog<DialogPlusLoadingBinding>() {
    companion object {
        private var swapLoadingDialog: LoadingPlusDialog? = LoadingPlusDialog()
        fun show() {
            runCatching {
                if (swapLoadingDialog == null) {
                    swapLoadingDialog = LoadingPlusDialog()
                }
                swapLoadingDialog?.showNow()
            }
        }

        /**
         * Only an attached instance is dismissed and cleared; otherwise the field stays as it is.
         */
        fun hide() {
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


        // Glide decodes the raw resource as an animated GIF and plays it in the title image.
        Glide.with(mBinding.ivTitle).asGif()
            .load(R.raw.tuiju)
            .into(mBinding.ivTitle)

        // Both buttons dismiss with state loss allowed, so a click after the host's state has been
        // saved does not throw.
        mBinding.tvWait.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }


        // Back presses and outside touches are ignored, so only the two buttons or hide close the
        // dialog.
        setCancelable(false)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.setGravity(Gravity.CENTER)
        //让dialog背景透明，否则会在圆角背后出现直角背景。
        var attrs = dialog.window?.attributes
        dialog.window?.attributes = attrs


        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        //设置此属性才能全屏
        attrs?.width = WindowManager.LayoutParams.MATCH_PARENT
        attrs?.height = WindowManager.LayoutParams.MATCH_PARENT

        return dialog
    }
}
