/*
 * Function object that reads the current screen height on each call.
 */
package com.teltenia.tttj.utils

import com.blankj.utilcode.util.ScreenUtils

internal object ScreenHeightProvider : () -> Int {

  override fun invoke(): Int {
    return ScreenUtils.getScreenHeight()
  }
}
