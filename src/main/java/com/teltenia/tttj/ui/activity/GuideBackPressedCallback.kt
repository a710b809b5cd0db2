package com.teltenia.tttj.ui.activity

import androidx.activity.OnBackPressedCallback

/**
 * Passing true enables it at once, so back is intercepted when registered.
 */
class GuideBackPressedCallback : OnBackPressedCallback(true) {
    // Swallows back presses while the guide is shown
    override fun handleOnBackPressed() {
    }
}
