package com.teltenia.tttj.ui.view

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Set over a clickable range after its ClickableSpan to take the underline away.
 */
class NoLineCllikcSpan : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        tp.isUnderlineText = false
    }
}
