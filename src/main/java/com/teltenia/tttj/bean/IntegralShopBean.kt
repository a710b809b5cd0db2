/*
 * Represents one shop entry parsed from JSON, with a price string, a points amount, optional gift
 * points, a recommend flag and 0/1 enable flags for each payment gateway.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class IntegralShopBean(
    @SerializedName("created_at")
    val createdAt: String? = null,
    val enable: Int? = null,
    @SerializedName("gift_integral")
    val giftIntegral: Int? = null,
    val id: Int,
    val image: String? = null,
    val integral: Int,
    val platform: String? = null,
    val price: String,
    val recommend: Int,
    val title: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("wechat_enable")
    val wechatEnable: Int,
    @SerializedName("alipay_enable")
    val alipayEnable: Int,
    val check:Boolean
){
    /**
     * Returns true only when both flags equal 1, so wechatEnable=1 with alipayEnable=0 gives
     * false. Because infix and does not short-circuit, both comparisons always run.
     */
    fun supportAllPayType(): Boolean {
        return (wechatEnable==1)and(alipayEnable==1)
    }
}
