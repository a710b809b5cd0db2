/*
 * Groups an optional BgmUrlModel, an optional VideoUrlModel and the isShowZimu flag, which
 * defaults to true and has no SerializedName key. The bean is Parcelable and nests each model's
 * own parcel data inside its own.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AutoCreateAudioBean(
    @SerializedName("bgm_url_model") var bgmUrlModel: BgmUrlModel? = null,
    var isShowZimu: Boolean = true,
    @SerializedName("video_url_model") var videoUrlModel: VideoUrlModel? = null,
) : Parcelable {
    /**
     * Each nullable model comes after a 0 or 1 marker. Reading 0 gives null and reads no model
     * data, so the markers and fields must stay in the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else BgmUrlModel.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else VideoUrlModel.CREATOR.createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (bgmUrlModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bgmUrlModel?.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isShowZimu) 1 else 0)
        if (videoUrlModel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            videoUrlModel?.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<AutoCreateAudioBean> {
        override fun createFromParcel(parcel: Parcel): AutoCreateAudioBean {
            return AutoCreateAudioBean(parcel)
        }

        override fun newArray(size: Int): Array<AutoCreateAudioBean?> {
            return arrayOfNulls(size)
        }
    }
}
