/*
 * Suspending callback that runs the activity's taskSubmit, so it can only be invoked from a
 * coroutine or another suspend function.
 */
package com.teltenia.tttj.ui.activity

// Parameter: activity: MakeVideoQuickActivity
class MakeVideoQuickActivitySubmitTaskStep(private val activity: MakeVideoQuickActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        activity.taskSubmit()
    }
}
