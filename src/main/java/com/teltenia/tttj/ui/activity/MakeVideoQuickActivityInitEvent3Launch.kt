package com.teltenia.tttj.ui.activity

/**
 * Callback that opens PointActivity from the owning activity.
 */
class MakeVideoQuickActivityInitEvent3Launch(private val activity: MakeVideoQuickActivity) : () -> Unit {
    override fun invoke() {
        PointActivity.launch(activity)
    }
}
