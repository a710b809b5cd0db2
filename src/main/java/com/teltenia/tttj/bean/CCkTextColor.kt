/*
 * Describes a text colour as an angle plus a list of colour strings, which Gson reads from the
 * angle and colors keys, and passes it between components as a Parcelable.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CCkTextColor(
    @SerializedName("angle")
    var angle: Float? = null,
    @SerializedName("colors")
    var colors: MutableList<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null angle writes only the flag 0, and otherwise 1 is followed by the float, which
        // matches the CREATOR's check.
        if (angle == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeFloat(angle!!)
        }
        dest.writeStringList(colors)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CCkTextColor> = object : Parcelable.Creator<CCkTextColor> {
            override fun createFromParcel(source: Parcel): CCkTextColor = CCkTextColor(
                    if (source.readInt() == 0) null else source.readFloat(),
                    source.createStringArrayList()
            )

            override fun newArray(size: Int): Array<CCkTextColor?> = arrayOfNulls(size)
        }
    }
}
