/*
 * Holds one caption word with its begin and end times, length, deletion flag and two optional
 * CckStyle values, read from JSON by Gson.
 */
package com.teltenia.tttj.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code, so CckStyle must be parcelable too.
 */
@Parcelize
data class CaptionTxBean(

    @SerializedName("begin_time")
    var beginTime: Int? = null,
    @SerializedName("end_time")
    var endTime: Int? = null,
    @SerializedName("word")
    var word: String? = null,
    @SerializedName("word_length")
    var wordLength: Int? = null,
    @SerializedName("zi_mu_style")
    var ziMuStyle: CckStyle? = null,
    @SerializedName("isDelete")
    var isDelete: Boolean = false,
    @SerializedName("style")
    var style: CckStyle? = null
) : Parcelable
