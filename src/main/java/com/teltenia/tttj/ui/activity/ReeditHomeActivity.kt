/*
 * Shows the user's chosen clips as a numbered list with a trailing add row, and turns them into
 * one finished video. The single list `videos` mixes ReeditConfigBean entries with the Int 0
 * marker for the add row, and one multi-layout adapter picks each row's layout by element class.
 * The add dialog, the delete buttons and the edit-result callback all change `videos`, then call
 * refreshVideos to push it to the RecyclerView. Start hands the beans and the preview view to
 * ReeditViewModel.makeVideo, opens WorkPreviewActivity with the returned path and closes this
 * screen.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.ReeditConfigBean
import com.teltenia.tttj.databinding.ActivityReeditHomeBinding
import com.teltenia.tttj.databinding.ItemReeditAddBinding
import com.teltenia.tttj.databinding.ItemReeditVideoBinding
import com.teltenia.tttj.ui.dialog.ReeditAddVideoDialog
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.underLine
import com.teltenia.tttj.utils.VideoUtils
import com.teltenia.tttj.viewmodel.ReeditViewModel
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.registerEmptyLayout
import com.zl.recyclerviewext.vertical

// 重剪主页
class ReeditHomeActivity : BaseActivity<ActivityReeditHomeBinding>() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, ReeditHomeActivity::class.java))
        }
    }

    private val reeditViewModel by viewModels<ReeditViewModel>()

    /**
     * Holds ReeditConfigBean items and at most one Int 0 marker at the end. The adapter callbacks,
     * the dialog and the result callback all change this list, so each change must end with
     * refreshVideos.
     */
    val videos = mutableListOf<Any>()

    /**
     * Elements that compare equal to the returned bean are swapped for it, so the edited config
     * stays in the same slot.
     */
    private val reeditLaunch =
        registerForActivityResult(ReeditVideoActivity.resultContract()) { bean ->
            videos.replaceAll { if (it == bean) bean else it }
            refreshVideos()
        }

    override fun includeTopBar(): Boolean = false

    override fun statusLight(): Boolean = true

    override fun initView() {
        val rightTv = mBinding.titleView.rightTv
        rightTv.setTextColor(Color.parseColor("#EDEDED"))
        rightTv.textSize = 14f
        rightTv.underLine()
        rightTv.setOnClickListener {
        }
        setupRecyclerView()
    }

    override fun initEvent() {
        mBinding.startMakeTv.setOnClickListener {
            launchLoading {
                // filterIsInstance drops the 0 marker, so only video configs reach makeVideo, in
                // list order.
                val makedPath = reeditViewModel.makeVideo(videos.filterIsInstance<ReeditConfigBean>(), mBinding.previewLayout)
                WorkPreviewActivity.launch(this@ReeditHomeActivity, makedPath, null)
                finish()
            }
        }
    }

    override fun initData() {

    }

    override fun prepareData(bundle: Bundle?) {

    }

    override fun onSetupTopBar(top: Int) {
        super.onSetupTopBar(top)
        // Pushes the title bar down by the given top value and keeps its other margins as they
        // are.
        mBinding.titleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(leftMargin, top, rightMargin, bottomMargin)
        }
    }

    private fun setupRecyclerView() {
        // 设置RV
        mBinding.recyclerView.let { rv ->
            rv.vertical(4)
            rv.divider(0, getDpToPx(3))
            // This layout shows while the list is empty; its add button opens the same dialog as
            // the add row.
            rv.registerEmptyLayout(rv, R.layout.empty_reedit) {
                it.findViewById<View>(R.id.add_tv).setOnClickListener {
                    addVideo()
                }
            }

            // 视频条目
            (rv.itemAnimator as? SimpleItemAnimator)?.apply {
                // With change animations off, rows updated by refreshData are redrawn in place
                // without a cross-fade.
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            // The adapter is created only once, so the later lookup gets the same instance and
            // both row layouts are registered on one adapter.
            if (rv.adapter == null) {
                rv.adapter = BaseRvMultipleDataBindingAdapter()
            }
            val videoAdapter = rv.adapter as? BaseRvMultipleDataBindingAdapter
                ?: throw RuntimeException("使用的适配器不支持多样式布局")
            videoAdapter.registerItemLayout(
                rv.context, R.layout.item_reedit_video, ReeditConfigBean::class.java
            ) { binding: ItemReeditVideoBinding, itemBean: ReeditConfigBean, position: Int ->
                binding.apply {
                    // Row numbers start at 1, so position 0 shows "1".
                    numTv.text = (position + 1).toString()
                    // 显示视频缩略图
                    VideoUtils.getVideoThumb(itemBean.videoPath)?.let {
                        img.loadImage(it, radius = getDpToPx(10))
                    }
                    // 删除
                    deleteIv.setOnClickListener {
                        videos.removeAt(position)
                        refreshVideos()
                    }
                    // 编辑
                    editTv.setOnClickListener {
                        reeditLaunch.launch(itemBean)
                    }
                }
            }

            // 添加按钮条目
            (rv.itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            if (rv.adapter == null) {
                rv.adapter = BaseRvMultipleDataBindingAdapter()
            }
            val addAdapter = rv.adapter as? BaseRvMultipleDataBindingAdapter
                ?: throw RuntimeException("使用的适配器不支持多样式布局")
            // The list holds boxed Integers, so the layout is registered under java.lang.Integer,
            // not primitive int.
            addAdapter.registerItemLayout(
                rv.context, R.layout.item_reedit_add, Int::class.javaObjectType
            ) { binding: ItemReeditAddBinding, _: Int, _: Int ->
                binding.root.setOnClickListener {
                    addVideo()
                }
            }
        }
        refreshVideos()
    }

    private fun addVideo() {
        ReeditAddVideoDialog.show {
            // 如果最后一个是添加按钮就移除
            if (videos.lastOrNull() == 0) {
                videos.removeAt(videos.size - 1)
            }
            videos.addAll(it.map { s -> ReeditConfigBean(s) })// 添加新的视频
            // 不为空且最后一个不是添加按钮，就在最后添加一个
            if (videos.isNotEmpty() && videos.last() != 0) {
                videos.add(0)
            }
            refreshVideos()
        }
    }

    private fun addVideoPath(paths: List<String>) {
    }

    private fun refreshVideos() {
        // A list holding only the marker has no videos. [0] becomes [], so the empty layout shows
        // instead of a lone add row.
        if (videos.size == 1 && videos.first() == 0) {
            videos.clear()
        }
        mBinding.recyclerView.refreshData(videos)
        // The start button shows only while at least one row is present.
        mBinding.startMakeTv.isVisible = videos.isNotEmpty()
    }

}
