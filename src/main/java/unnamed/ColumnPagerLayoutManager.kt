package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in columns of [rows] items each, columns side by side and scrolled sideways. A column
 * is the list's width less its left padding and [peek], so the next column shows at the right edge;
 * a PagerSnapHelper then stops each scroll on a column.
 */
class ColumnPagerLayoutManager(private val rows: Int, private val peek: Int) : RecyclerView.LayoutManager() {

    private var offset = 0

    private val columnWidth get() = width - paddingLeft - peek

    private val columnCount get() = (itemCount + rows - 1) / rows

    private val maxOffset get() = maxOf(0, (columnCount - 1) * columnWidth)

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun isAutoMeasureEnabled() = true

    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        offset = offset.coerceIn(0, maxOffset)
        fill(recycler)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val old = offset
        offset = (offset + dx).coerceIn(0, maxOffset)
        fill(recycler)
        recycler.scrapList.toList().forEach { recycler.recycleView(it.itemView) }
        return offset - old
    }

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val colWidth = columnWidth
        if (colWidth <= 0) return
        val widthUsed = width - paddingLeft - paddingRight - colWidth
        for (column in 0 until columnCount) {
            val left = paddingLeft + column * colWidth - offset
            if (left + colWidth <= 0 || left >= width) continue
            var top = paddingTop
            for (position in column * rows until minOf(itemCount, (column + 1) * rows)) {
                val view = recycler.getViewForPosition(position)
                addView(view)
                measureChildWithMargins(view, widthUsed, 0)
                val lp = view.layoutParams as RecyclerView.LayoutParams
                val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
                val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
                layoutDecoratedWithMargins(view, left, top, left + w, top + h)
                top += h
            }
        }
    }
}
