package com.teltenia.tttj.utils

import android.content.Context
import android.text.format.DateUtils

object TimeUtils {
    /** Milliseconds as "MM:SS", or "H:MM:SS" from one hour on. */
    fun makeTimeString(context: Context, millis: Long): String = DateUtils.formatElapsedTime(millis / 1000)
}
