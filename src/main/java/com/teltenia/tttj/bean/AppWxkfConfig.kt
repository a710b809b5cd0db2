/*
 * Carries a corpId and url pair read by Gson, and makes the pair Parcelable so it can be put into
 * an Intent or Bundle.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @description app微信客服配置
 */
data class AppWxkfConfig(
    @SerializedName("corpId") var corpId: String? = null,
    @SerializedName("url") var url: String? = null,
) : Parcelable {
    /**
     * Reads corpId then url, the same order writeToParcel uses, and a null string comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(corpId)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<AppWxkfConfig> {
        override fun createFromParcel(parcel: Parcel): AppWxkfConfig {
            return AppWxkfConfig(parcel)
        }

        override fun newArray(size: Int): Array<AppWxkfConfig?> {
            return arrayOfNulls(size)
        }
    }
}
