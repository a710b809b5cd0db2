/*
 * Immutable record of one editor filter: name, file location, effect, time span and strength.
 */
package com.teltenia.tttj.bean

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect

data class FilterData(
    val name: String,
    val path: String,
    val fileName: String,
    val effect: HVEEffect,
    val startTime: Long,
    val endTime: Long,
    val strength: Float
)
