/*
 * Holds the optional title, order number and payment gateway name attached to a points log entry.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class IntegralLogContent(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("order_sn")
    val order_sn: String? = null,
    @SerializedName("paid_gateway_name")
    val paid_gateway_name: String? = null
)
