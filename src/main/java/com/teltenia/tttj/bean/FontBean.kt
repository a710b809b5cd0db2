/*
 * Describes a font record read by Gson and carries it across a Parcel. Gson maps created_at,
 * file_name and updated_at onto the camel-case properties. Fields are written and read in
 * declaration order. The nullable Int fields enable and sort each write a flag int before their
 * value, so the reader must consume the flag first.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FontBean(
    @SerializedName(value = "created_at")
    val createdAt: String? = null,
    val enable: Int? = null,
    @SerializedName(value = "file_name")
    val fileName: String? = null,
    val id: Int,
    val image: String? = null,
    val name: String? = null,
    val sort: Int? = null,
    @SerializedName(value = "updated_at")
    val updatedAt: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        enable?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(fileName)
        // id is non-null, so it is written bare with no presence flag.
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(name)
        sort?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FontBean> {
        override fun createFromParcel(parcel: Parcel): FontBean {
            return FontBean(parcel)
        }

        override fun newArray(size: Int): Array<FontBean?> {
            return arrayOfNulls(size)
        }
    }
}
