package com.teltenia.tttj.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.huawei.hms.videoeditor.sdk.lane.HVEVideoLane
import com.teltenia.tttj.utils.loadVideoFrame
import java.util.Locale

/**
 * A strip of frames taken evenly along a video lane, for the crop view above it.
 */
class VideoTrackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val frameCount = 10

    fun setVideoAsset(lane: HVEVideoLane) {
        removeAllViews()
        val path = lane.assets.firstOrNull()?.path ?: return
        val duration = lane.duration
        for (i in 0 until frameCount) {
            val frame = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            addView(frame, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            // Each frame is taken from the middle of its slice; ffmpeg reads the time as seconds.
            val seconds = duration * (2 * i + 1) / (2.0 * frameCount) / 1000
            frame.loadVideoFrame(path, String.format(Locale.US, "%.3f", seconds), placeholder = false)
        }
    }
}
