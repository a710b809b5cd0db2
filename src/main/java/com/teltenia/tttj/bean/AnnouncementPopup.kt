/*
 * Holds a popup's title, content and upgrade flag as read by Gson, and passes the popup between
 * Android components as a Parcelable.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * @description 公告弹窗
 */
data class AnnouncementPopup(
    @SerializedName("appUpgradeSwitch") var appUpgradeSwitch: Boolean = false,
    @SerializedName("title") var title: String? = null,
    @SerializedName("content") var content: String? = null,
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and any nonzero int reads back
     * as a true flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is written as 1 or 0 to match the int read in the parcel constructor.
        parcel.writeInt(if (appUpgradeSwitch) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(content)
    }

    companion object CREATOR : Parcelable.Creator<AnnouncementPopup> {
        override fun createFromParcel(parcel: Parcel): AnnouncementPopup {
            return AnnouncementPopup(parcel)
        }

        override fun newArray(size: Int): Array<AnnouncementPopup?> {
            return arrayOfNulls(size)
        }
    }
}
