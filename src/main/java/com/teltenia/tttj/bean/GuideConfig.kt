/*
 * Pairs a string id with an optional list of link strings, read by Gson and passed through a
 * Parcel. The list uses writeStringList and createStringArrayList, which keep a null list null.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GuideConfig(
    @SerializedName("id")
    var id: String = "",

    @SerializedName("links")
    var links: ArrayList<String>? = null,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.createStringArrayList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeStringList(links)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuideConfig> {
        override fun createFromParcel(parcel: Parcel): GuideConfig {
            return GuideConfig(parcel)
        }

        override fun newArray(size: Int): Array<GuideConfig?> {
            return arrayOfNulls(size)
        }
    }

}
