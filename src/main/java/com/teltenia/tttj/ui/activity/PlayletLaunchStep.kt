/*
 * Suspend step with an empty body, so awaiting it does nothing.
 */
package com.teltenia.tttj.ui.activity

internal suspend fun playletLaunchStep() {}
