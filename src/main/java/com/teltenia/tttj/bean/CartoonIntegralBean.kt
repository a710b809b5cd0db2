/*
 * Holds four optional integers, with no Gson key overrides or Parcelable support.
 */
package com.teltenia.tttj.bean

data class CartoonIntegralBean(
    val video: Int? = null,
    val hzxf: Int? = null,
    val jqfj: Int? = null,
    val whzm: Int? = null
)
