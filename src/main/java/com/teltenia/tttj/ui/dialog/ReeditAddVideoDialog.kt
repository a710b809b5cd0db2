/*
 * Bottom dialog offering two ways to add videos, reporting results as a list through one callback
 * set by show before display. The URL path closes this dialog first and wraps its single URL in a
 * list; the gallery path closes only after videos return.
 */
package com.teltenia.tttj.ui.dialog

import android.view.Gravity
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.databinding.DialogReeditAddVideoBinding
import com.teltenia.tttj.utils.selectMultiVideo

/**
 * 重新编辑添加视频
 */
class ReeditAddVideoDialog : BaseDataBindingDialog<DialogReeditAddVideoBinding>() {

    companion object {
        fun show(successListener: (List<String>) -> Unit) =
            ReeditAddVideoDialog().apply {
                this.successListener = successListener
            }
                .showNow()
    }

    /**
     * Stays null unless set through show, so any results are then silently dropped.
     */
    private var successListener: ((List<String>) -> Unit)? = null

    override fun initView() {
        mBinding.apply {
            cancelTv.setOnClickListener {
                dismissAllowingStateLoss()
            }
            urlImportTv.setOnClickListener {
                dismissAllowingStateLoss()
                UrlImportDialog.show(true) { url ->
                    successListener?.invoke(listOf(url))
                }
            }
            photoImportTv.setOnClickListener {
                requireContext().selectMultiVideo { videos ->
                    successListener?.invoke(videos)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun getGravity() = Gravity.BOTTOM

    /**
     * Full screen width, matching the bottom gravity above.
     */
    override fun getWidthRatio() = 1F
}
