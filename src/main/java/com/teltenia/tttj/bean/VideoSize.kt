/*
 * Holds an optional height h and width w, mapped from JSON by Gson.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class  VideoSize(

    @SerializedName("h")
    val h: Int? = null,
    @SerializedName("w")
    val w: Int? = null

)
