/*
 * Function object that reads the current screen width on each call.
 */
package com.teltenia.tttj.utils

import com.blankj.utilcode.util.ScreenUtils

internal object ScreenWidthProvider : () -> Int {

    override fun invoke(): Int {
        return ScreenUtils.getScreenWidth()
    }
}
