/*
 * Config entry with a required id and an optional name.
 */
package com.teltenia.tttj.bean

data class ModelBean(
    val id: Int,
    val name: String? = null
)
