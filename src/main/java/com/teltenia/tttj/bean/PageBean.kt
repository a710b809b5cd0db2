/*
 * Describes one page of a paginated list as Gson reads it. It maps snake_case keys onto fields
 * that are all nullable and default to null, and it can check whether later pages remain.
 */
package com.teltenia.tttj.bean

import com.google.gson.annotations.SerializedName

data class PageBean<T>(
    @SerializedName("current_page")
    val currentPage: Int? = null,
    val data: List<T>? = null,
    @SerializedName("first_page_url")
    val firstPageUrl: String? = null,
    val from: Int? = null,
    @SerializedName("last_page")
    val lastPage: Int? = null,
    @SerializedName("last_page_url")
    val lastPageUrl: String? = null,
    @SerializedName("next_page_url")
    val nextPageUrl: Any? = null,
    val path: String? = null,
    @SerializedName("per_page")
    val perPage: Int? = null,
    @SerializedName("prev_page_url")
    val prevPageUrl: Any? = null,
    val to: Int? = null,
    val total: Int? = null
) {

    /**
     * Missing page numbers count as 0. For example, last 3 and current 2 gives true, while both
     * null gives false.
     */
    fun hasMore(): Boolean = (lastPage ?: 0) > (currentPage ?: 0)

}
