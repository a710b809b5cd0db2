/*
 * Pairs a local path with a url; both are required strings.
 */
package com.teltenia.tttj.bean

data class UploadImageBean(
    val path: String,
    val url: String
)
