/*
 * Holds one named entry with an id, an optional parent id, a sort key, an enable flag and two
 * timestamp strings. Gson fills it from snake_case JSON keys, and it passes between Android
 * components as a Parcelable. The parcel carries no field names, so writeToParcel and
 * Creator.createFromParcel must agree field by field on order and encoding.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Children(
    @SerializedName("created_at")
    val createdAt: String? = null,
    val enable: Int? = null,
    val id: Int,
    val name: String,
    @SerializedName("parent_id")
    val parentId: Int? = null,
    val sort: Int? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        // Each nullable Int is written as a presence marker: 0 alone for null, or 1 followed by
        // the value. For example, enable = 5 writes 1, 5, while null writes only 0.
        if (enable == null) parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(enable)
        }
        parcel.writeInt(id)
        parcel.writeString(name)
        if (parentId == null) parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(parentId)
        }
        if (sort == null) parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Children> {
        override fun createFromParcel(parcel: Parcel): Children {
            // Arguments are read in exactly the order writeToParcel wrote them; name is non-null
            // in the constructor, so its string is asserted with !!.
            return Children(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Children?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Children> = Creator()
    }
}
