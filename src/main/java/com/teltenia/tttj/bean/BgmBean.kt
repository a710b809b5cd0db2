/*
 * Holds one background-music record that Gson parses from JSON, with the snake_case keys mapped
 * through SerializedName, and passes it between Android components as a Parcelable. writeToParcel
 * and CREATOR must handle the same fields in the same order, and volume is the only mutable field,
 * defaulting to 1f.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BgmBean(
    val cover: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    val duration: Int? = null,
    val enable: Int? = null,
    val id: Int,
    val name: String? = null,
    val sort: Int? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    val url: String,
    var volume: Float = 1f
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BgmBean> = object : Parcelable.Creator<BgmBean> {
            // Reads values by position in writeToParcel's order, and for each nullable Int a
            // leading flag of 0 means null.
            override fun createFromParcel(source: Parcel): BgmBean {
                return BgmBean(
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readString()!!,
                    source.readFloat()
                )
            }

            override fun newArray(size: Int): Array<BgmBean?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cover)
        dest.writeString(createdAt)
        // A nullable Int is written as a presence flag and then its value, so duration 180 writes
        // 1 then 180, while null writes only 0.
        if (duration == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(duration)
        }
        if (enable == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(enable)
        }
        dest.writeInt(id)
        dest.writeString(name)
        if (sort == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        dest.writeString(updatedAt)
        // url is non-null in the constructor, so createFromParcel can read it back with a non-null
        // assertion.
        dest.writeString(url)
        dest.writeFloat(volume)
    }

    override fun describeContents(): Int = 0
}
