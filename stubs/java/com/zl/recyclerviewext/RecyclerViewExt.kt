// Stands in for com.zl.recyclerviewext's RecyclerView extensions: layout managers, dividers, item
// layouts and clicks, and pull-to-refresh / load-more through the served SmartRefreshLayout.
package com.zl.recyclerviewext

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper
import java.util.WeakHashMap

private class ListState {
    var spacing = false
    var divider: RecyclerView.ItemDecoration? = null
    var page = 1
    var loadingMore = false
    var loadMore = false
}

private val states = WeakHashMap<RecyclerView, ListState>()

private val RecyclerView.listState get() = states.getOrPut(this) { ListState() }

val RecyclerView.customAdapter: BaseRvMultipleDataBindingAdapter
    get() = (adapter ?: BaseRvMultipleDataBindingAdapter().also { adapter = it }) as BaseRvMultipleDataBindingAdapter

fun RecyclerView.vertical(
    spanCount: Int = 1,
    isUseSpacing: Boolean = false,
    wrapContentHeight: Boolean = false,
    reverseLayout: Boolean = false
): RecyclerView = apply {
    layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, reverseLayout)
    listState.spacing = isUseSpacing
    if (wrapContentHeight) {
        isNestedScrollingEnabled = false
        layoutParams?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = it
        }
    }
}

fun RecyclerView.horizontal(): RecyclerView = apply {
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
}

/** [dividerWidth] goes between items, [outWidth] on the two outer edges across the scroll direction. */
fun RecyclerView.divider(dividerColor: Int, dividerWidth: Int, outWidth: Int = 0): RecyclerView = apply {
    listState.divider?.let { removeItemDecoration(it) }
    listState.divider = Divider(dividerColor, dividerWidth, outWidth).also { addItemDecoration(it) }
}

private class Divider(color: Int, val size: Int, val out: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val pos = parent.getChildAdapterPosition(view)
        val lm = parent.layoutManager as? LinearLayoutManager ?: return
        if (pos < 0) return
        val span = (lm as? GridLayoutManager)?.spanCount ?: 1
        val col = pos % span
        val share = (2 * out + (span - 1) * size) / span
        val spacing = parent.listState.spacing
        val start = if (spacing) out + col * (size - share) else if (col == 0) out else 0
        val end = if (spacing) share - start else if (col == span - 1) out else size
        val before = if (pos < span) 0 else size
        if (lm.orientation == RecyclerView.VERTICAL) outRect.set(start, before, end, 0)
        else outRect.set(before, start, 0, end)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return
        if (paint.color == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val l = bounds.left.toFloat()
            val t = bounds.top.toFloat()
            c.drawRect(l, t, bounds.right.toFloat(), t + lm.getTopDecorationHeight(child), paint)
            c.drawRect(l, t, l + lm.getLeftDecorationWidth(child), bounds.bottom.toFloat(), paint)
        }
    }
}

inline fun <B : ViewDataBinding, reified D : Any> RecyclerView.registerItemLayout(
    itemLayoutId: Int,
    clazz: Class<D> = D::class.java,
    noinline holder: (B, D, Int) -> Unit
): RecyclerView = apply { customAdapter.registerItemLayout(context, itemLayoutId, clazz, holder) }

fun RecyclerView.registerEmptyLayout(parent: ViewGroup, layoutId: Int, block: (View) -> Unit = {}) {
    customAdapter.setEmptyLayout(parent, layoutId, block)
}

/** Called only for items of type [D]. */
inline fun <reified D> RecyclerView.itemClickListener(noinline block: (View, D, Int) -> Unit): RecyclerView = apply {
    customAdapter.onItemClick = { v, item, position -> if (item is D) block(v, item, position) }
}

/** Replaces the items, or appends them while a load-more is running (or when [isLoadMore] says so). */
fun RecyclerView.refreshData(data: List<Any?>?, isLoadMore: Boolean = listState.loadingMore) {
    if (isLoadMore) customAdapter.addData(data) else customAdapter.setData(data)
}

fun RecyclerView.refreshItem(position: Int) {
    adapter?.notifyItemChanged(position)
}

fun RecyclerView.refreshItem(item: Any?) {
    val position = customAdapter.data.indexOf(item)
    if (position >= 0) adapter?.notifyItemChanged(position)
}

/**
 * The SmartRefreshLayout around this list (one is put in its place when the layout has none), given a
 * spinner as header and footer: it refreshes and loads more only with both.
 */
private val RecyclerView.refreshLayout: SmartRefreshLayout
    get() = (parent as? SmartRefreshLayout ?: SmartRefreshLayout(context).also { srl ->
        val p = parent as ViewGroup
        val index = p.indexOfChild(this)
        val lp = layoutParams
        p.removeViewAt(index)
        srl.id = id
        srl.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        p.addView(srl, index, lp)
    }).apply {
        if (refreshHeader == null) setRefreshHeader(RefreshHeaderWrapper(ProgressBar(context)))
        if (refreshFooter == null) setRefreshFooter(RefreshFooterWrapper(ProgressBar(context)))
    }

/** With [enable] false the list can't be pulled, but [autoRefresh] still refreshes it. */
fun RecyclerView.enablePullToRefresh(enable: Boolean = true) {
    refreshLayout.setEnableRefresh(true)
    refreshLayout.setScrollBoundaryDecider(object : SimpleBoundaryDecider() {
        override fun canRefresh(content: View) = enable && super.canRefresh(content)
    })
}

fun RecyclerView.enableLoadMore(enable: Boolean = true) {
    listState.loadMore = enable
    refreshLayout.setEnableLoadMore(enable)
}

/**
 * A list of an activity loads its first page once it is shown, as the activity opens. A list in a
 * fragment (a pager's page, a hidden tab: made before the user sees it) is loaded by its fragment.
 */
fun RecyclerView.listenerRefresh(block: (RefreshLayout) -> Unit) {
    refreshLayout.setOnRefreshListener {
        listState.loadingMore = false
        block(it)
    }
    if (runCatching { FragmentManager.findFragment<Fragment>(this) }.isFailure) post { autoRefresh() }
}

/** [block] gets the page to load (the last loaded page + 1) and the current item count. */
fun RecyclerView.listenerLoadMore(block: (RefreshLayout, Int, Int) -> Unit) {
    refreshLayout.setOnLoadMoreListener {
        listState.loadingMore = true
        block(it, listState.page + 1, adapter?.itemCount ?: 0)
    }
}

fun RecyclerView.autoRefresh() = refreshLayout.autoRefresh()

fun RecyclerView.finishRefreshOrLoadMore(success: Boolean, hasMore: Boolean = true) {
    val state = listState
    val loadingMore = state.loadingMore
    if (success) state.page = if (loadingMore) state.page + 1 else 1
    state.loadingMore = false
    val srl = parent as? SmartRefreshLayout ?: return
    if (loadingMore) srl.finishLoadMore(success) else srl.finishRefresh(success)
    srl.setEnableLoadMore(state.loadMore && hasMore)
}
