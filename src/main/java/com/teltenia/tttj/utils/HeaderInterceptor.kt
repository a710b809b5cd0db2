/*
 * Adds a bearer Authorization header with the signed-in user's token to each outgoing OkHttp
 * request.
 */
package com.teltenia.tttj.utils

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's token with every request.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        // No user, or a null or empty token, leaves the request unchanged.
        UserManager.loginBean?.token?.takeIf { it.isNotEmpty() }?.let {
            builder.header("Authorization", "Bearer $it")
        }
        return chain.proceed(builder.build())
    }
}
