/*
 * Describes one work item parsed from JSON, with snake_case keys mapped onto camelCase fields,
 * plus two client-side fields: a nested TaskBean and a selection flag. Derived properties read the
 * numeric status as finished, failed or making, and submitTimeStr keeps the part of createdAt
 * before the first space. writeToParcel and createFromParcel list the fields in the same order,
 * and each nullable number or nested object is preceded by a 0/1 presence flag.
 */
package com.teltenia.tttj.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeatureWorkBean(
    val cover: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    val id: Int = 0,
    @SerializedName("option")
    val option: OptionUrl? = null,
    @SerializedName("process_desc")
    val processDesc: String? = null,
    val status: Int? = null,
    @SerializedName("status_name")
    val statusName: String? = null,
    @SerializedName("task_type")
    val taskType: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    val video: String? = null,

    var xintu: TaskBean? = null,
    var isSelect: Boolean = false,

    ) : Parcelable {
    val isFinish: Boolean get() {
        return status != null && status == 3
    }

    val isFailed: Boolean get() {
        return status != null && status == 4
    }

    /**
     * Any status outside 0, 3 and 4 counts as making, including null, because listOf(0, 3,
     * 4).contains(null) is false.
     */
    val isMaking: Boolean get() {
        return !listOf(0, 3, 4).contains(status)
    }

    /**
     * A value like "A B" gives "A", a value with no space is returned whole, and a null createdAt
     * gives null.
     */
    fun submitTimeStr(): String? {
       return createdAt?.split(" ")?.firstOrNull()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(createdAt)
        parcel.writeInt(id)
        // A 0 here means null, and a 1 means the OptionUrl's own parcel data follows;
        // createFromParcel checks the same flag before reading it.
        if (option == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            option.writeToParcel(parcel, flags)
        }

        parcel.writeString(processDesc)
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }

        parcel.writeString(statusName)
        if (taskType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(taskType)
        }

        parcel.writeString(title)
        parcel.writeString(updatedAt)
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }

        parcel.writeString(video)

        // xintu is a var, so Kotlin cannot smart-cast it after the null check, and a safe call is
        // used instead.
        if (xintu == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            xintu?.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as an int in the last slot, and createFromParcel reads it last,
        // treating any nonzero value as true.
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureWorkBean> {
        /**
         * Arguments are evaluated left to right, so each presence-flag readInt runs just before
         * the value it guards, mirroring the write order field by field.
         */
        override fun createFromParcel(parcel: Parcel): FeatureWorkBean {
            return FeatureWorkBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else OptionUrl.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else TaskBean.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FeatureWorkBean?> {
            return arrayOfNulls(size)
        }
    }
}
