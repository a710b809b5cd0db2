/*
 * Holds an image, a name, an optional CckStyle and a selection flag, and moves them through a
 * Parcel in that order. The style is preceded by a presence flag and written by its own
 * writeToParcel. It is then rebuilt through parcelableCreator for CckStyle, so both sides must
 * agree on the flag.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class HuaFontBean(
    @SerializedName(value = "img")
    var img: String? = null,
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "style")
    var style: CckStyle? = null,
    var isSelect: Boolean = false
): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcelableCreator<CckStyle>().createFromParcel(parcel),
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(name)
        style?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HuaFontBean> {
        override fun createFromParcel(parcel: Parcel): HuaFontBean {
            return HuaFontBean(parcel)
        }

        override fun newArray(size: Int): Array<HuaFontBean?> {
            return arrayOfNulls(size)
        }
    }
}
