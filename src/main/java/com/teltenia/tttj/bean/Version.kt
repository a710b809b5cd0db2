/*
 * Gson model for one version record; every field is nullable and defaults to null, so missing JSON
 * keys leave nulls.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class Version(
    @SerializedName("created_at")
    val createdAt: String? = null,
    val describe: String? = null,
    @SerializedName("describe_internal")
    val describeInternal: String? = null,
    @SerializedName("download_url")
    val downloadUrl: String? = null,
    val enable: Int? = null,
    @SerializedName("force_update")
    val forceUpdate: Int? = null,
    val id: Int? = null,
    val online: Int? = null,
    val platform: String? = null,
    val review: Int? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    val version: String? = null
)
