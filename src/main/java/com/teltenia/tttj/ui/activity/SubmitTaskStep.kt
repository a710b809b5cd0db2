package com.teltenia.tttj.ui.activity

/**
 * Suspend extension that only calls taskSubmit on the activity.
 */
internal suspend fun MakeVideoActivity.submitTaskStep() {
    taskSubmit()
}
