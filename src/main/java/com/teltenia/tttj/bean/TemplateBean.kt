/*
 * Models a template record that Gson fills from JSON and that Android components pass to each
 * other as a Parcelable. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in that same order as positional constructor arguments,
 * so the two must always change together. The nested CoverSize and DefaultConfigBean values use
 * their own parcel code.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TemplateBean(
    @SerializedName("avatar")
    val avatar: String?=null,
    @SerializedName("cover")
    val cover: String?=null,
    @SerializedName("cover_size")
    val coverSize: CoverSize?=null,
    @SerializedName("created_at")
    val createdAt: String?=null,
    @SerializedName("desc")
    val desc: String?=null,
    @SerializedName("enable")
    val enable: Int?=null,
    @SerializedName("id")
    val id: Int?=null,
    @SerializedName("option")
    val option: DefaultConfigBean?=null,
    @SerializedName("title")
    val title: String?=null,
    @SerializedName("updated_at")
    val updatedAt: String?=null,
    @SerializedName("video")
    val video: String?=null,
    val nick_name:String?=null

): Parcelable {

    // Nullable values are preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(cover)
        // The nested CoverSize data follows its flag directly, so the reader must read the flag
        // before it calls CoverSize.CREATOR.
        if (coverSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            coverSize.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdAt)
        parcel.writeString(desc)
        if (enable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(enable)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        // The reader tests this flag with != 0 while the others use == 0; for the 0/1 values
        // written here, both tests pick the same branch.
        if (option == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            option.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(updatedAt)
        parcel.writeString(video)
        // nick_name is written last, so it must stay the last readString in createFromParcel.
        parcel.writeString(nick_name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives Android the static CREATOR field it looks up to rebuild
     * parcels.
     */
    companion object CREATOR : Parcelable.Creator<TemplateBean> {
        override fun createFromParcel(parcel: Parcel): TemplateBean {
            // Each read lines up with one constructor parameter, so the reads must follow the
            // write order. For example, the third read is the coverSize presence flag.
            return TemplateBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CoverSize.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() != 0) DefaultConfigBean.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<TemplateBean?> {
            return arrayOfNulls(size)
        }
    }
}
