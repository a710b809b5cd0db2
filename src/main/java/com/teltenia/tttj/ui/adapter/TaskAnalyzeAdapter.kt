/*
 * Shows each image URL with 6dp rounded corners above an ImageProgressView, which is set to 100
 * and 0 and then started counting.
 */
package com.teltenia.tttj.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltenia.tttj.R
import com.teltenia.tttj.ui.view.ImageProgressView
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.loadImage

class TaskAnalyzeAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_depp_layout, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.item_img)
        imageView.loadImage(item, radius = 6.getDpToPx(), isFill = true)
        val progress = holder.getView<ImageProgressView>(R.id.product_progress)
        progress.setHeightByVideoHeight()
        progress.setProgress(100, 0)
        // getItemPosition finds the first equal string, so duplicate URLs get the same value. The
        // third item passes 3.
        progress.startAutoIncrement(getItemPosition(item) + 1)
    }

}
