/*
 * Holds one tone entry that Gson builds from JSON and that can be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back positionally in that same order, so any change to one
 * must be mirrored in the other. Each nullable Int is stored as a 0/1 presence flag, followed by
 * the value only when the flag is 1.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ToneBean(
    @SerializedName("created_at") val createdAt: String? = null,
    val enable: Int? = null,
    val icon: String? = null,
    val id: Int,
    val name: String? = null,
    val sort: Int? = null,
    val source: Int? = null,
    val speed: Float = 1f,
    val text: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    val url: String,
    val voice: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdAt)
        // For example, enable = 5 writes 1 then 5, while null writes only 0, so the reader reads
        // the value only after a nonzero flag.
        if (enable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(enable)
        }
        parcel.writeString(icon)
        parcel.writeInt(id)
        parcel.writeString(name)
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        if (source == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(source)
        }
        // speed is a non-null Float defaulting to 1f, so it is written without a presence flag.
        parcel.writeFloat(speed)
        parcel.writeString(text)
        parcel.writeString(updatedAt)
        parcel.writeString(url)
        parcel.writeString(voice)
    }

    class Creator : Parcelable.Creator<ToneBean> {
        override fun createFromParcel(parcel: Parcel): ToneBean {
            // Arguments are read in constructor order, and each nullable Int first consumes its
            // flag.
            return ToneBean(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ToneBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToneBean> = Creator()
    }
}
