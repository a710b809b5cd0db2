/*
 * Shows four fixed aspect ratios as selectable previews and reports a newly chosen ratio. In
 * initView the current ratio is copied from the arguments into newRatio. Each item's binder
 * compares its ratio with newRatio to set the selected state and uses the ratio text as the
 * preview view's dimensionRatio. A click on a different ratio updates newRatio, rebinds all four
 * items and passes the ratio to selectHandler. Clicking the ratio that is already selected does
 * nothing.
 */
package com.teltenia.tttj.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.databinding.FragmentReeditRatioBinding
import com.teltenia.tttj.databinding.ItemReeditVideoRatioBinding
import com.teltenia.tttj.utils.dpToPx
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem
import com.zl.recyclerviewext.vertical

class ReeditRatioFragment: BaseFragment<FragmentReeditRatioBinding>() {
    private var selectHandler: ((String) -> Unit)? = null
    /**
     * An empty string matches no item, so nothing is highlighted until a ratio is passed in or
     * clicked.
     */
    private var newRatio = ""

    companion object {
        private const val CURRENT_RATIO_KEY = "CURRENT_RATIO_KEY"

        fun newInstance(currentRatio: String, selectHandler: (String) -> Unit)
            : ReeditRatioFragment {
            val fragment = ReeditRatioFragment()
            val args = Bundle()
            args.putString(CURRENT_RATIO_KEY, currentRatio)
            fragment.arguments = args
            fragment.selectHandler = selectHandler
            return fragment
        }
    }

    override fun prepareData(arguments: Bundle?) {
        
    }

    override fun initView() {
        // A missing argument or key yields the empty string rather than null.
        newRatio =  arguments?.getString(CURRENT_RATIO_KEY)?: ""
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            vertical(4, reverseLayout = true)
            divider(0, 10.dpToPx)
            (itemAnimator as? SimpleItemAnimator)?.let {
                it.supportsChangeAnimations = false
                it.changeDuration = 0
            }
            // An adapter already set is kept, and a new multi-layout adapter is created only when
            // none exists.
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            // Item layouts can only be registered on the multi-layout adapter
            val multipleAdapter = adapter as? BaseRvMultipleDataBindingAdapter
            if (multipleAdapter != null) {
                multipleAdapter.registerItemLayout(
                    context,
                    R.layout.item_reedit_video_ratio,
                    String::class.java
                ) { binding: ItemReeditVideoRatioBinding, data: String, _: Int ->
                    binding.titleTv.text = data
                    // The root's selected state carries the highlight, for drawables or colors
                    // that react to selection.
                    binding.root.isSelected = newRatio == data
                    val layoutParams = binding.simpleView.layoutParams as ConstraintLayout.LayoutParams
                    // The ratio string is used as a width:height value, so "16:9" shapes the
                    // preview at sixteen by nine when the layout leaves one side
                    // match-constrained.
                    layoutParams.dimensionRatio = data
                    binding.simpleView.layoutParams = layoutParams
                }
            } else {
                // This is reached only when an adapter of another type was already attached.
                throw RuntimeException("\u4f7f\u7528\u7684\u9002\u914d\u5668\u4e0d\u652f\u6301\u591a\u6837\u5f0f\u5e03\u5c40")
            }
            itemClickListener { _: View, data: String, _: Int ->
                if (newRatio != data) {
                    newRatio = data
                    // Positions 0 to 3 are the whole list, so both the previously selected row and
                    // the new one rebind; these positions must match the list size.
                    refreshItem(0)
                    refreshItem(1)
                    refreshItem(2)
                    refreshItem(3)
                    selectHandler?.invoke(newRatio)
                }
            }
            // These strings serve as both labels and dimensionRatio values, so they must stay in
            // width:height form.
            refreshData(listOf(
                "9:16",
                "4:3",
                "16:9",
                "3:4",
            ))
        }
    }

    override fun initData() {

    }

    override fun initEvent() {

    }
}
