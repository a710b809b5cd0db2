/*
 * Shows the error placeholder when the bitmap is null. Otherwise it shows bimapRound's result,
 * given the bitmap, the matrix and 15 dp converted to pixels.
 */
package com.teltenia.tttj.utils

import android.graphics.Bitmap
import android.graphics.Matrix
import android.widget.ImageView
import com.teltenia.tttj.R

internal fun setBitmapOrError(view: ImageView, bitmap: Bitmap?, matrix: Matrix) {
  if (bitmap == null) {
    view.setImageResource(R.drawable.ic_error_place_holder)
  } else {
    val dpToPx = getDpToPx(15)
    view.setImageBitmap(
      bimapRound(
        bitmap,
        dpToPx.toFloat(),
        matrix
      )
    )
  }
}
