/*
 * Shows a bottom-anchored dialog where the user picks a background music track from a four-column
 * grid, previews it through the shared AudioPlayer singleton, sets a volume on a slider, and on
 * confirm passes the chosen track and volume to the handler given to show(). The track list,
 * current track and task travel in the arguments bundle, but the handler is kept only in a field.
 * The fields newBGM and isPlaying drive how each grid cell is drawn, and refreshItem rebinds a
 * cell after either one changes. Playback is released when the selected playing track is tapped
 * again, before a new preview starts, and in onDestroyView.
 */
package com.teltenia.tttj.ui.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.SeekBar
import androidx.recyclerview.widget.SimpleItemAnimator
import com.teltenia.tttj.Constants
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.bean.BgmBean
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.databinding.DialogConfigBgMusicBinding
import com.teltenia.tttj.databinding.ItemDubBinding
import com.teltenia.tttj.utils.AudioPlayer
import com.teltenia.tttj.utils.SimpleOnSeekBarChangeListener
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.loadImage
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem
import com.zl.recyclerviewext.vertical

/**
 * 设置背景音乐
 */
class ConfigBgMusicDialog : BaseDataBindingDialog<DialogConfigBgMusicBinding>() {

    /**
     * This is null when arguments or the key are missing, and refreshData then falls back to an
     * empty list. On API 33 and later the typed getter is used; on older versions each element is
     * cast to BgmBean.
     */
    private val bgms by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelableArray(BGM_LIST_KEY, BgmBean::class.java)?.toList()
            else
                @Suppress("DEPRECATION")
                getParcelableArray(BGM_LIST_KEY)?.map { it as BgmBean }
        }
    }
    /**
     * The !! throws if the bundle has no task. Because the value is lazy, that happens on first
     * access in initView or setupSeekBar.
     */
    private val taskDetailsBean by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelable(TASK_DETAILS_KEY, TaskBean::class.java)
            else
                @Suppress("DEPRECATION")
                getParcelable(TASK_DETAILS_KEY)
        }!!
    }
    private var newBGM: BgmBean? = null //选择的背景音
    /**
     * This starts from the task option in initView. The slider listener then replaces it with
     * progress / 100, so progress 35 gives 0.35.
     */
    private var volume: Float? = null

    private var selectHandler: ((BgmBean, Float) -> Unit)? = null
    /**
     * This is true only between onPrepared and completion, error or a user stop. Together with
     * newBGM it picks each cell's play icon.
     */
    private var isPlaying = false
    override fun initView() {
        // A re-created dialog has no handler to report to, so it closes instead.
        if (selectHandler == null) {
            dismissAllowingStateLoss()
            return
        }
        // The initial selection comes from the bundle. onBind matches it against list items with
        // ==, so the highlight depends on BgmBean equality.
        newBGM = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getParcelable(CURRENT_BGM_KEY, BgmBean::class.java)
            else
                @Suppress("DEPRECATION")
                getParcelable(CURRENT_BGM_KEY)
        }
        mBinding.titleView.apply {
            setBackListener {
                dismissAllowingStateLoss()
            }
            setConfirmListener {
                selectHandler?.invoke(newBGM!!, volume!!)
                dismissAllowingStateLoss()
            }
        }
        // setupSeekBar runs after this line. If setting the progress changes the slider, the
        // listener overwrites this value with progress / 100.
        volume = taskDetailsBean.option?.bgmVolume
        setupRecyclerView()
        setupSeekBar()
    }

    private fun setupRecyclerView() {
        mBinding.recyclerView.apply {
            vertical(spanCount = 4)
            divider(
                dividerColor = Color.TRANSPARENT,
                dividerWidth = getDpToPx(12),
                outWidth = getDpToPx(22)
            )
            // Only the cell equal to newBGM gets the selected state and 5dp padding around its
            // cover. Its play icon is icon_play only while isPlaying is also true.
            val onBind: (ItemDubBinding, BgmBean, Int) -> Unit = { dataBinding, data, _ ->
                val isCheck = newBGM == data
                dataBinding.root.isSelected = isCheck
                dataBinding.flagIv.isSelected = isCheck
                dataBinding.coverIv.setPadding(
                    if (isCheck) getDpToPx(5) else getDpToPx(0),
                    if (isCheck) getDpToPx(5) else getDpToPx(0),
                    if (isCheck) getDpToPx(5) else getDpToPx(0),
                    if (isCheck) getDpToPx(5) else getDpToPx(0)
                )
                dataBinding.coverIv.loadImage(
                    data.cover ?: "",
                    radius = getDpToPx(8)
                )
                dataBinding.nameTv.text = data.name
                dataBinding.playControlImg.setImageResource(
                    if (newBGM == data && isPlaying) R.drawable.icon_play else R.drawable.icon_stop
                )
            }
            (itemAnimator as? SimpleItemAnimator)?.apply {
                //关闭刷新时的变更动画
                supportsChangeAnimations = false
                // Both settings turn off the change animation, so the frequent refreshItem rebinds
                // redraw a cell in place.
                changeDuration = 0
            }
            // An adapter that is already attached is reused. The cast below throws if it is a
            // different adapter type.
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            (adapter as? BaseRvMultipleDataBindingAdapter)?.let {
                it.registerItemLayout(context, R.layout.item_dub, BgmBean::class.java, onBind)
                Unit
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")
            // Tapping the selected, playing track stops it and rebinds that cell only. Any other
            // tap, including on the selected but stopped track, selects it and starts a fresh
            // preview.
            itemClickListener { _, data: BgmBean, _ ->
                if (newBGM == data && isPlaying) {
                    AudioPlayer.getInstance(requireContext()).release()
                    isPlaying = false
                    refreshItem(data)
                } else {
                    refreshMusic(data)
                    playAudio(data.url)
                }
            }
            refreshData(bgms ?: listOf())
        }
    }

    private fun setupSeekBar() {
        // The slider uses the bounds of Constants.VOLUME_RANGE in hundredths. The listener divides
        // progress by 100.
        mBinding.volumeSeekBar.min = Constants.VOLUME_RANGE.first
        mBinding.volumeSeekBar.max = Constants.VOLUME_RANGE.last
        mBinding.volumeSeekBar.setOnSeekBarChangeListener(object : SimpleOnSeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                //更新音量
                volume = progress / 100f
                // Progress below 5 shows the label "0". Otherwise the label has one decimal, so
                // progress 72 shows "0.7".
                if (progress < 5) {
                    mBinding.volumeValueTv.text = 0.toString()
                } else {
                    mBinding.volumeValueTv.text = String.format("%.1f", volume)
                }
                // Only drags by the user change the live player volume. The value set in code at
                // the end of setupSeekBar passes fromUser false.
                if (fromUser) {
                    AudioPlayer.getInstance(requireContext()).getMediaPlayer().run {
                        setVolume(volume!!, volume!!)
                    }
                }
            }
        })
        // The listener is registered first so this assignment can update the label. A bgmVolume of
        // 0.6 becomes progress 60.
        mBinding.volumeSeekBar.progress =
            (taskDetailsBean.option!!.bgmVolume * 100).toInt()
    }

    /**
     * 刷新背景音乐
     */
    private fun refreshMusic(newBean: BgmBean?) {
        if (newBean == null) AudioPlayer.getInstance(requireContext())
            .release() //当前背景音乐为空关闭音乐播放
        // The old selection is kept before the field changes, so both cells rebind against the new
        // selection.
        val oldBean = newBGM
        newBGM = newBean
        if (oldBean != null) {
            mBinding.recyclerView.refreshItem(oldBean)
        }
        if (newBean != null) {
            mBinding.recyclerView.refreshItem(newBean)
        }
        //如果新背景音乐为空或者旧的背景音乐为空,刷新第一个
        if (oldBean == null || newBean == null) {
            mBinding.recyclerView.refreshItem(0)
        }
    }

    /**
     * 播放背景音
     */
    private fun playAudio(url: String) {
        // Releasing first stops any earlier track. The listener reads newBGM when each callback
        // fires, so it always rebinds the current selection's cell.
        AudioPlayer.getInstance(requireContext()).release()
        AudioPlayer.getInstance(requireContext())
            .setPlaybackListener1(object : AudioPlayer.PlaybackListener {
                override fun onPrepared() {
                    isPlaying = true
                    newBGM?.let {
                        mBinding.recyclerView.refreshItem(it)
                    }
                }

                override fun onProgress(curPosition: Int, duration: Int) {}

                override fun onCompletion() {
                    isPlaying = false
                    newBGM?.let {
                        mBinding.recyclerView.refreshItem(it)
                    }
                }

                override fun onError() {
                    isPlaying = false
                    newBGM?.let {
                        mBinding.recyclerView.refreshItem(it)
                    }
                }
            })
        // The start volume is read from the slider's progress on the same hundredths scale, not
        // from the volume field.
        AudioPlayer.getInstance(requireContext())
            .playNoCycle(url, mBinding.volumeSeekBar.progress / 100f)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the player here stops a preview from outliving the dialog's view.
        AudioPlayer.getInstance(requireContext()).release()
    }

    /**
     * Together with the two overrides below, this makes the dialog full width and 60% of the
     * height, pinned to the bottom.
     */
    override fun getHeightRatio() = 0.6f

    override fun getGravity() = Gravity.BOTTOM

    override fun getWidthRatio() = 1f

    companion object {
        private const val BGM_LIST_KEY = "BGM_LIST_KEY" //bgm列表
        private const val CURRENT_BGM_KEY = "CURRENT_BGM_KEY" //当前bgm
        private const val TASK_DETAILS_KEY = "TASK_DETAILS_KEY" //task数据

        /**
         * The list, current track and task are put in the arguments bundle. The handler is
         * assigned straight to the new instance, so it exists only on this instance.
         */
        fun show(
            taskDetailsBean: TaskBean,
            bgms: List<BgmBean>,
            currentSelect: BgmBean,
            selectHandler: (BgmBean, Float) -> Unit
        ) {
            ConfigBgMusicDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArray(BGM_LIST_KEY, bgms.toTypedArray())
                    putParcelable(CURRENT_BGM_KEY, currentSelect)
                    putParcelable(TASK_DETAILS_KEY, taskDetailsBean)
                }
                this.selectHandler = selectHandler
            }.showNow()
        }
    }
}
