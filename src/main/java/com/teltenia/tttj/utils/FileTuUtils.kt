package com.teltenia.tttj.utils

import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.UriUtils

object FileTuUtils {
    /** A file path for the uri (content is copied into the cache when it has none), or "". */
    fun getPath(context: Context, uri: Uri): String = UriUtils.uri2File(uri)?.absolutePath ?: ""
}
