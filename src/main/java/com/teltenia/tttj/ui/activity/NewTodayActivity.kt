/*
 * Shows a paged, pull-to-refresh list of tasks fetched from TaskViewModel with the "new" type,
 * grouped by day under date title rows. The companion launcher checks login before starting the
 * screen. initView wires the list's refresh and load-more listeners to requestData. requestData
 * interleaves date strings and TaskBean items into one mixed list and sets each task's isGroupLast
 * flag. The multi-type adapter then renders strings as titles and tasks as cards, rounding the
 * bottom of each day's last card.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ruffian.library.widget.RTextView
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.databinding.ActivityNewTodayBinding
import com.teltenia.tttj.databinding.ItemNewTodayTaskBinding
import com.teltenia.tttj.databinding.ItemNewTodayTitleBinding
import com.teltenia.tttj.ui.view.MyTagAdapter
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.TaskViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.customAdapter
import com.zl.recyclerviewext.enableLoadMore
import com.zl.recyclerviewext.enablePullToRefresh
import com.zl.recyclerviewext.finishRefreshOrLoadMore
import com.zl.recyclerviewext.listenerLoadMore
import com.zl.recyclerviewext.listenerRefresh
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.vertical

class NewTodayActivity : BaseActivity<ActivityNewTodayBinding>() {

    companion object {
        fun launch(context: Context) {
            // Users who are not logged in are sent to the login flow instead, and the screen is
            // not started.
            if (!UserManager.isLogin()) {
                UserManager.toLogin(context)
                return
            }
            context.startActivity(Intent(context, NewTodayActivity::class.java))
        }
    }

    private val taskViewModel by viewModels<TaskViewModel>()

    override fun prepareData(savedInstanceState: Bundle?) {

    }

    override fun initView() {
        setupRankRecyclerView()
    }

    override fun initData() {

    }

    private fun setupRankRecyclerView() = mBinding.rankRecyclerView.run {

        vertical()
        enablePullToRefresh(true)
        enableLoadMore()
        // A refresh always reloads from page 1, which also resets the day-grouping logic in
        // requestData.
        listenerRefresh {
            requestData(1)
        }
        listenerLoadMore { _, page, _ ->
            requestData(page)
        }

        // Each item layout needs a multi-type adapter; change animations are turned off first
        (itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }
        if (adapter == null) {
            adapter = BaseRvMultipleDataBindingAdapter()
        }
        (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
            context,
            R.layout.item_new_today_task,
            TaskBean::class.java
        ) { binding: ItemNewTodayTaskBinding, data: TaskBean, _: Int ->
            binding.taskLayout.timeTv.text = "截止时间:${data.deadlineStr()}"
            binding.taskLayout.titleTv.text = data.demandName
            // A null icon URL is passed as an empty string, so loadImage always receives a
            // non-null value.
            binding.taskLayout.coverIv.loadImage(data.demandIcon ?: "", radius = 9.dpToPx)
            // Tags come as one comma-separated string; a null or empty value skips the tag adapter
            // entirely.
            data.spliceTags?.takeIf { it.isNotEmpty() }?.split(",")?.let { tags ->
                binding.taskLayout.tagLayout.adapter = object : MyTagAdapter<String>(tags) {

                    override fun getView(parent: FlowLayout, position: Int, t: String): View {
                        // The layout is inflated without a parent, and only its inner RTextView is
                        // returned as the tag view.
                        val view = LayoutInflater.from(this@NewTodayActivity).inflate(R.layout.popularize_flow_tx, null)
                        val tv = view.findViewById<RTextView>(R.id.tv)
                        tv.text = t
                        return tv
                    }
                }
            }
            binding.taskLayout.rankTv.visibility = View.GONE
            binding.taskLayout.popularizeTv.setOnClickListener {
                PopularizeDetailsActivity.launch(this@NewTodayActivity, data)
            }
            // Only the final task of a day group gets the bottom-rounded background, so each day's
            // rows look like one card.
            binding.root.setBackgroundResource(if (data.isGroupLast) R.drawable.corner_bottom_12 else R.color.white)
        } ?: throw RuntimeException("使用的适配器不支持多样式布局")

        (itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0
        }
        if (adapter == null) {
            adapter = BaseRvMultipleDataBindingAdapter()
        }
        (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
            context,
            R.layout.item_new_today_title,
            String::class.java
        ) { binding: ItemNewTodayTitleBinding, data: String, _: Int ->
            binding.contentTv.text = "${data}上新"
        } ?: throw RuntimeException("使用的适配器不支持多样式布局")
    }

    private fun requestData(page: Int) = launch {
        taskViewModel.taskList("new", page).onSuccess {
            // On later pages, the last row already in the adapter is used as the previous task, so
            // grouping continues across the page boundary. Because every title is followed by a
            // task, that last row is a TaskBean whenever the list is non-empty.
            var lastBean: TaskBean? = if (page == 1) null else {
                mBinding.rankRecyclerView.customAdapter.data?.lastOrNull() as? TaskBean
            }
            // A date title is inserted before the first task of each day
            val list = mutableListOf<Any>()
            for (i in it.data.orEmpty()) {
                // Marks the previous task as the end of its group when the current task falls on
                // another day. Example: tasks A and B on day 1 and C on day 2 give [day1, A, B,
                // day2, C], with B flagged and A not.
                lastBean?.isGroupLast = !i.isSameDay(lastBean)
                if (!i.isSameDay(lastBean)) {
                    list.add(i.date)
                }
                list.add(i)
                lastBean = i
            }
            // The page's final task closes its group for now; if the next page starts on the same
            // day, step 133 clears the flag again.
            list.lastOrNull()?.let { it as? TaskBean }?.isGroupLast = true
            mBinding.rankRecyclerView.refreshData(list)
            // hasMore decides whether load-more stays enabled after this page.
            mBinding.rankRecyclerView.finishRefreshOrLoadMore(true, it.hasMore())
        }.onFailed { _, _ ->
            mBinding.rankRecyclerView.finishRefreshOrLoadMore(false)
        }
    }

    override fun initEvent() {

    }

}
