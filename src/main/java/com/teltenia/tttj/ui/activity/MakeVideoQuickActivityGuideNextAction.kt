/*
 * Parameterless callback that moves the activity's guide on by calling showGuide2.
 */
package com.teltenia.tttj.ui.activity

class MakeVideoQuickActivityGuideNextAction(private val activity: MakeVideoQuickActivity) : () -> Unit {
    override fun invoke() {
        activity.showGuide2()
    }
}
