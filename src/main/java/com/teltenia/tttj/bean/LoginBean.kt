/*
 * Parcelable login result pairing an optional user with an optional token.
 */
package com.teltenia.tttj.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginBean(
    var user: UserBean? = null,
    val token: String? = null
) : Parcelable
