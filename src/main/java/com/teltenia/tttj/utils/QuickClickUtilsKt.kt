/*
 * Throttles taps app-wide with one shared timestamp that every isQuickClick call reads and then
 * overwrites.
 */
@file:JvmName("QuickClickUtilsKt")

package com.teltenia.tttj.utils

import android.view.View

private var lastClickTime: Long = 0

fun quickClickCheck(block: () -> Unit) {
    if (isQuickClick())
        return
    block.invoke()
}

fun isQuickClick(): Boolean {
    val result = System.currentTimeMillis() - lastClickTime < 500
    // This is updated even on rejected taps, so taps 400 ms apart stay blocked for as long as they
    // continue.
    lastClickTime = System.currentTimeMillis()
    return result
}

fun View.setOnSafeClickListener(listener: View.OnClickListener?) {
    setOnClickListener(listener?.let { WrapperSafetyClickListener(it) })
}
