/*
 * Describes one category read by Gson, with an optional Children list, string timestamps and a
 * Parcelable form.
 */
package com.teltenia.tttj.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only id has no default and is non-null, so callers must pass it; every other field may be null.
 */
@Parcelize
data class CategoriesBean(
    @SerializedName("children")
    val children: List<Children>? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("enable")
    val enable: Int? = null,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("parent_id")
    val parentId: Int? = null,
    @SerializedName("sort")
    val sort: Int? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
):Parcelable
