/*
 * Immutable record holding a single name, with nothing else.
 */
package com.teltenia.tttj.bean

data class LocalHistoryBean(val name: String)
