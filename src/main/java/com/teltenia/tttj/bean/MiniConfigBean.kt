package com.teltenia.tttj.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// WeChat mini program to open (see OtherUtils.goDkt)
@Parcelize
data class MiniConfigBean(
    var userName: String? = null,
    var path: String? = null
) : Parcelable
