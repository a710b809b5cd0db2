/*
 * Defines a task record that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. Serialization goes through writeToParcel, and reading back goes through the
 * secondary constructor, which CREATOR calls. Both must handle the fields in exactly the same
 * order, using the same null flags. A few helpers derive values from the stored strings: a
 * deadline date, a same-day check and a placeholder test.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Most fields are nullable and default to null, so missing JSON keys leave them empty. The
 * exceptions are date and demandName, which default to an empty string; demandName is read from
 * the "product_name" key.
 */
data class TaskBean(
    @SerializedName("account_divide_day")
    val accountDivideDay: String? = null,
    @SerializedName("app_name")
    val appName: String? = null,

    @SerializedName("commission_rate")
    val commissionRate: String? = null,
    @SerializedName("commission_rate_text")
    val commissionRateText: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    val date: String = "",
    @SerializedName("demand_desc")
    val demandDesc: String? = null,
    @SerializedName("demand_icon")
    val demandIcon: String? = null,
    @SerializedName("demand_id")
    val demandId: String? = null,
    @SerializedName("product_name")
    val demandName: String = "",
    @SerializedName("douyin_url")
    val douyinUrl: String? = null,
    @SerializedName("expiration_time_end")
    val expirationTimeEnd: String? = null,
    @SerializedName("expiration_time_start")
    val expirationTimeStart: String? = null,
    val id: Int? = null,
    @SerializedName("pay_type")
    val payType: String? = null,
    @SerializedName("qr_code")
    val qrCode: String? = null,
    val sort: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("total_budget")
    val totalBudget: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    var option: DefaultConfigBean? = null,
    @SerializedName("try_link")
    var tryLink: String? = null,
    @SerializedName("product_desc_h5")
    var productDescH5: String? = null,
    @SerializedName("product_information")
    var productInformation: String? = null,
    @SerializedName("splice_tags")
    var spliceTags: String? = null,

    var isGroupLast: Boolean = false
) : Parcelable {
    // Reads values in the order writeToParcel wrote them. The `!!` on the sixth and tenth strings
    // is safe because date and demandName are non-null and were written as such. Each nullable Int
    // is a flag int, followed by the value only when the flag is nonzero.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) DefaultConfigBean.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    // Returns the text before the first space, so "A B" gives "A". A value with no space is
    // returned whole, and a null expirationTimeEnd gives null.
    fun deadlineStr(): String? {
        return expirationTimeEnd?.split(" ")?.firstOrNull()
    }

    // Compares only the first space-separated token of each createdAt. If both createdAt values
    // are null, both sides are null and the result is true. A null argument always gives false.
    fun isSameDay(taskBean: TaskBean?): Boolean {
        if (taskBean == null) return false
        return createdAt?.split(" ")?.getOrNull(0) == taskBean.createdAt?.split(" ")?.getOrNull(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order here must match the constructor's read order. Inserting or reordering a
    // field on only one side shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountDivideDay)
        parcel.writeString(appName)
        parcel.writeString(commissionRate)
        parcel.writeString(commissionRateText)
        parcel.writeString(createdAt)
        parcel.writeString(date)
        parcel.writeString(demandDesc)
        parcel.writeString(demandIcon)
        parcel.writeString(demandId)
        parcel.writeString(demandName)
        parcel.writeString(douyinUrl)
        parcel.writeString(expirationTimeEnd)
        parcel.writeString(expirationTimeStart)
        // The marker 0 means null. The marker 1 is followed by the value, and the constructor
        // mirrors this.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(payType)
        parcel.writeString(qrCode)
        if (sort == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sort)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        parcel.writeString(totalBudget)
        parcel.writeString(updatedAt)
        // The nested option is preceded by a presence flag and then writes its own fields inline
        // into the same parcel.
        if (option == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            option!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(tryLink)
        parcel.writeString(productDescH5)
        parcel.writeString(productInformation)
        parcel.writeString(spliceTags)
        // The Boolean is stored as 1 or 0, and the constructor reads any nonzero value as true.
        parcel.writeInt(if (isGroupLast) 1 else 0)
    }

    // A task without an id (or with id 0) is a placeholder entry
    fun isPlace(): Boolean {
        return id == null || id == 0
    }
    // @JvmName gives this getter a distinct JVM name so it does not clash with the isPlace()
    // function.
    val isPlace: Boolean @JvmName("isPlaceValue") get() = isPlace()

    // Parcelable needs a static CREATOR. Here it delegates to the Parcel constructor, and newArray
    // returns an array of nulls.
    companion object CREATOR : Parcelable.Creator<TaskBean> {
        override fun createFromParcel(parcel: Parcel): TaskBean {
            return TaskBean(parcel)
        }

        override fun newArray(size: Int): Array<TaskBean?> {
            return arrayOfNulls(size)
        }
    }
}
