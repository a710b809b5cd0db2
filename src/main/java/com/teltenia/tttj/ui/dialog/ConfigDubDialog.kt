/*
 * Shows a bottom-anchored dialog where the user picks one tone from a list, previews it, and sets
 * volume and speed before reporting the choice. show() puts the tone list, the current tone and
 * the task into arguments and hands over the callback. initView reads those values, seeds volume
 * and speed from the task's option, and wires the title bar, the list and the seek bars. The list
 * binder reads newTone and isPlaying on every redraw, so each change to them is followed by
 * refreshItem on the affected rows. Audio goes through the shared AudioPlayer instance, which is
 * released before each preview and when the view is destroyed.
 */
package com.teltenia.tttj.ui.dialog

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.widget.SeekBar
import com.teltenia.tttj.Constants
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.bean.ToneBean
import com.teltenia.tttj.databinding.DialogConfigDubBinding
import com.teltenia.tttj.databinding.ItemDubBinding
import com.teltenia.tttj.utils.AudioPlayer
import com.teltenia.tttj.utils.SimpleOnSeekBarChangeListener
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.loadImage
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem
import com.zl.recyclerviewext.registerItemLayout
import com.zl.recyclerviewext.vertical

class ConfigDubDialog : BaseDataBindingDialog<DialogConfigDubBinding>() {

    companion object {
        private const val DUB_LIST_KEY = "DEB_LIST_KEY"
        private const val CURRENT_DUB_KEY = "CURRENT_DEB_KEY"
        private const val TASK_DETAILS_KEY = "TASK_DETAILS_KEY"

        /**
         * The callback is stored as a plain field rather than in the bundle, so it lives only as
         * long as this dialog instance.
         */
        fun show(
            bean: TaskBean,
            list: List<ToneBean>,
            currentSelect: ToneBean,
            selectHandler: (ToneBean, Float, Float) -> Unit
        ) {
            ConfigDubDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArray(DUB_LIST_KEY, list.toTypedArray())
                    putParcelable(CURRENT_DUB_KEY, currentSelect)
                    putParcelable(TASK_DETAILS_KEY, bean)
                }
                this.selectHandler = selectHandler
            }.showNow()
        }
    }

    /**
     * Gets the chosen tone, volume and speed, in that order, when confirm is tapped.
     */
    private var selectHandler: ((ToneBean, Float, Float) -> Unit)? = null

    /**
     * Holds the row drawn as selected. The binder compares rows to it with ==, so ToneBean
     * equality decides which row is highlighted.
     */
    private var newTone: ToneBean? = null

    /**
     * Becomes true only in onPrepared. It turns false on completion, on error, or when the playing
     * row is tapped again.
     */
    private var isPlaying = false

    /**
     * Stored as progress / 100, so a seek bar value of 80 is kept as 0.8.
     */
    private var volume: Float? = null

    private var speed: Float? = null

    /**
     * On API 33 and later the typed getter is used; older versions cast each element. A missing
     * array gives null, which refreshData treats as an empty list.
     */
    private val debs: List<ToneBean>? by lazy {
        if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelableArray(DUB_LIST_KEY, ToneBean::class.java)?.toList()
        } else {
            arguments?.getParcelableArray(DUB_LIST_KEY)?.map { it as ToneBean }
        }
    }

    /**
     * Throws if the bundle has no task. show always puts one.
     */
    private val taskDetailsBean: TaskBean by lazy {
        (if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(TASK_DETAILS_KEY, TaskBean::class.java)
        } else {
            arguments?.getParcelable(TASK_DETAILS_KEY)
        })!!
    }

    override fun getHeightRatio() = 0.6f

    override fun getWidthRatio() = 1f

    override fun getGravity() = Gravity.BOTTOM

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // A re-created dialog has no handler to report to, so it closes instead.
        if (selectHandler == null) {
            dismissAllowingStateLoss()
            return
        }
        newTone = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.getParcelable(CURRENT_DUB_KEY, ToneBean::class.java)
        } else {
            arguments?.getParcelable(CURRENT_DUB_KEY)
        }


        // The task's option must be non-null here and in setupSeekBar, or these lines throw.
        volume = taskDetailsBean.option!!.anchorVolume
        speed = taskDetailsBean.option!!.anchorSpeed

        mBinding.titleView.setBackListener { dismissAllowingStateLoss() }
        mBinding.titleView.setConfirmListener {
            // The !! calls rely on newTone coming from show's non-null currentSelect or a later
            // tap, and on volume and speed being seeded above.
            selectHandler?.invoke(newTone!!, volume!!, speed!!)
            dismissAllowingStateLoss()
        }
        setupRecyclerView()
        setupSeekBar()
    }

    private fun setupRecyclerView() {
        val recyclerView = mBinding.recyclerView
        recyclerView.vertical(4)
        recyclerView.divider(0, 10.dpToPx)

        // The selected row gets 5dp of padding around its cover, which frames it. It shows
        // icon_play only while its preview is playing.
        recyclerView.registerItemLayout<ItemDubBinding, ToneBean>(R.layout.item_dub) { binding, data, _ ->
            binding.root.isSelected = newTone == data
            binding.flagIv.isSelected = newTone == data
            if (newTone == data) {
                binding.coverIv.setPadding(5.dpToPx, 5.dpToPx, 5.dpToPx, 5.dpToPx)
            } else {
                binding.coverIv.setPadding(0.dpToPx, 0.dpToPx, 0.dpToPx, 0.dpToPx)
            }
            binding.coverIv.loadImage(data.icon ?: "", radius = 8.dpToPx)
            binding.nameTv.text = data.name
            binding.playControlImg.setImageResource(
                if (newTone == data && isPlaying) {
                    R.drawable.icon_play
                } else {
                    R.drawable.icon_stop
                }
            )
        }
        // Tapping the row that is playing stops it. Any other tap, including the selected row when
        // it is idle, selects that row and starts its preview.
        recyclerView.itemClickListener<ToneBean> { _, data, _ ->
            if (newTone == data && isPlaying) {
                AudioPlayer.getInstance(requireContext()).release()
                isPlaying = false
                recyclerView.refreshItem(data)
            } else {
                val preTone = newTone
                newTone = data
                recyclerView.refreshItem(data)
                preTone?.let { recyclerView.refreshItem(it) }
                // By this point newTone already equals data, so refreshMusic sees data as both the
                // previous and the new tone and redraws that row again.
                refreshMusic(data)
                playAudio(data.url)
            }

        }

        recyclerView.refreshData(debs ?: emptyList())
    }

    @SuppressLint("SetTextI18n")
    private fun setupSeekBar() {
        mBinding.volumeSeekBar.thumbTintList = null
        mBinding.volumeSeekBar.thumbTintMode = null
        // The float range is scaled to integer steps of 0.01. For example, a range of 0.5 to 2.0
        // would become 50 to 200.
        mBinding.speedSeekBar.max = (Constants.SPEED_RANGE.endInclusive * 100).toInt()
        mBinding.speedSeekBar.min = (Constants.SPEED_RANGE.start * 100).toInt()
        mBinding.speedSeekBar.setOnSeekBarChangeListener(object : SimpleOnSeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Values under 5 are shown as "0". Other values get one decimal in the default
                // locale, so 150 shows "1.5".
                if (progress < 5) {
                    mBinding.speedValueTv.text = "0"
                } else {
                    mBinding.speedValueTv.text = String.format("%.1f", progress / 100f)
                }
                speed = progress / 100f
                // Only drags change live playback. Progress set in code updates the label and the
                // field but leaves the player alone.
                if (fromUser) {
                    AudioPlayer.getInstance(requireContext()).setPlaySpeed(speed!!)
                }
            }
        })

        // This is set after the listener is attached, so the label and speed get filled in, but
        // only when the new value differs from the bar's current progress.
        mBinding.speedSeekBar.progress = (taskDetailsBean.option!!.anchorSpeed * 100).toInt()


        // Volume progress is divided by 100, so 100 maps to full volume in MediaPlayer.setVolume.
        mBinding.volumeSeekBar.min = Constants.VOLUME_RANGE.first
        mBinding.volumeSeekBar.max = Constants.VOLUME_RANGE.last
        mBinding.volumeSeekBar.setOnSeekBarChangeListener(object : SimpleOnSeekBarChangeListener() {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                volume = progress / 100f
                if (progress < 5) {
                    mBinding.volumeValueTv.text = "0"
                } else {
                    mBinding.volumeValueTv.text = String.format("%.1f", volume)
                }
                if (fromUser) {
                    AudioPlayer.getInstance(requireContext()).getMediaPlayer().setVolume(volume!!, volume!!)
                }
            }
        })
        mBinding.volumeSeekBar.progress = (taskDetailsBean.option!!.anchorVolume * 100).toInt()
    }

    /**
     * Passing null releases the player and clears the selection. Position 0 is redrawn when there
     * was no previous tone or no new one.
     */
    private fun refreshMusic(selectedMusic: ToneBean?) {
        if (selectedMusic == null) {
            AudioPlayer.getInstance(requireContext()).release()
        }
        val preTone = newTone
        newTone = selectedMusic
        preTone?.let {
            mBinding.recyclerView.refreshItem(preTone)
        }
        selectedMusic?.let {
            mBinding.recyclerView.refreshItem(selectedMusic)
        }

        if (preTone == null || selectedMusic == null) {
            mBinding.recyclerView.refreshItem(0)
        }
    }

    /**
     * Releasing here stops any preview once the dialog's view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AudioPlayer.getInstance(requireContext()).release()
    }


    /**
     * The player is released before the listener is attached and playback starts, so only one
     * preview runs at a time. The volume is taken from the seek bar.
     */
    private fun playAudio(url: String) {
        AudioPlayer.getInstance(requireContext()).release()
        AudioPlayer.getInstance(requireContext()).setPlaybackListener1(object : AudioPlayer.PlaybackListener {
            override fun onPrepared() {
                isPlaying = true
                newTone?.let {
                    mBinding.recyclerView.refreshItem(it)
                }
                // The player starts fresh after each release, so the seek bar's current speed is
                // applied again once it is prepared.
                AudioPlayer.getInstance(requireContext()).setPlaySpeed(mBinding.speedSeekBar.progress/100f)
            }

            override fun onProgress(currentPosition: Int, duration: Int) {
            }

            override fun onCompletion() {
                isPlaying = false
                newTone?.let {
                    mBinding.recyclerView.refreshItem(it)
                }
            }

            override fun onError() {
                isPlaying = false
                newTone?.let {
                    mBinding.recyclerView.refreshItem(it)
                }
            }
        })
        AudioPlayer.getInstance(requireContext()).playNoCycle(
            url,
            mBinding.volumeSeekBar.progress / 100f
        )
    }

}
