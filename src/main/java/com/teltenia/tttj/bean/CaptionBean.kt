package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CaptionBean(
    val color: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    val enable: Int? = null,
    val id: Int,
    val image: String? = null,
    val name: String? = null,
    val outline: String? = null,
    @SerializedName("outline_color") val outlineColor: String? = null,
    val sort: Int? = null,
    @SerializedName("updated_at")val updatedAt: String? = null
):Parcelable {
    /**
     * The nullable ints enable and sort each come after a flag int, 0 for null, so enable = 1 is
     * read back from 1, 1, and a missing sort from a lone 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it==0) null else parcel.readInt() },
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().let { if(it==0)null else parcel.readInt() },
        parcel.readString()
        ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Describes one caption style: colors, outline, image, name, sort order and timestamps, with
     * Gson mapping the snake_case keys created_at, outline_color and updated_at. Only id is
     * required. The parcel constructor must read values in the exact order writeToParcel writes
     * them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(createdAt)
        enable.let {
             if(it==null){
               parcel.writeInt(0)
             }else{
                 parcel.writeInt(1)
                 parcel.writeInt(it)
             }
        }
        // id is non-null, so it is written without a flag and read back directly.
        parcel.writeInt(id)
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(outline)
        parcel.writeString(outlineColor)
        sort.let {
            if(it==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        parcel.writeString(updatedAt)
    }

    companion object CREATOR : Parcelable.Creator<CaptionBean> {
        override fun createFromParcel(parcel: Parcel): CaptionBean {
            return CaptionBean(parcel)
        }

        override fun newArray(size: Int): Array<CaptionBean?> {
            return arrayOfNulls(size)
        }
    }
}
