/*
 * Maps the "pay" and "ali_pay" response keys, and only aliPay is declared nullable.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class PointOrderBean(
    @SerializedName("pay")
    val pay: String,
    @SerializedName("ali_pay")
    val aliPay: String?
)
