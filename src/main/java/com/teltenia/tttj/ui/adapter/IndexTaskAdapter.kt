/*
 * Binds TaskBean items to home task cards, showing each item's demandIcon in cover_iv with corners
 * of 9dp. The onItemClick callback is held for callers.
 */
package com.teltenia.tttj.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.loadImage

class IndexTaskAdapter(data: MutableList<TaskBean>) : BaseQuickAdapter<TaskBean, BaseViewHolder>(R.layout.item_home_task, data) {
    var onItemClick: ((num: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: TaskBean) {
        holder.getView<ImageView>(R.id.cover_iv).let {
            // A null demandIcon is passed to loadImage as an empty string.
            it.loadImage(item.demandIcon ?: "", radius = getDpToPx(9))
        }
    }

}
