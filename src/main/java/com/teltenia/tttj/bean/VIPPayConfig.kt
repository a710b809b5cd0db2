/*
 * Holds four optional string settings read from JSON by Gson and carried between components as a
 * Parcelable. writeToParcel writes img, video, titleColor and bgColor in that order, and Creator
 * reads them back positionally in the same order.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VIPPayConfig(
    @SerializedName("img")
    var img: String? = null,
    @SerializedName("video")
    var video: String? = null,
    @SerializedName("titleColor")
    var titleColor: String? = null,
    @SerializedName("bgColor")
    var bgColor: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeString accepts null, so these nullable strings need no presence flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(video)
        parcel.writeString(titleColor)
        parcel.writeString(bgColor)
    }

    class Creator : Parcelable.Creator<VIPPayConfig> {
        override fun createFromParcel(parcel: Parcel): VIPPayConfig {
            return VIPPayConfig(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<VIPPayConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VIPPayConfig> = Creator()
    }
}
