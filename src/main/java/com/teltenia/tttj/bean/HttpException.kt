/*
 * Holds an optional error code and message, both defaulting to null.
 */
package com.teltenia.tttj.bean

data class HttpException(
    val code: Int? = null,
    val message: String? = null
)
