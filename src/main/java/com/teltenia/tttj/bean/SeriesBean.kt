/*
 * Maps one JSON record to a Kotlin object with Gson, using SerializedName so snake_case keys fill
 * camelCase properties.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor and keys missing from
 * the JSON keep these values; duration, isSelected and content_image lack SerializedName and match
 * by their own names.
 */
data class SeriesBean(
    @SerializedName("created_at")
    val createdAt: String? = null,

    @SerializedName("enable")
    val enable: Int? = null,

    @SerializedName("fileSize")
    val fileSize: String? = null,

    @SerializedName("gemini_handle_data")
    val geminiHandleData: List<GeminiHandleData>? = null,

    @SerializedName("gemini_origin_data")
    val geminiOriginData: String? = null,

    @SerializedName("gemini_url")
    val geminiUrl: String? = null,

    @SerializedName("gemini_url_expired")
    val geminiUrlExpired: String? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("newSize")
    val newSize: String? = null,

    @SerializedName("sn")
    val sn: Int? = null,

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("updated_at")
    val updatedAt: String? = null,

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("video_size")
    val videoSize: VideoSize? = null,

    @SerializedName("xintu_id")
    val xintuId: Int? = null,

    val duration: Int? = null,

    var isSelected: Boolean = false,

    var content_image: List<String> = listOf()
)
