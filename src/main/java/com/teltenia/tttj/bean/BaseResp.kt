/*
 * Wraps an API response, where code 0 means success, as withSuccess builds.
 */
package com.teltenia.tttj.bean

data class BaseResp<T>(val code: Int, val message: String?, val data: T)
{
    val isSuccess: Boolean get() = code == 0

    companion object
    {
        fun <T> withSuccess(t: T) = BaseResp(0, null, t)
    }
}
