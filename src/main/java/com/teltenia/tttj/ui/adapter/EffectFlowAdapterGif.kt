/*
 * Binds the same tile layout as the effect list, with a plain RecyclerView adapter. Each bind
 * recomputes whether the item's file exists under the type's folder, writes the result to
 * item.localExist and shows or hides the download icon to match. Selection only changes the name
 * colour and the frame. Row 0 always shows a placeholder image and no download icon. Clicks report
 * the position the row was bound at. updateData refills the shared list in place and rebinds every
 * row.
 */
package com.teltenia.tttj.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.EffectIfoBean
import com.teltenia.tttj.bean.TYPE_EFFECT
import com.teltenia.tttj.bean.TYPE_FILTER
import com.teltenia.tttj.bean.TYPE_MASK
import java.io.File

/**
 * data is the caller's list. updateData clears and refills this same object, so the caller sees
 * the new contents too.
 */
class EffectFlowAdapterGif(private val data: MutableList<EffectIfoBean>, private val type: Int) : RecyclerView.Adapter<EffectFlowAdapterGif.EffectViewHolder>() {
    var onItemClick: ((Int) -> Unit)? = null
    /**
     * The holder looks up each child view once per inflated row, and binds reuse those references.
     */
    class EffectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_effect)
        val textView: TextView = view.findViewById(R.id.tv_name)
        val rootView: ConstraintLayout = view.findViewById(R.id.ct_root)
        val flImageView: FrameLayout = view.findViewById(R.id.fl_image)
        val ivDownload: ImageView = view.findViewById(R.id.iv_download)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_flow_select_effect, parent, false)
        return EffectViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: EffectViewHolder, position: Int) {
        val item = data[position]

        // Set text view text
        holder.textView.text = item.name

        // Highlight selected items and check if file exists
        if (item.check) {
            holder.textView.setTextColor(holder.itemView.context.resources.getColor(R.color.main_blue_color))
            holder.flImageView.setBackgroundResource(R.drawable.select_material_effect)
            // Unlike EffectFlowAdapter, this adapter sets localExist to false when the file is
            // missing. The flag therefore follows the disk on every bind.
            val filePath = getPathForItem(item)
            if (File(filePath).exists()) {
                item.localExist = true
                holder.ivDownload.visibility = View.GONE
            } else {
                item.localExist = false
                holder.ivDownload.visibility = View.VISIBLE
            }
        } else {
            holder.textView.setTextColor(holder.itemView.context.resources.getColor(R.color.gray_c99))
            holder.flImageView.setBackgroundResource(R.color.transparent)
            val filePath = getPathForItem(item)
            if (File(filePath).exists()) {
                item.localExist = true
                holder.ivDownload.visibility = View.GONE
            } else {
                item.localExist = false
                holder.ivDownload.visibility = View.VISIBLE
            }
        }

        // Special handling for the first item (index 0)
        if (position == 0) {
            // Only row 0 sets an image on imageView in this adapter.
            holder.imageView.setImageResource(R.drawable.ic_effect_holder)
            holder.ivDownload.visibility = View.GONE
        }

        // Set click listener for root view
        holder.rootView.setOnClickListener {
            // position is the value from this bind. After inserts or moves without a rebind, it
            // can differ from the item's current index.
            onItemClick?.invoke(position)
        }
    }

    /**
     * Same folder mapping as EffectFlowAdapter. A type other than TYPE_EFFECT, TYPE_FILTER or TYPE_MASK gives an empty path.
     */
    private fun getPathForItem(item: EffectIfoBean): String {
        return when (type) {
            TYPE_EFFECT -> MyApp.getInstance().filesDir.absolutePath + "/content/effect/${item.path}"
            TYPE_FILTER -> MyApp.getInstance().filesDir.absolutePath + "/content/filter/${item.path}"
            TYPE_MASK -> MyApp.getInstance().filesDir.absolutePath + "/content/masking/${item.path}"
            else -> {
                ""
            }
        }
    }

    /**
     * The row count is read straight from the shared list, so it reflects any change updateData
     * made.
     */
    override fun getItemCount(): Int = data.size

    fun updateData(newData: List<EffectIfoBean>) {
        data.clear()
        data.addAll(newData)
        // A full change notice rebinds every row, which also re-checks every file on disk.
        notifyDataSetChanged()
    }
}
