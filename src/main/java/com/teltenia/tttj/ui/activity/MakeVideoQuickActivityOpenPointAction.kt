/*
 * Parameterless callback that opens PointActivity, using the held activity as its launcher.
 */
package com.teltenia.tttj.ui.activity

class MakeVideoQuickActivityOpenPointAction(private val activity: MakeVideoQuickActivity) : () -> Unit {
    override fun invoke() {
        PointActivity.launch(activity)
    }
}
