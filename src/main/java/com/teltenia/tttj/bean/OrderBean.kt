/*
 * Gson-decoded payment reply holding an optional WxPayBean and an optional aliPay string.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class OrderBean(
    @SerializedName("wx_pay") val wxPay: com.teltenia.tttj.bean.WxPayBean?,

    @SerializedName("ali_pay")
    val aliPay: String?
)
