/*
 * Wraps a single count that Gson reads from the JSON key "count" and that is parceled as one int.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TodayDataBean(@SerializedName("count") val count:Int):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only one int is written, so createFromParcel reads exactly one int back.
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TodayDataBean> {
        override fun createFromParcel(parcel: Parcel): TodayDataBean {
            return TodayDataBean(parcel.readInt())
        }

        override fun newArray(size: Int): Array<TodayDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
