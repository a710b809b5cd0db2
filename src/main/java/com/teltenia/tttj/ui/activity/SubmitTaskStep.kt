package com.teltenia.tttj.ui.activity

/**
 * Private suspend extension that only calls taskSubmit on the activity.
 */
private suspend fun MakeVideoActivity.submitTaskStep() {
    taskSubmit()
}
