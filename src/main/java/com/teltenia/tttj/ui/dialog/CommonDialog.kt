/*
 * Shows a generic two-button dialog whose title and tips text travel in the fragment arguments
 * bundle, while the confirm callback is kept as a plain field. The texts are read lazily, with a
 * missing value becoming an empty string. Confirm runs the callback and then dismisses, and cancel
 * just dismisses.
 */
package com.teltenia.tttj.ui.dialog

import android.os.Bundle
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.databinding.DialogCommonBinding

/**
 * 通用弹窗
 */
class CommonDialog : BaseDataBindingDialog<DialogCommonBinding>() {

    companion object {

        private const val TITLE_KEY = "TITLE_KEY"
        private const val TIPS_KEY = "TIPS_KEY"

        fun show(title: String, tips: String, confirmListener: () -> Unit) {
            val dialog = CommonDialog()
            val bundle = Bundle()
            bundle.putString(TITLE_KEY, title)
            bundle.putString(TIPS_KEY, tips)
            dialog.arguments = bundle
            dialog.confirmListener = confirmListener
            dialog.showNow()
        }
    }

    /**
     * The callback lives only in memory, not in the arguments bundle, so a dialog recreated from
     * saved state has none, and confirm then only dismisses.
     */
    private var confirmListener: (() -> Unit)? = null
    private val title: String by lazy { arguments?.getString(TITLE_KEY).orEmpty() }
    private val tips: String by lazy { arguments?.getString(TIPS_KEY).orEmpty() }

    override fun initView() {
        mBinding.titleTv.text = title
        mBinding.tipsTv.text = tips

        mBinding.cancelTv.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.confirmTv.setOnClickListener {
            confirmListener?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun getWidthRatio(): Float {
        return 0.85f
    }
}
