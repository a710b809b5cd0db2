/*
 * Holds one shop product as parsed by Gson from snake_case JSON, including price, text shown to
 * users, and payment and subscription flags stored as Int. The two methods turn those flags into
 * Booleans by comparing them with 1.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class ShopBean(
    @SerializedName("alipay_enable")
    val alipayEnable: Int,
    @SerializedName("apple_iap_id")
    val appleIapId: Any? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("days")
    val days: Int? = null,
    @SerializedName("days_describe")
    val daysDescribe: String? = null,
    @SerializedName("describe")
    val describe: String? = null,
    @SerializedName("gift_integral")
    val giftIntegral: Int? = null,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_subscribe")
    val isSubscribe: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("name_internal")
    val nameInternal: String? = null,
    @SerializedName("perpetual")
    val perpetual: Int? = null,
    @SerializedName("platform")
    val platform: String? = null,
    @SerializedName("price")
    val price: Float,
    @SerializedName("price_describe")
    val priceDescribe: String? = null,
    @SerializedName("recommend")
    val recommend: Int,
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("wechat_enable")
    val wechatEnable: Int,
    @SerializedName("recommend_tag")
    val recommendTag: String? = null,
    @SerializedName("promotion_text")
    val promotionText: String? = null,
) {

    /**
     * 是否支持所有支付方式
     * @return Boolean
     */
    fun supportAllPayType(): Boolean {
        // Both flags must be exactly 1. If either is 0 or any other value, the result is false.
        return wechatEnable == 1 && alipayEnable == 1
    }

    fun isSubscribed(): Boolean {
        // isSubscribe is nullable, and a null or absent value is never equal to 1, so it reads as
        // not subscribed.
        return isSubscribe == 1
    }
}
