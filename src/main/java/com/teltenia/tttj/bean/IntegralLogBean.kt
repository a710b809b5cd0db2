/*
 * Maps one points log entry from JSON, with each field bound to a snake_case key through
 * @SerializedName. It nests IntegralLogContent for the entry's text details and IntegralOrder for
 * the order linked to it.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

/**
 * integral and temporaryIntegral default to 0. The timestamps are typed Any?, so this class does
 * not fix their JSON type.
 */
data class IntegralLogBean(
    @SerializedName("created_at")
    val createdAt: Any? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("integral")
    val integral: Int = 0,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("status_name")
    val statusName: String? = null,
    @SerializedName("task_id")
    val taskId: Int? = null,
    @SerializedName("task_type")
    val taskType: Int? = null,
    @SerializedName("task_type_name")
    val taskTypeName: String? = null,
    @SerializedName("temporary_integral")
    val temporaryIntegral: Int = 0,
    @SerializedName("updated_at")
    val updatedAt: Any? = null,
    @SerializedName("user_id")
    val userId: Int? = null,
    @SerializedName("content")
    val content: IntegralLogContent,
    @SerializedName("order")
    val order: IntegralOrder
)
