/*
 * Pairs a video file path with a TimeLineBean in one immutable value.
 */
package com.teltenia.tttj.bean

data class VideoFrameBean(
    val videoPath: String,
    val timeLineBean: TimeLineBean
)
