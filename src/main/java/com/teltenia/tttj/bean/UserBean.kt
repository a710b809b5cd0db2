/*
 * The signed-in user's profile as parsed from JSON, parcelable so it can be passed between
 * screens.
 */
package com.teltenia.tttj.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserBean(
    val id: Int = 0,
    val nickname: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    val phone: String? = null,
    @SerializedName("wechat_bound")
    val wechatBound: Boolean = false,
    val vip: Boolean = false,
    @SerializedName("vip_expired_at")
    val vipExpiredAt: String? = null,
    val integral: Int = 0,
    @SerializedName("temporary_integral")
    val temporaryIntegral: Int = 0,
    @SerializedName("work_count")
    val workCount: Int = 0
) : Parcelable {

    // Date part of vipExpiredAt ("yyyy-MM-dd HH:mm:ss")
    fun vipExpireAt(): String? {
        // Keeps the text before the first space: null stays null, text without a space comes back
        // whole, and an empty string gives an empty string.
        return vipExpiredAt?.split(" ")?.firstOrNull()
    }
}
