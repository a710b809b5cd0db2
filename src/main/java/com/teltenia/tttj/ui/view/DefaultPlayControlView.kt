/*
 * Horizontal control bar: the play button reports the requested state to a listener, and the owner
 * pushes state back through the setters. The bar and the time labels are driven only from outside;
 * the view itself keeps just whether it shows playing.
 */
package com.teltenia.tttj.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.teltenia.tttj.utils.TimeUtils
import com.teltenia.tttj.utils.dpToPx

/**
 * Play/pause button, played time, progress bar and total time of a video preview.
 */
open class DefaultPlayControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnPlayControlClickListener {
        fun onPlayStateChange(isPlay: Boolean)
        fun onVoiceStateChange(isMute: Boolean)
        fun onFullScreenClick()
    }

    protected val playIv = ImageView(context)
    protected val seekBar = SeekBar(context)
    /**
     * Both labels are built before init runs, because property initializers above it run first, in
     * declaration order.
     */
    private val currentTimeTv = timeText()
    private val totalTimeTv = timeText()
    private var listener: OnPlayControlClickListener? = null
    private var isPlaying = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        playIv.setImageResource(android.R.drawable.ic_media_play)
        // Reports the opposite of the current state but leaves the icon unchanged; the icon flips
        // only when setVideoPlaying is called.
        playIv.setOnClickListener { listener?.onPlayStateChange(!isPlaying) }
        addView(playIv, LayoutParams(32.dpToPx, 32.dpToPx))
        addView(currentTimeTv)
        // Zero width with weight 1 lets the bar fill whatever space is left between the two time
        // labels.
        addView(seekBar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(totalTimeTv)
    }

    private fun timeText() = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 12f
        text = TimeUtils.makeTimeString(context, 0)
    }

    fun setOnPlayControlListener(listener: OnPlayControlClickListener?) {
        this.listener = listener
    }

    fun setVideoPlaying(playing: Boolean) {
        isPlaying = playing
        playIv.setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    /** The bar's range, in ms. */
    fun setVideoSeekBarLength(length: Int) {
        seekBar.max = length
    }

    fun setTotalTime(millis: Long) {
        totalTimeTv.text = TimeUtils.makeTimeString(context, millis)
    }

    fun setVideoSeekBar(millis: Long) {
        // The Long is narrowed to Int to fit the bar, whose max setVideoSeekBarLength sets in ms.
        seekBar.progress = millis.toInt()
        currentTimeTv.text = TimeUtils.makeTimeString(context, millis)
    }
}
