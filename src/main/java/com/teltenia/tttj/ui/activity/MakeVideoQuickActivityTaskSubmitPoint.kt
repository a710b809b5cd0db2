/*
 * Callback that opens PointActivity. PointNotEnoughDialog receives it when a submission fails.
 */
package com.teltenia.tttj.ui.activity

class MakeVideoQuickActivityTaskSubmitPoint(private val activity: MakeVideoQuickActivity) : () -> Unit {
    override fun invoke() {
        PointActivity.launch(activity)
    }
}
