/*
 * Builds one shared Retrofit instance the first time it is used. The lazy delegate is
 * synchronized, so callers racing on first access all get the same object, and retrofitInstance is
 * its only public view.
 */
package com.teltenia.tttj.utils

import com.facebook.flipper.plugins.network.FlipperOkhttpInterceptor
import com.teltenia.tttj.Constants
import com.teltenia.tttj.MyApp
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitFactory {
    private val retrofit: Retrofit by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val log = HttpLoggingInterceptor {
            it.log("sam.lee.http")
        }.apply { setLevel(HttpLoggingInterceptor.Level.BODY) }
        // All timeouts are 60 seconds. HeaderInterceptor runs once per call, while Flipper's
        // network interceptor sees each actual network request, including redirects and retries.
        val client = OkHttpClient.Builder()
            .callTimeout(60L,TimeUnit.SECONDS)
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .addInterceptor(HeaderInterceptor())
            .addNetworkInterceptor(FlipperOkhttpInterceptor(MyApp.networkFlipperPlugin))
            .cookieJar(CookieManager)
            .build()
        // Bodies are converted with Gson; Retrofit's builder throws unless the base URL ends with
        // a slash.
        Retrofit.Builder()
            .baseUrl(Constants.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
    val retrofitInstance: Retrofit
        get() = retrofit
}
