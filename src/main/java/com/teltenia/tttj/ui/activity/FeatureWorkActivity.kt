/*
 * Shows a paged list of processing tasks of one WorkType and lets the user play, view or save
 * finished results. The type travels as a serializable intent extra set by launch and is read
 * lazily. It decides both the numeric task type sent to FeatureWorkViewModel and what an item's
 * action button does. Pull-to-refresh asks for page 1 and load-more asks for the page the list
 * extension supplies. Playing, viewing or saving always downloads the result first and passes the
 * local path on.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.databinding.ActivityFeatureWorkBinding
import com.teltenia.tttj.databinding.ItemFeatureWorkBinding
import com.teltenia.tttj.ui.VideoPlayActivity
import com.teltenia.tttj.utils.VideoUtils
import com.teltenia.tttj.utils.download
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.FeatureWorkViewModel
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.enableLoadMore
import com.zl.recyclerviewext.enablePullToRefresh
import com.zl.recyclerviewext.finishRefreshOrLoadMore
import com.zl.recyclerviewext.listenerLoadMore
import com.zl.recyclerviewext.listenerRefresh
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.registerEmptyLayout
import com.zl.recyclerviewext.vertical
import java.io.File

class FeatureWorkActivity : BaseActivity<ActivityFeatureWorkBinding>() {

    companion object {

        private const val WORK_TYPE_KEY = "work_type_key"

        /**
         * Enum constants are Serializable, so the value can go in as an extra and be read back by
         * the workType lazy below.
         */
        fun launch(context: Context, workType: WorkType) {
            val intent = Intent(context, FeatureWorkActivity::class.java)
            intent.putExtra(WORK_TYPE_KEY, workType)
            context.startActivity(intent)
        }

    }

    private val featureWorkViewModel by viewModels<FeatureWorkViewModel>()

    /**
     * Read once on first use. The API 33+ typed call yields null when the extra is absent, while
     * the older branch's non-null cast needs the extra to be present. The resulting WorkType? is
     * why requestData has a null case.
     */
    private val workType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(WORK_TYPE_KEY, WorkType::class.java)
        } else {
            intent?.getSerializableExtra(WORK_TYPE_KEY) as WorkType
        }
    }

    override fun statusLight(): Boolean {
        return true
    }

    override fun includeTopBar(): Boolean {
        return false
    }

    /**
     * Copies the given top offset into the title view's top margin and keeps its other margins.
     * Reassigning layoutParams makes the view apply the change.
     */
    override fun onSetupTopBar(top: Int) {
        super.onSetupTopBar(top)
        mBinding.titleView.apply {
            val layoutParams = mBinding.titleView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin, top, layoutParams.rightMargin, layoutParams.bottomMargin
            )
            this.layoutParams = layoutParams
        }
    }

    override fun prepareData(bundle: Bundle?) {
    }

    override fun initData() {
    }

    override fun initView() {
        setupRecyclerView()
    }

    override fun initEvent() {
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            vertical()
            divider(0, getDpToPx(10))
            enablePullToRefresh(true)
            enableLoadMore()
            // Refresh always restarts at page 1, so the response replaces the list instead of
            // appending to it.
            listenerRefresh {
                requestData(1)
            }
            listenerLoadMore { _, page, _, ->
                requestData(page)
            }
            // The placeholder with its fixed text is what the list shows when it has no items.
            registerEmptyLayout(mBinding.recyclerView, R.layout.layout_empty_work) {
                it.findViewById<TextView>(R.id.content_tv).text = "暂无任务"
            }
        }
        // Runs after the list behaviour is set up, so items can be bound once data arrives.
        bindView()
    }

    private fun bindView() {
        val recyclerView = mBinding.recyclerView
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            changeDuration = 0L
        }
        // The adapter is created only when none is set, so a second call reuses it. The cast then
        // throws if some other adapter type was set.
        if (recyclerView.adapter == null) {
            recyclerView.adapter = BaseRvMultipleDataBindingAdapter()
        }
        val adapter = recyclerView.adapter as? BaseRvMultipleDataBindingAdapter
            ?: throw RuntimeException("使用的适配器不支持多样式布局")
        // The lambda runs on every bind, so each view property must be set in both branches to
        // avoid stale state on recycled rows.
        adapter.registerItemLayout(
            recyclerView.context,
            R.layout.item_feature_work,
            FeatureWorkBean::class.java
        ) { binding: ItemFeatureWorkBinding, data: FeatureWorkBean, _: Int ->
            binding.timeTv.text = data.createdAt
            binding.titleTv.text = data.title
            binding.desTv.text = data.processDesc
            if (data.isFinish) {
                binding.desTv.setTextColor(getColor(R.color.task_finish))
                binding.desTv.setBackgroundResource(R.color.transparent)
            } else {
                binding.desTv.setBackgroundResource(R.drawable.corner_4_making)
                binding.desTv.setTextColor(getColor(R.color.task_making))
            }
            // Placed after the finish styling on purpose: a failed task overrides the text and
            // colour, but keeps the background chosen above.
            if (data.isFailed) {
                binding.desTv.text = "处理失败"
                binding.desTv.setTextColor(getColor(R.color.gray_c99))
            }
            binding.coverIv.loadImage(data.cover, false, false, getDpToPx(10))
            binding.actionTv.setOnClickListener { onItemClick(data) }
            // Play and action controls appear only for finished tasks.
            binding.actionTv.visibility = if (data.isFinish) View.VISIBLE else View.GONE
            binding.playIv.visibility = if (data.isFinish) View.VISIBLE else View.GONE
            binding.actionTv.text = if (workType == WorkType.VIDEO_SPLIT) {
                "查看"
            } else {
                "保存"
            }
            // The player gets the downloaded local path, not the remote URL.
            binding.playIv.setOnClickListener {
                download(data) {
                    VideoPlayActivity.launch(
                        this@FeatureWorkActivity,
                        it,
                    )
                }
            }
        }
    }

    /**
     * For VIDEO_SPLIT the bean and the local path go to the scene result screen. Every other type
     * saves the file to the gallery and shows a toast.
     */
    private fun onItemClick(data: FeatureWorkBean) {
        download(data) { url ->
            if (workType == WorkType.VIDEO_SPLIT) {
                VideoSplitSceneResultActivity.launch(this@FeatureWorkActivity, data, url)
            } else {
                //保存到相册
                VideoUtils.videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(
                    this@FeatureWorkActivity,
                    File(url)
                )
                ToastUtils.showShort("保存成功")
            }
        }
    }

    /**
     * Runs under a loading indicator. VIDEO_SPLIT takes option.originUrl and the others take
     * video. A null URL or a null download result ends quietly without calling successListener.
     */
    private fun download(data: FeatureWorkBean, successListener: (String) -> Unit) {
        launchLoading {
            val originUrl = when (workType) {
                WorkType.VIDEO_SPLIT -> {
                    data.option?.originUrl
                }

                else -> {
                    data.video
                }
            }
            if (originUrl == null) {
                return@launchLoading
            }
            val result = originUrl.download()
            if (result != null) {
                successListener.invoke(result)
            }
        }
    }

    private fun requestData(page: Int) {
        // Maps the type to the server's task code: REMOVE_SUBTITLES 1, QUALITY_RESTORATION 2,
        // VIDEO_SPLIT 3, and 0 when the extra was missing.
        val taskType = when (workType) {
            WorkType.REMOVE_SUBTITLES -> {
                1
            }

            WorkType.VIDEO_SPLIT -> {
                3
            }

            WorkType.QUALITY_RESTORATION -> {
                2
            }

            null -> {
                0
            }
        }
        launch {
            featureWorkViewModel.getFeatureWork(taskType, page).onSuccess {
                // A null list is treated as empty, so a refresh still clears old items.
                val data = it.data ?: emptyList()
                // Page 1 replaces the items and page 2 or later appends. For example, a refresh
                // replaces them, and the next load-more with page 2 adds after them.
                mBinding.recyclerView.refreshData(data, page > 1)
                // hasMore decides whether load-more stays enabled. On failure the spinner is
                // stopped and the current items are kept.
                mBinding.recyclerView.finishRefreshOrLoadMore(true, it.hasMore())
            }.onFailed { _, _ ->
                mBinding.recyclerView.finishRefreshOrLoadMore(false)
            }
        }
    }

    enum class WorkType {
        REMOVE_SUBTITLES,
        VIDEO_SPLIT,
        QUALITY_RESTORATION,
    }

}
