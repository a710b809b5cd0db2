/*
 * Parse result decoded by Gson: a required url, plus an optional title and an optional cover list.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class DouyinParseBean(
    @SerializedName("cover")
    val cover: List<String>? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("url")
    val url: String
)
