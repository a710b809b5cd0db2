/*
 * Groups the views of one step: a required container, plus optional text, icon and list views.
 */
package com.teltenia.tttj.bean

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

data class Step(
    val container: View,
    val textView: TextView?,
    val iconView: ImageView? = null,
    val recyclerView: RecyclerView? = null
)
