/*
 * Fills the given ImageView with the app's place_holder drawable.
 */
package com.teltenia.tttj.utils

import android.widget.ImageView
import com.teltenia.tttj.R

/**设置占位图片*/
internal fun setPlaceholderImage(view: ImageView) {
  view.setImageResource(R.drawable.place_holder)
}
