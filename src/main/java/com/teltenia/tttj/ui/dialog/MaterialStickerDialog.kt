/*
 * Shows a full-width bottom dialog with a four-column grid of stickers, and a single tap both
 * selects a sticker and reports it. Sticker entries are built locally, and their URL prefix is
 * rewritten to the configured CDN base before the adapter sees them. A tap marks exactly one entry
 * as checked, passes it and its index to the confirm callback, then dismisses the dialog. Only the
 * close button calls the close callback.
 */
package com.teltenia.tttj.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltenia.tttj.Constants
import com.teltenia.tttj.bean.StickBean
import com.teltenia.tttj.ui.adapter.MaterialStickAdapter
import com.teltenia.tttj.ui.view.SpaceItemDecoration
import java.security.MessageDigest

class MaterialStickerDialog(context: Activity) : Dialog(context, com.teltenia.tttj.R.style.full_screen_b_t_t) {

    var context: Activity = context
    /**
     * This list is shared with the adapter, which is notified after each selection change.
     */
    var stickList = mutableListOf<StickBean>()
    private var onCloseCallback: (() -> Unit)? = null
    private var onConfirmCallback: ((StickBean, position: Int) -> Unit)? = null


    init {
        window?.setBackgroundDrawable(ColorDrawable())


        setContentView(com.teltenia.tttj.R.layout.dialog_boder_lib)

        window!!.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        initData()

        val adapter = MaterialStickAdapter(stickList)
        val gridLayoutManager =
            GridLayoutManager(this.context, 4)
        val recyclerView = findViewById<RecyclerView>(com.teltenia.tttj.R.id.recycler_material)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                10,
                10,
                10,
                10
            )
        )


        // There is no separate confirm button, so the callback fires on every tap, including a tap
        // on the no-sticker entry at index 0.
        adapter.onItemClick = { position ->
            for (index in 0 until stickList.size) {
                 stickList[index].check = index == position
            }
            adapter.notifyDataSetChanged()

            onConfirmCallback?.invoke(stickList[position],position)
            dismiss()
        }


        val titleTv = findViewById<TextView>(com.teltenia.tttj.R.id.tv_title)
        titleTv.text = "选择贴纸"

        setCanceledOnTouchOutside(true)



        val btnClose = findViewById<ImageView>(com.teltenia.tttj.R.id.btn_close)
        btnClose.setOnClickListener {
            dismiss()
            onCloseCallback?.invoke()
        }
    }

    /**
     * Each digest byte is formatted as two lowercase hex digits, so 0x0f becomes "0f", and the
     * result is always 32 characters long.
     */
    fun getMD5(input: String): String {
        val digest = MessageDigest.getInstance("MD5")
        val result = digest.digest(input.toByteArray())
        return result.joinToString("") { "%02x".format(it) }
    }


    fun initData() {
        // The no-sticker entry has an empty URL and keeps the default position value.
        stickList.add(StickBean("", "无贴纸", true, "", 0))
        stickList.add(StickBean("https://cdn.example/stickers/80afd6d5b9309b5bb7cdfb66758e9e59.gif", "随便1", false, "", 0, position = 1))
        stickList.add(StickBean("https://cdn.example/stickers/a6edcad43c83196694910fd8ff822d69.gif", "财源滚滚", false, "", 0, position = 2))
        stickList.add(StickBean("https://cdn.example/stickers/917f3fc2115de86ba9474ebfe9cb96f8.gif", "冲鸭", false, "", 0, position = 3))
        stickList.add(StickBean("https://cdn.example/stickers/c12510d2318244f73e43d90f24e770b2.gif", "点赞", false, "", 0, position = 4))
        stickList.add(StickBean("https://cdn.example/stickers/ebcbc42fa63c01c033b34f80997e87b7.gif", "箭头", false, "", 0, position = 5))
        // Replaces the placeholder prefix in each URL with Constants.cdnUrl, so the dialog follows
        // the configured host.
        stickList.forEach { it.url = it.url.replace("https://cdn.example", Constants.cdnUrl) }
    }


    fun getRecyclerView(): RecyclerView {
        return findViewById<RecyclerView>(com.teltenia.tttj.R.id.recycler_material)
    }

    fun setOnCloseCallback(callback: () -> Unit): MaterialStickerDialog {
        this.onCloseCallback = callback
        return this
    }

    /**
     * Returns this so the setters can be chained.
     */
    fun setOnConfirmCallback(callback: (stick:StickBean,position:Int) -> Unit): MaterialStickerDialog {
        this.onConfirmCallback = callback
        return this
    }


}
