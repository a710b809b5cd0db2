package com.teltenia.tttj.utils

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Cookies are stored as JSON in SPUtils under "cookie_<host>", one entry per host.
 */
object CookieManager : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookiesStr = SPUtils.getInstance().getString("cookie_${url.host}", null)
        return if (cookiesStr == null) {
            emptyList<Cookie>()
        } else {
            GsonUtils.fromJson(cookiesStr, object : TypeToken<List<Cookie>>() {}.type)
        }
    }

    /**
     * Each response is merged into the stored list for the host, replacing cookies with the same name, domain and path.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val merged = loadForRequest(url).filterNot { old ->
            cookies.any { it.name == old.name && it.domain == old.domain && it.path == old.path }
        } + cookies
        val json = GsonUtils.toJson(merged)
        SPUtils.getInstance().put("cookie_${url.host}", json)
    }
}
