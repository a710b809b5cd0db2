/*
 * No-op callback object: invoking it does nothing and returns Unit.
 */
package com.teltenia.tttj.ui.activity

object MakeVideoQuickActivityEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
