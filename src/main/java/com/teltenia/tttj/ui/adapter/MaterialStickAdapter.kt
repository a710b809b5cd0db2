/*
 * Shows sticker materials as animated GIF tiles in the effect tile layout. Each bind writes
 * item.localPath from the MD5 of item.url and decides the download markers only from whether that
 * file exists. Position 0 is the none entry and hides both markers. Every row, including row 0,
 * then loads its url as a GIF with rounded corners. Clicks report the position at click time.
 */
package com.teltenia.tttj.ui.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.StickBean
import com.teltenia.tttj.utils.MultiDownloadUtil
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class MaterialStickAdapter(data: MutableList<StickBean>) : BaseQuickAdapter<StickBean, BaseViewHolder>(R.layout.item_flow_select_effect,
    data), DraggableModule {
    var onItemClick: ((num: Int) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: StickBean) {
        val effect = holder.getView<ImageView>(R.id.iv_effect)
        holder.setText(R.id.tv_name, item.name)
        val md5name = MultiDownloadUtil.getMD5(item.url)
        // The same url-to-path rule as MaterialFrameAdapter is used, so both adapters look in one
        // folder.
        item.localPath = MyApp.getInstance().filesDir.absolutePath + "/xx/material/$md5name"
        if (item.check) {
            holder.setBackgroundResource(R.id.fl_image, R.drawable.select_material_effect)
            // Unlike MaterialFrameAdapter, downloadProgress is not consulted; only the file on
            // disk counts.
            if (getItemPosition(item) != 0) {
                //判断有无下载过，下载过就不展示
                if (File(item.localPath).exists()) {
                    holder.setVisible(R.id.item_progress_mask_effect, false)
                    holder.setVisible(R.id.iv_download, false)
                } else {
                    holder.setVisible(R.id.item_progress_mask_effect, true)
                    holder.setVisible(R.id.iv_download, true)
                }
            }
        } else {
            holder.setBackgroundResource(R.id.fl_image, R.color.transparent)
            if (getItemPosition(item) != 0 && getItemPosition(item) != 0) {//图片经过下载工具类了
                // An unselected row always hides the progress mask. Only the download icon
                // reflects whether the file is present.
                holder.setVisible(R.id.item_progress_mask_effect, false)
                if (File(item.localPath).exists()) {
                    holder.setVisible(R.id.iv_download, false)
                } else {
                    holder.setVisible(R.id.iv_download, true)
                }
            }
        }
        if (getItemPosition(item) == 0) {
            holder.setVisible(R.id.item_progress_mask_effect, false)
            holder.setVisible(R.id.iv_download, false)
            // Glide then loads into the same view with this drawable as placeholder. Row 0
            // therefore shows it only until its url finishes loading.
            effect.setImageResource(R.drawable.ic_effect_holder)
        }
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result in Glide's
        // disk cache, so rebinding avoids refetching.
        Glide.with(context).asGif().diskCacheStrategy(DiskCacheStrategy.ALL)

            .load(item.url).placeholder(R.drawable.ic_effect_holder).transform(RoundedCornersTransformation(SizeUtils.dp2px(12f), 0))
            .into(effect)
        // The listener is reset on each bind and reads the position when tapped.
        holder.getView<ConstraintLayout>(R.id.ct_root).setOnClickListener {
            onItemClick?.invoke(getItemPosition(item))
        }
    }

}
