/*
 * Singleton callback that does nothing; the failure handler passes it to the recharge dialog.
 */
package com.teltenia.tttj.ui.activity

object RechargeNoOpCallback : Function0<Unit> {
    override fun invoke() = Unit
}
