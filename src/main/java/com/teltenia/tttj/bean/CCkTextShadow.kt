/*
 * Holds a text shadow's blur radius, color string and optional X/Y offsets, mapped from JSON by
 * Gson under the same key names. It is parcelable so it can pass between Android components, and
 * the parcel constructor reads fields in the order writeToParcel writes them.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CCkTextShadow(
    @SerializedName("shadowBlurRadius")
    var shadowBlurRadius: Float = 0f,

    @SerializedName("shadowColor")
    var shadowColor: String? = null,

    @SerializedName("shadowX")
    var shadowX: Float? = null,

    @SerializedName("shadowY")
    var shadowY: Float? = null
) : Parcelable {
    /**
     * For each offset an int flag comes first, 0 meaning null and anything else meaning a float
     * follows, so the reads must match the write order exactly.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() })

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(shadowBlurRadius)
        parcel.writeString(shadowColor)
        // A null offset is written as a lone 0, otherwise as 1 then the value, e.g. shadowX = 2.5f
        // gives 1, 2.5f.
        shadowX.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }
        shadowY.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CCkTextShadow> {
            override fun createFromParcel(parcel: Parcel): CCkTextShadow {
                return CCkTextShadow(parcel)
            }

            override fun newArray(size: Int): Array<CCkTextShadow?> {
                return arrayOfNulls(size)
            }
        }
    }
}
