/*
 * Gson maps the capitalised JSON keys Arn and AssumedRoleId onto two nullable strings, and the
 * Parcelable code lets the pair cross Android component boundaries.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AssumedRoleUser(
    @SerializedName("Arn") var arn: String? = null,
    @SerializedName("AssumedRoleId") var assumedRoleId: String? = null,
) : Parcelable {
    /**
     * The read order must match writeToParcel (arn, then assumedRoleId), or the two values swap.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(arn)
        parcel.writeString(assumedRoleId)
    }

    companion object CREATOR : Parcelable.Creator<AssumedRoleUser> {
        override fun createFromParcel(parcel: Parcel): AssumedRoleUser {
            return AssumedRoleUser(parcel)
        }

        override fun newArray(size: Int): Array<AssumedRoleUser?> {
            return arrayOfNulls(size)
        }
    }
}
