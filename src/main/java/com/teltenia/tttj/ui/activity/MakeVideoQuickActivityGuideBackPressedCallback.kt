/*
 * Back-press callback that is enabled from creation and does nothing, so back presses are consumed
 * while it is registered.
 */
package com.teltenia.tttj.ui.activity

import androidx.activity.OnBackPressedCallback

class MakeVideoQuickActivityGuideBackPressedCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
    }
}
