package com.teltenia.tttj.ui.activity

/**
 * Stateless no-op callback; one shared object serves every caller.
 */
object MakeVideoQuickActivityInitEvent3Empty : () -> Unit {
    override fun invoke() {
    }
}
