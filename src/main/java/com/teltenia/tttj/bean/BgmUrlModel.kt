/*
 * Holds a background-music item with a cover image, a show flag, a time string and a URL, and
 * carries localPath and downloadProgress as overrides from IDownloadInterface. As a Parcelable,
 * writeToParcel and CREATOR share one fixed field order, and each nullable Int is encoded as a
 * flag followed by its value. When not given, time defaults to the string "0.0" and volumCount
 * defaults to 20.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BgmUrlModel(@SerializedName("img_url")
                       var imgUrl: String? = null,
                       @SerializedName("is_show")
                       var isShow: Int? = null,
                       @SerializedName("time")
                       var time: String = "0.0",
                       @SerializedName("url")
                       var url: String? = null,
                       var startTime: Long = 0,
                       var volumCount: Int = 20,
                       override var localPath: String?,
                       override var downloadProgress: Int?) : Parcelable, IDownloadInterface {
    /**
     * downUrl has no storage of its own and always returns the current url, so changing url
     * changes downUrl as well.
     */
    override val downUrl: String?
        get() = url

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imgUrl)
        // A null isShow writes only the flag 0, and otherwise writes 1 and then the value, which
        // the CREATOR checks before reading.
        if (isShow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isShow!!)
        }
        dest.writeString(time)
        dest.writeString(url)
        // startTime and volumCount are not nullable, so they are written directly without a flag.
        dest.writeLong(startTime)
        dest.writeInt(volumCount)
        dest.writeString(localPath)
        if (downloadProgress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(downloadProgress!!)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BgmUrlModel> = object : Parcelable.Creator<BgmUrlModel> {
            // The arguments are positional and follow writeToParcel's order, and time is asserted
            // non-null because it is a non-null String when written.
            override fun createFromParcel(source: Parcel): BgmUrlModel = BgmUrlModel(
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString()!!,
                    source.readString(),
                    source.readLong(),
                    source.readInt(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt()
            )

            override fun newArray(size: Int): Array<BgmUrlModel?> = arrayOfNulls(size)
        }
    }
}
