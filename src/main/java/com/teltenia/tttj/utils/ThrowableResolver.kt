/*
 * Contract that turns a request failure into a value of type T.
 */
package com.teltenia.tttj.utils

/**
 * 请求中的错误处理
 *
 */
interface ThrowableResolver<T> {
    fun resolve(throwable: Throwable, showToastOnError: Boolean): T
}
