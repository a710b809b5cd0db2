/*
 * Binds android:tvFontWeight on a TextView, applying a cached default-family typeface of that
 * weight on API 28 and above and doing nothing below.
 */
package com.teltenia.tttj.utils

import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import androidx.databinding.BindingAdapter

private val typefaces = mutableMapOf<Int, Typeface>()
@BindingAdapter("android:tvFontWeight")
fun TextView.tvFontWeight(fontWeight: Int) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
        this.typeface = typefaces.getOrPut(fontWeight) {
            Typeface.create(null, fontWeight, false)
        }
    }
}
