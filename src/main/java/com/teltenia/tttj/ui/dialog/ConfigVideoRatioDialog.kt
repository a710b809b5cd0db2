/*
 * A bottom-anchored dialog lets the user pick one of four fixed video aspect ratios and reports
 * the pick through a callback. The companion's show puts the current ratio in the arguments bundle
 * and the handler on the new instance, then shows it. initView reads both and keeps the tentative
 * pick in newRatio. Each row tap rebinds every row so only the pick is highlighted. On confirm,
 * the handler runs only when the pick differs from the starting ratio.
 */
package com.teltenia.tttj.ui.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.databinding.DialogConfigVideoRatioBinding
import com.teltenia.tttj.databinding.ItemVideoRatioBinding
import com.teltenia.tttj.utils.getDpToPx
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem
import com.zl.recyclerviewext.vertical

class ConfigVideoRatioDialog: BaseDataBindingDialog<DialogConfigVideoRatioBinding>() {

    companion object {
        private const val CURRENT_RATIO_KEY = "CURRENT_RATIO_KEY"
        fun show(currentRatio: String, selectHandler: (String) -> Unit) {
            ConfigVideoRatioDialog().apply {
                arguments = Bundle().apply {
                    putString(CURRENT_RATIO_KEY, currentRatio)
                }
                // Assigned before showNow; initView closes the dialog when it finds this unset.
                this.selectHandler = selectHandler
            }.showNow()
        }
    }

    /**
     * Full width and 35% of the height, pinned to the bottom edge by the gravity below.
     */
    override fun getWidthRatio() = 1f
    override fun getHeightRatio() = 0.35f
    override fun getGravity() = Gravity.BOTTOM
    private var selectHandler: ((String) -> Unit)? = null
    /**
     * Falls back to an empty string when no ratio was passed, which matches none of the four list
     * entries.
     */
    private val currentRatio: String by lazy { arguments?.getString(CURRENT_RATIO_KEY) ?: "" }
    /**
     * Holds the tentative selection, which changes on each row tap but is reported only on
     * confirm.
     */
    private var newRatio: String? = null

    override fun initView() {
        // A re-created dialog has no handler to report to, so it closes instead.
        if (selectHandler == null) {
            dismissAllowingStateLoss()
            return
        }
        // Seeds the selection from the same argument as currentRatio, so confirming without a tap
        // reports nothing.
        newRatio = arguments?.getString(CURRENT_RATIO_KEY) ?: ""
        mBinding.recyclerView.apply {
            vertical(4, false, true)
            divider(0, getDpToPx(10))
            (itemAnimator as? SimpleItemAnimator)?.apply {
                // Change animations are off so that rebinding a row to flip its selected state
                // does not flash.
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            // Item layouts can only be registered on a multi-type adapter
            val multipleAdapter = adapter as? BaseRvMultipleDataBindingAdapter
                ?: throw RuntimeException("\u4f7f\u7528\u7684\u9002\u914d\u5668\u4e0d\u652f\u6301\u591a\u6837\u5f0f\u5e03\u5c40")
            multipleAdapter.registerItemLayout<ItemVideoRatioBinding, String>(
                context = context,
                layoutRes = R.layout.item_video_ratio,
                dataCls = String::class.java,
                block = { binding, data, _ ->
                    binding.titleTv.text = data
                    binding.root.isSelected = newRatio == data
                    binding.simpleView.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        // The ratio string, such as "16:9", is used directly as the
                        // ConstraintLayout dimension ratio, so the preview box takes that shape.
                        dimensionRatio = data
                    }
                })
            itemClickListener { _, data: String, _ ->
                newRatio = data
                // Rebinds positions 0 to 3, one per list entry, so both the old and the new
                // selection redraw; a longer list would need more calls here.
                refreshItem(0)
                refreshItem(1)
                refreshItem(2)
                refreshItem(3)
            }
            refreshData(listOf("9:16", "4:3", "16:9", "3:4"))
        }

        mBinding.titleView.setBackListener {
            dismissAllowingStateLoss()
        }
        mBinding.titleView.setConfirmListener {
            // For example, opened with "4:3": tapping "16:9" and confirming sends "16:9", while
            // tapping back to "4:3" sends nothing, and the dialog closes either way.
            if (newRatio != currentRatio) {
                newRatio?.apply {
                    selectHandler?.invoke(this)
                }
            }
            dismissAllowingStateLoss()
        }
    }
}
