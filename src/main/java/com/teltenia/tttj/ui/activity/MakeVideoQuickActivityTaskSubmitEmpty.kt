/*
 * No-op callback object, passed to RechargeDialog as its action after a failed submission.
 */
package com.teltenia.tttj.ui.activity

object MakeVideoQuickActivityTaskSubmitEmpty : () -> Unit {
    override fun invoke() {
    }
}
