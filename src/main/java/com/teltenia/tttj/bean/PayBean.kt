/*
 * Bundles a payment response made of a result string, an order and nested Pay parameters so it can
 * be parcelled between Android components. Each nested object is written after a 0/1 presence
 * flag, and the creator checks that flag before handing off to the nested type's own creator.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PayBean(
    @SerializedName("res")
    val res: String?,
    @SerializedName("order")
    val order: Order?,
    @SerializedName("res_wechat")
    val resWechat: Pay?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayBean> = object : Parcelable.Creator<PayBean> {
            override fun createFromParcel(parcel: Parcel): PayBean {
                // A flag of 0 yields null without reading any further. Otherwise the nested
                // creator consumes its own fields, so flags and bodies must stay in write order.
                return PayBean(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Pay.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PayBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(res)
        if (order == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            order.writeToParcel(parcel, flags)
        }
        if (resWechat == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resWechat.writeToParcel(parcel, flags)
        }
    }
}
