/*
 * Carries seven signed payment-request strings, filled by Gson from keys such as "package" and
 * passed between Android components as a Parcelable. writeToParcel stores the strings in
 * declaration order, and CREATOR reads them back in that same order, so the two lists must always
 * change together.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Pay(
    @SerializedName("appid")
    var appid: String?,
    @SerializedName("noncestr")
    var noncestr: String?,
    @SerializedName("package")
    var packageX: String?,
    @SerializedName("partnerid")
    var partnerid: String?,
    @SerializedName("prepayid")
    var prepayid: String?,
    @SerializedName("sign")
    var sign: String?,
    @SerializedName("timestamp")
    var timestamp: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pay> = object : Parcelable.Creator<Pay> {
            override fun createFromParcel(parcel: Parcel): Pay {
                // Reads are positional: each readString takes the next value, so reordering here
                // or in writeToParcel silently swaps fields.
                return Pay(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Pay?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 marks that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appid)
        parcel.writeString(noncestr)
        parcel.writeString(packageX)
        parcel.writeString(partnerid)
        parcel.writeString(prepayid)
        parcel.writeString(sign)
        parcel.writeString(timestamp)
    }
}
