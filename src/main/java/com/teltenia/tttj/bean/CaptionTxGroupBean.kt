/*
 * Wraps a nullable list of caption words for Gson and Parcelable transfer.
 */
package com.teltenia.tttj.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson fills the list from the JSON key style.
 */
@Parcelize
data class CaptionTxGroupBean(
    @SerializedName("style")
    var captionList: ArrayList<CaptionTxBean>? = null
) : Parcelable
