/*
 * Carries an optional height and width that Gson reads from the h and w keys. It parcels them as
 * two marker-prefixed ints, h before w, and Creator reads them back in that same order.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CoverSize(
    @SerializedName("h")
    val h: Int? = null,
    @SerializedName("w")
    val w: Int? = null
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null writes only 0 and a value writes 1 then the value, so h = 300 with w = null
        // writes 1, 300, 0.
        if (h == null) parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(h)
        }
        if (w == null) parcel.writeInt(0)
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(w)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CoverSize> {
        override fun createFromParcel(parcel: Parcel): CoverSize {
            return CoverSize(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CoverSize?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoverSize> = Creator()
    }
}
