/*
 * Carries a default editing setup that Gson decodes using the JSON name on each field and that is
 * passed between Android components as a Parcelable. writeToParcel stores the eleven fields in one
 * fixed order, and Creator.createFromParcel reads them back in that same order. Adding, removing
 * or reordering a field therefore means changing both methods together.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DefaultConfigBean(

    @SerializedName("anchor_id")
    var anchorId: Int,

    @SerializedName("anchor_speed")
    var anchorSpeed: Float,

    @SerializedName("anchor_volume")
    var anchorVolume: Float,

    @SerializedName("bgm_id")
    var bgmId: Int,

    @SerializedName("bgm_volume")
    var bgmVolume: Float,

    @SerializedName("caption_id")
    var captionId: Int,

    @SerializedName("caption_place")
    var captionPlace: String,

    @SerializedName("caption_size")
    var captionSize: String,

    @SerializedName("font_id")
    var fontId: Int,

    @SerializedName("model_id")
    var modelId: Int,

    var scale: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The writes are positional, with no keys. Each one must match the read of the same type and
     * slot in createFromParcel, or every later value shifts into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(anchorId)
        parcel.writeFloat(anchorSpeed)
        parcel.writeFloat(anchorVolume)
        parcel.writeInt(bgmId)
        parcel.writeFloat(bgmVolume)
        parcel.writeInt(captionId)
        parcel.writeString(captionPlace)
        parcel.writeString(captionSize)
        parcel.writeInt(fontId)
        parcel.writeInt(modelId)
        parcel.writeString(scale)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultConfigBean> = Creator()
    }

    class Creator: Parcelable.Creator<DefaultConfigBean> {

        override fun createFromParcel(parcel: Parcel): DefaultConfigBean {
            val anchorId = parcel.readInt()
            val anchorSpeed = parcel.readFloat()
            val anchorVolume = parcel.readFloat()
            val bgmId = parcel.readInt()
            val bgmVolume = parcel.readFloat()
            val captionId = parcel.readInt()
            val captionPlace = parcel.readString()
            val  captionSize = parcel.readString()
            val fontId = parcel.readInt()
            val modelId = parcel.readInt()
            // Each String slot is forced non-null with !!, so a null written for captionPlace,
            // captionSize or scale makes reading throw a NullPointerException.
            val scale = parcel.readString()!!

            return DefaultConfigBean(anchorId, anchorSpeed,anchorVolume, bgmId, bgmVolume, captionId,
                captionPlace!!, captionSize!!, fontId, modelId, scale)
        }

        override fun newArray(size: Int): Array<DefaultConfigBean?> =
            arrayOfNulls(size)
    }
}
