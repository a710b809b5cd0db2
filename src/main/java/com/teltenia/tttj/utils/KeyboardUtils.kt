/*
 * Shows and hides the soft keyboard through the input method service, and checks a phone number's
 * format.
 */
package com.teltenia.tttj.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    private fun imm(context: Context) = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun showKeyboard(context: Context, view: View) {
        // The view takes focus first, since the input method shows the keyboard for the focused
        // view.
        view.requestFocus()
        imm(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(context: Context, view: View) {
        imm(context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** A mainland mobile number: 11 digits starting with 13-19. */
    fun isPhone(phone: String?): Boolean = phone != null && Regex("1[3-9]\\d{9}").matches(phone)
}
