/*
 * Holds one optional cover string, which is null when it is not supplied.
 */
package com.teltenia.tttj.bean

data class TaskEmptyBean(val cover: String?=null)
