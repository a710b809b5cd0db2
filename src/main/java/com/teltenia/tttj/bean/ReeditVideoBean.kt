/*
 * Pairs a video file path with the path of its cover image.
 */
package com.teltenia.tttj.bean

data class ReeditVideoBean(
    val path: String,
    val coverPath: String
)
