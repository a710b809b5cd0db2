/*
 * Converts a dp Float to pixels using the system display density.
 */
package com.teltenia.tttj.ui.view

import android.content.res.Resources

val Float.dp: Float
    get() = (this * Resources.getSystem().displayMetrics.density)
