/*
 * Holds one media option decoded from JSON by Gson, with two snake_case keys mapped onto camelCase
 * properties, and passes it between Android components as a Parcelable. writeToParcel writes the
 * five strings and then the timeline, and CREATOR reads them back in that same order, because a
 * Parcel stores no field names.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OptionUrl(
    val fps: String? = null,
    val size: String? = null,
    val duration: String? = null,
    @SerializedName("origin_url")
    val originUrl: String? = null,
    @SerializedName("cover_size")
    val coverSize : String? = null,
    val timeline: List<TimeLineBean>? = null
): Parcelable {
    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<OptionUrl> {
        override fun createFromParcel(parcel: Parcel): OptionUrl {
            return OptionUrl(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) {
                    TimeLineBean.CREATOR.createFromParcel(parcel)
                })
        }

        override fun newArray(size: Int): Array<OptionUrl?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fps)
        parcel.writeString(size)
        parcel.writeString(duration)
        parcel.writeString(originUrl)
        parcel.writeString(coverSize)
        //序列化timeline
        if (timeline == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeline.size)
            for (item in timeline) {
                item.writeToParcel(parcel, flags)
            }
        }
    }
}
