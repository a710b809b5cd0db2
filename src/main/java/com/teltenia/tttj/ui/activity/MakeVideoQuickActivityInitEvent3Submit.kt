package com.teltenia.tttj.ui.activity

// Parameter: activity: MakeVideoQuickActivity
class MakeVideoQuickActivityInitEvent3Submit(private val activity: MakeVideoQuickActivity) : suspend () -> Unit {
    /**
     * Suspends until taskSubmit returns, so it must run inside a coroutine.
     */
    override suspend fun invoke() {
        activity.taskSubmit()
    }
}
