/*
 * Holds a downloadable item identified by its url, which downUrl exposes for IDownloadInterface.
 * Equality and hashCode depend only on url. The item crosses Parcels through writeToParcel and
 * Creator, which must handle the fields in the same order.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

data class StickBean(
    var url: String = "",
    var name: String = "",
    var check: Boolean = false,
    override var localPath: String?,
    override var downloadProgress: Int?,
    var position: Int = 0
) :
    Parcelable, IDownloadInterface {

    override val downUrl: String get() {
        return url
    }

    /**
     * Two beans with the same url are equal even when name, check, localPath, progress or position
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as StickBean

        if (url != other.url) return false

        return true
    }

    // Equality is by url only, so the hash must be too
    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeInt(if (check) 1 else 0)
        // localPath may be null, and readString gives the null back.
        parcel.writeString(localPath)
        // Presence flag followed by the value, so a null progress can be read back
        val progress = downloadProgress
        if (progress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(progress)
        }
        parcel.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<StickBean> {
        override fun createFromParcel(parcel: Parcel): StickBean {
            // Arguments are read in write order: url, name, check, localPath, the progress flag
            // and then progress, and position. A null progress writes only 0, so position comes
            // next; a progress of 40 writes 1 and then 40.
            return StickBean(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<StickBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StickBean> = Creator()
    }

}
