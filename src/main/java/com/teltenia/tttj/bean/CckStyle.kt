/*
 * Parcelable text style grouping optional color, shadow and stroke settings.
 */
package com.teltenia.tttj.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CckStyle(
    var color: CCkTextColor? = null,
    var shadow: CCkTextShadow? = null,
    var stroke: CCkTextStroke? = null
) : Parcelable
