/*
 * Parcelable holder for an optional version string.
 */
package com.teltenia.tttj.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VersionConfigBean(
    var version: String? = null
) : Parcelable
