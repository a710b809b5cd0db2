// Stands in for angcyo's DslTabLayout: its child views are the tabs, laid out in a row that scrolls
// sideways when too wide; tapping one selects it, restyles through the config and moves the pager.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import kotlin.math.abs

/**
 * Unlike angcyo's DslTabLayout, this stub draws no tab indicator and reads none of the library's
 * tab XML attributes.
 */
open class DslTabLayout(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    class LayoutParams(width: Int, height: Int) : MarginLayoutParams(width, height)

    val tabConfig = DslTabLayoutConfig()
    var currentItemIndex = -1
        private set
    private var pendingIndex = 0
    internal var viewPagerDelegate: ViewPager2Delegate? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        tabConfig.config()
    }

    /** Selects tab [index]; a tab the user picked also moves the pager. */
    fun setCurrentItem(index: Int, fromUser: Boolean = false) {
        if (index !in 0 until childCount) {
            pendingIndex = index
            return
        }
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        val tab = getChildAt(index)
        scrollToX(tab.left - (width - tab.width) / 2)
        tabConfig.onSelectViewChange(getChildAt(from), listOf(tab), from == index, fromUser)
        tabConfig.onSelectIndexChange(from, listOf(index), from == index, fromUser)
        if (fromUser) viewPagerDelegate?.onSetCurrentItem(index)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true) }
        // The first selection waits until the caller has finished adding and styling the tabs.
        post { if (currentItemIndex < 0 && childCount > 0) setCurrentItem(pendingIndex.coerceIn(0, childCount - 1)) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = 0
        var height = 0
        val childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildWithMargins(child, childWidthSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            width += child.measuredWidth + lp.leftMargin + lp.rightMargin
            height = maxOf(height, child.measuredHeight + lp.topMargin + lp.bottomMargin)
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        val contentHeight = height - paddingTop - paddingBottom
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val top = paddingTop + (contentHeight - child.measuredHeight) / 2
            child.layout(x + lp.leftMargin, top, x + lp.leftMargin + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth + lp.leftMargin + lp.rightMargin
        }
        scrollTo(scrollX.coerceIn(0, maxScroll()), 0)
    }

    private fun maxScroll(): Int {
        val last = (childCount - 1 downTo 0).map { getChildAt(it) }.firstOrNull { it.visibility != GONE } ?: return 0
        val right = last.right + (last.layoutParams as MarginLayoutParams).rightMargin + paddingRight
        return maxOf(0, right - width)
    }

    private fun scrollToX(x: Int) = scrollTo(x.coerceIn(0, maxScroll()), 0)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            downX = ev.x
            lastX = ev.x
        }
        return ev.actionMasked == MotionEvent.ACTION_MOVE && maxScroll() > 0 && abs(ev.x - downX) > touchSlop
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            scrollToX(scrollX + (lastX - event.x).toInt())
        }
        lastX = event.x
        return maxScroll() > 0
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p.width, p.height)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is MarginLayoutParams
}

/** Stands in for DslTabLayout's config: the selection callbacks the app sets. */
class DslTabLayoutConfig {
    /** (previously selected view, selected views, reselect, fromUser) */
    var onSelectViewChange: (View?, List<View>, Boolean, Boolean) -> Unit = { _, _, _, _ -> }
        @JvmName("assignOnSelectViewChange") set

    /** (previous index, selected indexes, reselect, fromUser) */
    var onSelectIndexChange: (Int, List<Int>, Boolean, Boolean) -> Unit = { _, _, _, _ -> }

    fun setOnSelectViewChange(action: (View?, List<View>, Boolean, Boolean) -> Unit) {
        onSelectViewChange = action
    }
}
