/*
 * Represents the order linked to a log entry: its total price, 0.0 by default, and its
 * delivered_meta details.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class IntegralOrder(
    @SerializedName("total_price")
    val totalPrice: Double = 0.0,
    @SerializedName("delivered_meta")
    val meta: DeliveredMeta
)
