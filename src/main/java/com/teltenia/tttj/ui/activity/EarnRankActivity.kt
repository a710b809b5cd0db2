/*
 * Shows a paged ranking of tasks with pull-to-refresh and load-more. initView configures the list
 * once and registers how each TaskBean binds to item_home_task. Both list listeners route to
 * requestData, which asks TaskViewModel for the "rank" list of one page and pushes the result into
 * the list. The launch helper sends logged-out users to login instead of opening the screen.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ruffian.library.widget.RTextView
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.databinding.ActivityEarnRankBinding
import com.teltenia.tttj.databinding.ItemHomeTaskBinding
import com.teltenia.tttj.ui.view.MyTagAdapter
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.setDrawable
import com.teltenia.tttj.viewmodel.TaskViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.enableLoadMore
import com.zl.recyclerviewext.enablePullToRefresh
import com.zl.recyclerviewext.finishRefreshOrLoadMore
import com.zl.recyclerviewext.listenerLoadMore
import com.zl.recyclerviewext.listenerRefresh
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.vertical

/**
 * 赚钱排行
 */
class EarnRankActivity : BaseActivity<ActivityEarnRankBinding>() {

    private val taskViewModel: TaskViewModel by viewModels()

    override fun initView() {
        setupRankRecyclerView()
    }

    private fun setupRankRecyclerView() {
        // Medal icons indexed by list position: position 0 gets the first, 1 the second and 2 the
        // third.
        val rankLogos = listOf(R.drawable.icon_rank_1, R.drawable.icon_rank_2, R.drawable.icon_rank_3)
        mBinding.rankRecyclerView.run {
            vertical()
            divider(Color.parseColor("#80D8D8D8"), 0.5F.dpToPx)
            enablePullToRefresh(true)
            enableLoadMore()
            // Pull-to-refresh always restarts at page 1, while load-more passes the listener's p
            // argument as the page.
            listenerRefresh { requestData(1) }
            listenerLoadMore { _, p, _ ->
                requestData(p)
            }
            //防止itemView闪烁
            (itemAnimator as? SimpleItemAnimator)?.run {
                supportsChangeAnimations = false
                changeDuration = 0
            }
            // An existing adapter is reused. If it is not a BaseRvMultipleDataBindingAdapter, the
            // as? cast gives null and the elvis below throws.
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
                context, R.layout.item_home_task, TaskBean::class.java
            ) { binding: ItemHomeTaskBinding, data: TaskBean, pos: Int ->
                binding.timeTv.text = "截止时间:${data.deadlineStr()}"
                binding.titleTv.text = data.demandName
                binding.coverIv.loadImage(data.demandIcon ?: "", false, false, 9.dpToPx)
                binding.rankTv.visibility = View.VISIBLE
                // Tags arrive as one comma-separated string, so "a,b" becomes two chips.
                data.spliceTags?.let {
                    if (it.isNotEmpty()) {
                        binding.tagLayout.adapter = object : MyTagAdapter<String>(it.split(",")) {
                            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                                // Each chip is inflated from popularize_flow_tx, and its RTextView
                                // with id tv is returned as the chip view.
                                val view = LayoutInflater.from(this@EarnRankActivity)
                                    .inflate(R.layout.popularize_flow_tx, null)
                                val tv = view.findViewById<RTextView>(R.id.tv)
                                tv.text = t
                                return tv
                            }
                        }
                    }
                }

                // Positions 0 to 2 clear the text and show a medal. Later rows show the 1-based
                // rank, so position 3 shows "4", and setDrawable is called without an argument.
                if (pos <= 2) {
                    binding.rankTv.text = ""
                    binding.rankTv.setDrawable(rankLogos[pos])
                } else {
                    binding.rankTv.text = "${pos + 1}"
                    binding.rankTv.setDrawable()
                }
                binding.popularizeTv.setOnClickListener { PopularizeDetailsActivity.launch(this@EarnRankActivity, data) }
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")
        }
    }

    private fun requestData(page: Int) {
        launch {
            taskViewModel.taskList("rank", page)
                .onSuccess {
                    // A null data field is treated as an empty page, so the list still leaves its
                    // refresh state.
                    val list = it.data ?: emptyList()
                    mBinding.rankRecyclerView.refreshData(list)
                    // Ends the spinner as a success and passes hasMore() so the list knows whether
                    // more pages follow.
                    mBinding.rankRecyclerView.finishRefreshOrLoadMore(true, it.hasMore())
                    // Only a first-page load updates the label, taking the first item's date. On
                    // an empty list the interpolated date is null.
                    if (page == 1) {
                        mBinding.updateTv.text = "数据已更新至${list.firstOrNull()?.date}"
                        mBinding.updateTv.visibility = View.VISIBLE
                    }
                }.onFailed { _, _ ->
                    mBinding.rankRecyclerView.finishRefreshOrLoadMore(false)
                }
        }
    }

    override fun prepareData(bundle: Bundle?) {
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    companion object {
        fun launch(context: Context) {
            // Logged-out callers are redirected to login, and the ranking screen is not started.
            if (!UserManager.isLogin()) {
                UserManager.toLogin(context)
                return
            }
            context.startActivity(Intent(context, EarnRankActivity::class.java))
        }
    }

}
