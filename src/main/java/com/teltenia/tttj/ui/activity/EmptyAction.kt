/*
 * A no-argument action that does nothing, for use as a default.
 */
package com.teltenia.tttj.ui.activity

/**
 * 默认操作
 */
object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
