/*
 * Shows integral-shop items as a single-choice list. convert draws each row's image, price,
 * optional gift amount and added points, and highlights the row whose adapter position equals
 * selectedPosition. Tapping a row calls setSelectedPosition, which redraws the old and new rows
 * and passes the chosen item to onItemClick.
 */
package com.teltenia.tttj.ui.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.IntegralShopBean
import com.teltenia.tttj.utils.loadImage

class PointAdapter(data: MutableList<IntegralShopBean>) :
    BaseQuickAdapter<IntegralShopBean, BaseViewHolder>(R.layout.item_point, data), DraggableModule {
    /**
     * -1 means nothing is selected.
     */
    private var selectedPosition = -1 // 当前选中的position
    var onItemClick: ((IntegralShopBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: IntegralShopBean) {
        item.image?.also {
            holder.getView<ImageView>(R.id.iv_star).loadImage(it)
        }
        holder.setText(R.id.tv_price, "￥" + item.price)
        // Both branches set visibility because rows are reused, so a row with no gift must hide a
        // label left from an earlier item.
        if (item.giftIntegral != 0) {
            holder.setVisible(R.id.tv_point_send, true)
            holder.setText(R.id.tv_point_send, "(赠送" + item.giftIntegral + ")")
        } else {
            holder.setVisible(R.id.tv_point_send, false)
        }
        holder.setText(R.id.tv_point_add, "+" + item.integral)
        if (holder.adapterPosition == selectedPosition) {
            //设置选中的背景
            holder.setBackgroundResource(R.id.ct_root, R.drawable.corner_12_point_select)
            holder.setTextColor(R.id.tv_price, context.getColor(R.color.price_select))
        } else {
            holder.setBackgroundResource(R.id.ct_root, R.drawable.corner_12_white)
            holder.setTextColor(R.id.tv_price, context.getColor(R.color.price_un_select))
        }
        // The position is read when the click happens, not when the row is bound, so it stays
        // right after the list shifts.
        holder.getView<ConstraintLayout>(R.id.ct_root).setOnClickListener {
            setSelectedPosition(holder.adapterPosition)
        }
    }

    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        // Redrawing the old row removes its highlight; -1 is skipped because it is not a row.
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(selectedPosition)
        // Passing -1 clears the highlight without calling onItemClick.
        if (position != -1) {
            val model = data[selectedPosition]
            onItemClick?.invoke(model)
        }
    }

}
