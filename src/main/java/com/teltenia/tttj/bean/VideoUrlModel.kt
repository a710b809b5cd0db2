/*
 * Models a video entry with caption text, timbre, volume and download state; Gson maps it from
 * JSON and it is made Parcelable. writeToParcel and the CREATOR's createFromParcel must handle the
 * same fields in the same order. Each nullable Int and the caption list is preceded by a 1/0 flag
 * that marks whether a value follows. Through IDownloadInterface it exposes videoUrl as its
 * download URL, alongside localPath and downloadProgress.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class VideoUrlModel(
    var isShowZimu: Boolean = true,
    @SerializedName("is_show")
    var isShow: Int? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("timbre_id")
    var timbreId: Int? = null,
    @SerializedName("time")
    var time: String? = null,

    var volumCount: Int = 10,
    @SerializedName("zi_mu_json")
    var ziMuJson: ArrayList<CaptionTxBean>? = null,

    @SerializedName("video_url")
    var videoUrl: String? = null,
    override var localPath: String? = null,
    override var downloadProgress: Int? = null
) : Parcelable, IDownloadInterface {

    /**
     * The download URL is the current videoUrl, read again at each access, so changing videoUrl
     * changes what gets downloaded.
     */
    override val downUrl: String?
        get() = videoUrl

    companion object CREATOR : Parcelable.Creator<VideoUrlModel> {
        override fun createFromParcel(parcel: Parcel): VideoUrlModel {
            // Arguments are read in constructor order, mirroring writeToParcel. For example,
            // isShow = 5 was written as 1 then 5 and is read back as 5, while a null isShow was
            // written as a lone 0 and stays null.
            return VideoUrlModel(
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() != 0) ArrayList<CaptionTxBean>()?.apply {
                    // The element count comes first, and each element is rebuilt by
                    // CaptionTxBean's Parcelable creator.
                    val count = parcel.readInt()
                    repeat(count) {
                        this.add(parcelableCreator<CaptionTxBean>().createFromParcel(parcel))
                    }
                } else null,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<VideoUrlModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isShowZimu) 1 else 0)
        if (isShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isShow!!)
        }
        parcel.writeString(text)
        if (timbreId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timbreId!!)
        }
        parcel.writeString(time)
        parcel.writeInt(volumCount)
        if (ziMuJson == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes first so createFromParcel knows how many CaptionTxBean entries to read
            // back.
            parcel.writeInt(ziMuJson!!.size)
            ziMuJson!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(videoUrl)
        parcel.writeString(localPath)
        if (downloadProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(downloadProgress!!)
        }
    }
}
