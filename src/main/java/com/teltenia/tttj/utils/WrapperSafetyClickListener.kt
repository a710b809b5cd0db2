package com.teltenia.tttj.utils

import android.view.View

/**
 * Drops clicks that come within the quick-click window of the previous one.
 */
class WrapperSafetyClickListener(private val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        quickClickCheck { listener.onClick(v) }
    }
}
