package com.teltenia.tttj.utils

import android.webkit.JavascriptInterface
import com.teltenia.tttj.ui.activity.WebActivity

/**
 * The page's "Android" object. A page that declares the "lzd" meta asks the screen to keep back
 * presses.
 */
class JsFun(private val activity: WebActivity) {
    @JavascriptInterface
    fun callbackMeta(content: String?) {
        activity.runOnUiThread { activity.interceptBack = !content.isNullOrEmpty() }
    }
}
