/*
 * Shows the scenes of one video as a vertical list, with a preview and a save action on each row.
 * launch puts a FeatureWorkBean and a video path into the Intent, and lazy properties read them
 * back on first use. setupRecyclerView binds each TimeLineBean from the bean's option timeline to
 * one row. Both the play and save actions run FFmpegUtils.cutVideo inside launchLoading. Play
 * opens the resulting file in VideoPlayActivity, while save passes it to VideoUtils and shows a
 * toast.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.bean.TimeLineBean
import com.teltenia.tttj.databinding.ActivityVideoSplitSceneResultBinding
import com.teltenia.tttj.databinding.ItemVideoSplitSceneResultBinding
import com.teltenia.tttj.ui.VideoPlayActivity
import com.teltenia.tttj.utils.FFmpegUtils
import com.teltenia.tttj.utils.VideoUtils
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.loadVideoFrame
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.vertical
import java.io.File

/**
 * 视频拆条
 */
class VideoSplitSceneResultActivity : BaseActivity<ActivityVideoSplitSceneResultBinding>() {

    /**
     * This is first read when setupRecyclerView builds the list. The trailing !! throws
     * NullPointerException if the extra is missing, so the activity must be started through
     * launch.
     */
    private val featureWorkType: FeatureWorkBean by lazy {
        intent?.let {
            // The typed getParcelableExtra overload exists only from API 33; older versions fall
            // back to the deprecated call.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableExtra(FEATURE_WORK_KEY, FeatureWorkBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<FeatureWorkBean>(FEATURE_WORK_KEY)
            }
        }!!
    }
    /**
     * If the extra is missing, the path is an empty string, which is passed unchanged to
     * loadVideoFrame and cutVideo.
     */
    private val videoPath: String by lazy {
        intent?.getStringExtra(VIDEO_PATH_KEY) ?: ""
    }

    override fun initView() {
        setupRecyclerView()
    }

    override fun includeTopBar(): Boolean {
        return false
    }

    override fun statusLight(): Boolean {
        return true
    }

    /**
     * top comes from the base class. It replaces only the title view's top margin, and reassigning
     * layoutParams applies the change.
     */
    override fun onSetupTopBar(top: Int) {
        super.onSetupTopBar(top)
        mBinding.titleView.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(lp.leftMargin, top, lp.rightMargin, lp.bottomMargin)
            layoutParams = lp
        }
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            vertical()
            // position is zero-based, so the first row shows 1. The resolution comes from the
            // shared option and is the same on every row, while the duration belongs to each
            // segment.
            val onBind: (ItemVideoSplitSceneResultBinding, TimeLineBean, Int) -> Unit = { binding, data, position ->
                binding.positionTv.text = (position + 1).toString()
                binding.titleTv.text = "分辨率：${featureWorkType.option?.coverSize}"
                binding.timeTv.text = "时 长：${data.duration}"
                binding.coverIv.loadVideoFrame(videoPath, data)

                binding.saveTv.setOnClickListener {
                    save(data)
                }
                binding.playIv.setOnClickListener {
                    // Each tap runs a new cut. A null result opens nothing.
                    this@VideoSplitSceneResultActivity.launchLoading {
                        FFmpegUtils.cutVideo(videoPath, data)?.let {
                            VideoPlayActivity.launch(this@VideoSplitSceneResultActivity, it)
                        }
                    }
                }
            }
            // Disable change animations so item refreshes don't flicker
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            // An existing adapter is reused, but registration throws if it is not a
            // BaseRvMultipleDataBindingAdapter.
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
                context,
                R.layout.item_video_split_scene_result,
                TimeLineBean::class.java,
                onBind
            ) ?: throw RuntimeException("使用的适配器不支持多样式布局")
        }.refreshData(featureWorkType.option?.timeline ?: emptyList())
    }

    /**
     * Save cuts the segment again instead of reusing a preview cut. A null result ends without a
     * toast.
     */
    private fun save(timeLineBean: TimeLineBean) {
        launchLoading {
            val rst = FFmpegUtils.cutVideo(videoPath, timeLineBean) ?: return@launchLoading
            VideoUtils.videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(
                this@VideoSplitSceneResultActivity,
                File(rst)
            )
            ToastUtils.showShort("保存成功")
        }
    }

    override fun prepareData(savedInstanceState: Bundle?) {
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    companion object {
        /**
         * These keys are shared by launch and the lazy readers, so renaming one side breaks the
         * other.
         */
        private const val FEATURE_WORK_KEY = "FEATURE_WORK_KEY"
        private const val VIDEO_PATH_KEY = "VIDEO_PATH_KEY"

        fun launch(context: Context, featureWorkBean: FeatureWorkBean, videoPath: String) {
            Intent(context, VideoSplitSceneResultActivity::class.java).apply {
                putExtra(FEATURE_WORK_KEY, featureWorkBean)
                putExtra(VIDEO_PATH_KEY, videoPath)
            }.let { context.startActivity(it) }
        }
    }
}
