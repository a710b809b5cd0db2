/*
 * Holds a date string and an optional list of FeatureWorkBean entries, and flattens them to and
 * from an Android Parcel. writeToParcel and the Parcel constructor must use the same order: date,
 * then a presence flag, then the count, then each entry written by its own writeToParcel.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

data class FeatureWorkListBean(
    val date: String? = null,
    val list: MutableList<FeatureWorkBean>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<FeatureWorkBean>().also {
            val size = parcel.readInt()
            for (i in 0 until size) {
                it.add(FeatureWorkBean.CREATOR.createFromParcel(parcel))
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        list?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { bean ->
                bean.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureWorkListBean> {
        override fun createFromParcel(parcel: Parcel): FeatureWorkListBean {
            return FeatureWorkListBean(parcel)
        }

        override fun newArray(size: Int): Array<FeatureWorkListBean?> {
            return arrayOfNulls(size)
        }
    }
}
