/*
 * Carries a color and left and right image strings, read from the JSON keys color, leftImage and
 * rightImage, and lets the object pass through a Parcel.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ExpConfigBean(
    @SerializedName("color")
    var color: String? = null,
    @SerializedName("leftImage")
    var left: String? = null,
    @SerializedName("rightImage")
    var right: String? = null,
) : Parcelable {

    /**
     * Writes the three strings in field order, and createFromParcel reads them back in the same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(left)
        parcel.writeString(right)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android finds it as the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<ExpConfigBean> {
        override fun createFromParcel(parcel: Parcel): ExpConfigBean {
            return ExpConfigBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExpConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
