/*
 * Gives every RecyclerView item the same dp margins on each side.
 */
package com.teltenia.tttj.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltenia.tttj.utils.dpToPx

/**
 * Space around every item, in dp.
 */
class SpaceItemDecoration(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The values are converted to px on every call; for example, 8 dp is 16 px at density 2.
        outRect.set(left.dpToPx, top.dpToPx, right.dpToPx, bottom.dpToPx)
    }
}
