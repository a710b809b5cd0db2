/*
 * Holds four optional strings that Gson fills from capitalized JSON keys. The fields are var, so
 * callers can reassign them after parsing. They are parceled as plain strings in a fixed order
 * that Creator reads back one for one.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Credentials(
    @SerializedName("AccessKeyId")
    var accessKeyId: String? = null,
    @SerializedName("AccessKeySecret")
    var accessKeySecret: String? = null,
    @SerializedName("Expiration")
    var expiration: String? = null,
    @SerializedName("SecurityToken")
    var securityToken: String? = null
) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the four readString calls in Creator; writeString records null on
        // its own, so no presence marker is written here.
        parcel.writeString(accessKeyId)
        parcel.writeString(accessKeySecret)
        parcel.writeString(expiration)
        parcel.writeString(securityToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Credentials> {
        override fun createFromParcel(parcel: Parcel): Credentials {
            return Credentials(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Credentials?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credentials> = Creator()
    }
}
