/*
 * Parcelable wrapper; the JSON key Credentials maps to the credentials field.
 */
package com.teltenia.tttj.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OSSDataBean(
    @SerializedName("Credentials")
    val credentials: Credentials? = null
) : Parcelable
