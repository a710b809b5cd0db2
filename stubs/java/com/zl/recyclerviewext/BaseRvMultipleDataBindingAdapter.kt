// Stands in for com.zl.recyclerviewext's BaseRvMultipleDataBindingAdapter: one adapter, several item
// layouts chosen by the item's class and bound through androidx data binding.
package com.zl.recyclerviewext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BaseRvMultipleDataBindingAdapter : RecyclerView.Adapter<BaseRvMultipleDataBindingAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding?, view: View) : RecyclerView.ViewHolder(view)

    private class ItemType(val cls: Class<*>, val layoutRes: Int, val context: Context?, val block: (ViewDataBinding, Any, Int) -> Unit)

    private val types = mutableListOf<ItemType>()
    val data = mutableListOf<Any>()
    private var loaded = false
    private var emptyParent: ViewGroup? = null
    private var emptyLayout = 0
    private var emptyBlock: (View) -> Unit = {}

    @PublishedApi
    internal var onItemClick: ((View, Any, Int) -> Unit)? = null

    @Suppress("UNCHECKED_CAST")
    fun <B : ViewDataBinding, D : Any> registerItemLayout(context: Context?, layoutRes: Int, dataCls: Class<in D>, block: (B, D, Int) -> Unit) {
        types.removeAll { it.cls == dataCls }
        types.add(ItemType(dataCls, layoutRes, context, block as (ViewDataBinding, Any, Int) -> Unit))
    }

    fun setData(list: List<Any?>?) {
        data.clear()
        addData(list)
    }

    internal fun addData(list: List<Any?>?) {
        list?.filterNotNullTo(data)
        loaded = true
        notifyDataSetChanged()
    }

    internal fun setEmptyLayout(parent: ViewGroup, layoutId: Int, block: (View) -> Unit) {
        emptyParent = parent
        emptyLayout = layoutId
        emptyBlock = block
        notifyDataSetChanged()
    }

    private val showEmpty get() = emptyLayout != 0 && loaded && data.isEmpty()

    private fun typeOf(item: Any) = types.lastOrNull { it.cls.isInstance(item) }
        ?: throw IllegalStateException("No item layout registered for ${item.javaClass.name}")

    override fun getItemCount() = if (showEmpty) 1 else data.size

    override fun getItemViewType(position: Int) = if (showEmpty) EMPTY else typeOf(data[position]).layoutRes

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        if (viewType == EMPTY) {
            val view = LayoutInflater.from(parent.context).inflate(emptyLayout, emptyParent ?: parent, false)
            emptyBlock(view)
            return Holder(null, view)
        }
        val context = types.first { it.layoutRes == viewType }.context ?: parent.context
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), viewType, parent, false)
        return Holder(binding, binding.root)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding ?: return
        if (onItemClick != null) {
            holder.itemView.setOnClickListener { v ->
                val p = holder.bindingAdapterPosition
                if (p in data.indices) onItemClick?.invoke(v, data[p], p)
            }
        }
        val item = data[position]
        typeOf(item).block(binding, item, position)
    }

    private companion object {
        const val EMPTY = -1
    }
}
