/*
 * Carries a text stroke's color string and width, read from JSON by Gson and sent between Android
 * components as a Parcelable. The parcel holds color first and width second, and the constructor
 * and writeToParcel must keep that same order.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CCkTextStroke(
    @SerializedName("color")
    var color: String? = null,

    @SerializedName("width")
    var width: Float = 0f
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readFloat()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Color may be null, and the matching readString in the constructor gives that null back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeFloat(width)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CCkTextStroke> {
            override fun createFromParcel(parcel: Parcel): CCkTextStroke {
                return CCkTextStroke(parcel)
            }

            override fun newArray(size: Int): Array<CCkTextStroke?> {
                return arrayOfNulls(size)
            }
        }
    }
}
