/*
 * Pairs a mutable start and end Long and parcels them in that order. The values are stored as
 * given, with no ordering between them enforced.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

data class CutConfigBean(
    var start: Long,
    var end: Long
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Longs here are non-null, so each is written directly and read back by Creator in the
        // same start, end order.
        parcel.writeLong(start)
        parcel.writeLong(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CutConfigBean> {
        override fun createFromParcel(parcel: Parcel): CutConfigBean {
            return CutConfigBean(
                parcel.readLong(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CutConfigBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CutConfigBean> = Creator()
    }
}
