/*
 * Shows frame (border) materials as tiles with a selection overlay and a download state. Each bind
 * derives item.localPath from the MD5 of item.url under the files directory and writes it back to
 * the item, so other code can read it. An item counts as present when that file exists or its
 * downloadProgress is 100. Position 0 is a "none" tile with a fixed icon and 15dp padding. Clicks
 * report the position at click time.
 */
package com.teltenia.tttj.ui.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.StickBean
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.MultiDownloadUtil
import java.io.File

class MaterialFrameAdapter(data: MutableList<StickBean>) :
    BaseQuickAdapter<StickBean, BaseViewHolder>(R.layout.item_flow_select_border, data), DraggableModule {
    var onItemClick: ((num: Int) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: StickBean) {
        val effect = holder.getView<ImageView>(R.id.iv_frame)
        holder.setText(R.id.tv_name, item.name)
        // For example, a url whose MD5 is m gives <filesDir>/xx/material/m. The same url always
        // maps to the same file.
        val md5name = MultiDownloadUtil.getMD5(item.url)
        item.localPath = MyApp.getInstance().filesDir.absolutePath + "/xx/material/$md5name"
        if (item.check) {
            /*选中展示上层边框*/
            holder.setBackgroundResource(R.id.iv_select, R.drawable.select_material_frame)

            if (getItemPosition(item) != 0) {//不是第一张经过下载工具类的情况：下载中，下载失败，下载成功
                //判断有无下载过，下载过就不展示
                if (!File(item.localPath).exists() && item.downloadProgress != 100) {
                    holder.setVisible(R.id.item_progress_mask_effect, true)
                    holder.setVisible(R.id.iv_download, true)

                } else {
                    holder.setVisible(R.id.item_progress_mask_effect, false)
                    holder.setVisible(R.id.iv_download, false)
                }
            }
        } else {
            // Unselected items get a transparent overlay in place of the selected border.
            holder.setBackgroundResource(R.id.iv_select, R.color.transparent)
            if (getItemPosition(item) != 0 && getItemPosition(item) != 0) {//图片经过下载工具类了

                if (!File(item.localPath).exists() && item.downloadProgress != 100) {
                    // An unselected item that is still missing shows only the download icon. The
                    // mask is hidden.
                    holder.setVisible(R.id.item_progress_mask_effect, false)
                    holder.setVisible(R.id.iv_download, true)

                } else {
                    holder.setVisible(R.id.item_progress_mask_effect, false)
                    holder.setVisible(R.id.iv_download, false)
                }
            }

        }
        // This runs last, so its settings override the marker visibility chosen above for position
        // 0.
        if (getItemPosition(item) == 0) {
            holder.setVisible(R.id.item_progress_mask_effect, false)
            holder.setVisible(R.id.iv_download, false)
            effect.setImageResource(R.drawable.icon_none)
            effect.setPadding(getDpToPx(15), getDpToPx(15), getDpToPx(15), getDpToPx(15))
        } else {
            // The preview is loaded from item.url through Glide, not from localPath.
            Glide.with(context).load(item.url).into(effect)
            // Padding is cleared because a recycled holder may keep the 15dp padding of position
            // 0.
            effect.setPadding(0, 0, 0, 0)
        }
        holder.getView<ConstraintLayout>(R.id.ct_root).setOnClickListener {
            // The position is looked up at click time, so it stays correct after drag reordering.
            onItemClick?.invoke(getItemPosition(item))
        }
    }

}
