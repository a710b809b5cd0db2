/*
 * Gson holder for a narrate string and its timestamp string.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class GeminiHandleData(
    @SerializedName("narrate")
    val narrate: String? = null,
    @SerializedName("timestamp")
    val timestamp: String? = null
)
