/*
 * Holds one banner's cover, place, redirect target and redirect type as read by Gson, and every
 * field is nullable.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class BannerBean(
    @SerializedName("cover") val cover: String? = null,
    @SerializedName("place") val place: Int? = null,
    @SerializedName("redirect_to") val redirectTo: String? = null,
    @SerializedName("redirect_type") val redirectType: Int? = null,
)
