/*
 * Holds two integer counts decoded by Gson, both defaulting to zero.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class DeliveredMeta(
    @SerializedName("integral")
    val integral: Int = 0,

    @SerializedName("gift_integral")
    val giftIntegral: Int = 0
)
