/*
 * One system config entry: slug, enable flag and value, all optional.
 */
package com.teltenia.tttj.bean

data class SystemConfigBean(
    val slug: String? = null,
    val enable: Int? = null,
    val value: String? = null
)
