package com.teltenia.tttj.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * DefaultPlayControlView whose bar the user can drag, for a player timed in Int ms.
 */
class PreviewPlayControlView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DefaultPlayControlView(context, attrs) {

    interface OnPlayControlClickListener : DefaultPlayControlView.OnPlayControlClickListener

    interface OnSeekBarChangeListener : SeekBar.OnSeekBarChangeListener

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        seekBar.setOnSeekBarChangeListener(listener)
    }

    fun setVideoPlaying2(playing: Boolean) = setVideoPlaying(playing)

    /** For players started and paused from elsewhere (a tap on the video). */
    fun hidePauseButton() {
        playIv.visibility = GONE
    }

    fun setTotalTime(millis: Int) = setTotalTime(millis.toLong())

    fun setVideoSeekBar(millis: Int) = setVideoSeekBar(millis.toLong())
}
