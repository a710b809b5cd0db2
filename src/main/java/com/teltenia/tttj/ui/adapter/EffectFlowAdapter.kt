/*
 * Shows effect, filter or mask items as tiles, each with a name, a rounded preview, a selection
 * frame and a download marker when the item's file is missing. The type picks the folder under the
 * app's files directory where an item's file is looked for. Position 0 is a "none" tile with a
 * fixed icon and no download markers. Each bind checks the disk and can set item.localExist to
 * true. This adapter never sets it back to false. A click on the root reports the item's position,
 * looked up when the click happens.
 */
package com.teltenia.tttj.ui.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.EffectIfoBean
import com.teltenia.tttj.bean.TYPE_EFFECT
import com.teltenia.tttj.bean.TYPE_FILTER
import com.teltenia.tttj.bean.TYPE_MASK
import com.teltenia.tttj.utils.getDpToPx
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * type is expected to be TYPE_EFFECT, TYPE_FILTER or TYPE_MASK. Any other value makes the file
 * path empty. The adapter is draggable, so row order can change after binding.
 */
class EffectFlowAdapter(data: MutableList<EffectIfoBean>, var type: Int) :
    BaseQuickAdapter<EffectIfoBean, BaseViewHolder>(R.layout.item_flow_select_effect, data), DraggableModule {
    /**
     * Receives the position from getItemPosition at click time, not at bind time. After a drag,
     * the number therefore matches the item's current index in data.
     */
    var onItemClick: ((num: Int) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: EffectIfoBean) {

        holder.setText(R.id.tv_name, item.name)
        // In the selected state, the tile gets the highlighted frame. Download markers are decided
        // only for rows after position 0.
        if (item.check) {
            holder.setBackgroundResource(R.id.fl_image, R.drawable.select_material_effect)
            // Position 0 is skipped here because the block at the end of convert sets its markers.
            if (getItemPosition(item) != 0) {


                // For example, TYPE_FILTER with path "a.zip" gives <filesDir>/content/filter/a.zip.
                val localPath = when (type) {
                    TYPE_EFFECT -> MyApp.getInstance().filesDir.absolutePath + "/content/effect/${item.path}"
                    TYPE_FILTER -> MyApp.getInstance().filesDir.absolutePath + "/content/filter/${item.path}"
                    TYPE_MASK -> MyApp.getInstance().filesDir.absolutePath + "/content/masking/${item.path}"
                    else -> {
                        ""
                    }
                }



                // When the file exists, the item is marked as local and both markers are hidden.
                // When it is missing, the progress mask and the download icon are both shown.
                if (File(localPath).exists()) {
                    item.localExist = true
                    holder.setVisible(R.id.item_progress_mask_effect, false)
                    holder.setVisible(R.id.iv_download, false)
                } else {
                    holder.setVisible(R.id.item_progress_mask_effect, true)
                    holder.setVisible(R.id.iv_download, true)
                }
            }
        } else {
            // An unselected row never shows the progress mask, whether or not its file exists. Its
            // name is drawn grey.
            holder.setVisible(R.id.item_progress_mask_effect, false)
            holder.setTextColorRes(R.id.tv_name, R.color.gray_c99)
            // Position 0 keeps a normal frame drawable when unselected, so the "none" tile stays
            // outlined. Other rows lose their frame.
            holder.setBackgroundResource(
                R.id.fl_image, if (getItemPosition(item) == 0) {
                    R.drawable.select_material_effect_normal
                } else R.color.transparent
            )
            if (getItemPosition(item) != 0) {

                val localPath = when (type) {
                    TYPE_EFFECT -> MyApp.getInstance().filesDir.absolutePath + "/content/effect/${item.path}"
                    TYPE_FILTER -> MyApp.getInstance().filesDir.absolutePath + "/content/filter/${item.path}"
                    TYPE_MASK -> MyApp.getInstance().filesDir.absolutePath + "/content/masking/${item.path}"
                    else -> {
                        ""
                    }
                }
                // For unselected rows, only the download icon tracks whether the file is present.
                if (File(localPath).exists()) {
                    item.localExist = true
                    holder.setVisible(R.id.iv_download, false)
                } else {
                    holder.setVisible(R.id.iv_download, true)
                }

            }

        }
        // This runs after both selection branches, so for position 0 its settings win. It hides
        // both markers, shows the none icon and adds 14dp padding on every side.
        if (getItemPosition(item) == 0) {
            holder.setImageResource(R.id.iv_effect, R.drawable.icon_none)
            holder.setVisible(R.id.item_progress_mask_effect, false)
            holder.setVisible(R.id.iv_download, false)
            holder.getView<ImageView>(R.id.iv_effect).setPadding(getDpToPx(14), getDpToPx(14), getDpToPx(14), getDpToPx(14))

        } else {
            // Padding is reset to 0 because a recycled holder may still carry the 14dp padding
            // from position 0.
            if (item.previewUrl.isNotEmpty()) {

                val effect = holder.getView<ImageView>(R.id.iv_effect)

                Glide.with(context).load(item.previewUrl)
                    .transform(RoundedCornersTransformation(SizeUtils.dp2px(12f), 0))
                    .into(effect)
                effect.setPadding(getDpToPx(0), getDpToPx(0), getDpToPx(0), getDpToPx(0))
            } else {
                val effect = holder.getView<ImageView>(R.id.iv_effect)
                // Clearing cancels any pending Glide load on this view, so a recycled view does
                // not later receive another row's preview.
                Glide.with(context).clear(effect)
                effect.setImageDrawable(null)
                effect.setPadding(getDpToPx(0), getDpToPx(0), getDpToPx(0), getDpToPx(0))
            }
            // Mask items also get item.drawable as the view background, behind the preview image.
            if (type == TYPE_MASK) {
                holder.getView<ImageView>(R.id.iv_effect).setBackgroundResource(item.drawable)
            }
        }
        // The listener is set again on every bind, so it always refers to the item bound last.
        holder.getView<ConstraintLayout>(R.id.ct_root).setOnClickListener {
            onItemClick?.invoke(getItemPosition(item))
        }
    }

}
