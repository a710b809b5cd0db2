/*
 * Shows a full-width dialog pinned to the bottom of the screen with a three-column grid of frame
 * options built from a fixed list. The list `stickList` is shared by the adapter, the click
 * handlers, `selectDefault` and `refreshStatus`, and each of them changes or reads its `check` and
 * `downloadProgress` flags and then redraws the whole grid. Tapping an item makes it the only
 * checked entry and starts a download of its `downUrl`. The confirm button passes the checked item
 * to the confirm callback only once it can be used. The close and confirm callbacks stay null
 * until the fluent setters are called, so clicks before then only dismiss the dialog.
 */
package com.teltenia.tttj.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.thread.PictureThreadUtils
import com.teltenia.tttj.Constants
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.StickBean
import com.teltenia.tttj.ui.adapter.MaterialFrameAdapter
import com.teltenia.tttj.ui.view.SpaceItemDecoration
import com.teltenia.tttj.utils.MultiDownloadUtil

import java.io.File

class MaterialFrameDialog(context: Activity) : Dialog(context, R.style.full_screen_b_t_t) {

    var context: Activity
    var stickList = mutableListOf<StickBean>()
    lateinit var popMaterialTabAdapter: MaterialFrameAdapter

    private var onCloseCallback: (() -> Unit)? = null
    private var onConfirmCallback: ((StickBean) -> Unit)? = null

    init {
        this.context = context
        // A `ColorDrawable` built with no arguments has colour 0, which is fully transparent, so
        // only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable())
        // The content view must be set before any `findViewById` call below, or those lookups find
        // nothing.
        setContentView(R.layout.dialog_effect_lib)
        window!!.setGravity(Gravity.BOTTOM)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The list is filled before the adapter is built from it, so the first layout pass already
        // has every entry.
        initData()
        popMaterialTabAdapter = MaterialFrameAdapter(stickList)
        val layoutManager = GridLayoutManager(this.context, 3)
        findViewById<RecyclerView>(R.id.recycler_material).run {
            adapter = popMaterialTabAdapter
            setLayoutManager(layoutManager)
            addItemDecoration(
                SpaceItemDecoration(
                    8, 8,
                    8, 8,
                )
            )
        }
        // Selection is exclusive. For example, tapping position 2 sets `check` true on index 2 and
        // false on every other index before the download starts.
        popMaterialTabAdapter.onItemClick = { position ->
            stickList.indices.forEach {
                stickList[it].check = it == position
            }
            popMaterialTabAdapter.notifyDataSetChanged()
            downloadSticker(stickList[position]) { path ->
                popMaterialTabAdapter.notifyDataSetChanged()
            }
        }
        findViewById<TextView>(R.id.tv_title).text = "边框"
        this.setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
            onCloseCallback?.invoke()
        }
        // If nothing is checked the button does nothing and the dialog stays open.
        findViewById<View>(R.id.confirm_tv).setOnClickListener {
            val selectedItem = stickList.find { it.check }
            if (selectedItem != null) {
                // An item with a non-empty `url` is held back until `localPath` names a file that
                // exists on disk. The first entry has an empty `url`, so it always passes straight
                // through.
                if (selectedItem.url.isNotEmpty() && (selectedItem.localPath.isNullOrEmpty() || !File(
                        selectedItem.localPath!!
                    ).exists())
                ) {
                    ToastUtils.showShort("请等待下载完成")
                    return@setOnClickListener
                }
                // The dialog is dismissed before the callback runs, so the callback sees a closed
                // dialog.
                dismiss()
                onConfirmCallback?.invoke(selectedItem)
            }
        }
    }

    /**
     * This checks index 0 and clears all the others. On an empty list the loop does not run and
     * only the redraw happens.
     */
    fun selectDefault() {
        stickList.indices.forEach {
            stickList[it].check = it == 0
        }
        popMaterialTabAdapter.notifyDataSetChanged()
    }

    fun initData() {
        stickList.add(StickBean("", "无边框", true, "", 0, 0))
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/30b47520ae0d84490f0869bb2cc99ef9.png",
                "简约边框", false, "", 0, 1
            )
        )

        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/3b15d8b0b50ca425d8f755e86640b253.png",
                "卡通边框", false, "", 0, 2
            )
        )


        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/b5cbf498e0c9b052bff3b179c5d7dd72.png",
                "科技边框", false, "", 0, 3
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/95257615bea725d64e3933e29ccfc3c4.png",
                "小熊边框", false, "", 0, 4
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/f833ca5c6e299401ce2405c0b9a363d2.png",
                "曲线边框", false, "", 0, 5
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/947a5a633a4304b17a9b0f1a3918327e.png",
                "灯笼边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/5f3ef810eb25cf140abb2d5ffb3a0dcd.png",
                "水果边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250207/df456fea977e8f7ac9429b3257d4212e.png",
                "新年边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/b5c936f108ce12ac739c0c31e04c7569.png",
                "银翼边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/c35ed1a4cc88ec6450a401e1a5675846.png",
                "塔罗边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/f812b5f16cb620ce628a865eaafb7c29.png",
                "柳树边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/394630c48dd0789b228e72843f24589c.png",
                "云端边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/06a4a15fbc32a6db187ca7ab9426d5b4.png",
                "花蕾边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/587a6fb3d19b63587f11ba3c5c584c64.png",
                "赛博朋克", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/f59ef2767bd0e518aa9ba7e916ff88f5.png",
                "兔子边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/8bb6eda3f36cc659388b99503f71f150.png",
                "棒棒糖边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/115a1a2d8742f6c57a1e9b6abe0e5a29.png",
                "冰激凌边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/b1c8291c6ce785970d0e942c1670e205.png",
                "古风边框", false, "", 0, 6
            )
        )
        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/84e8625f203280b80d08575a068c0639.png",
                "卡哇伊边框", false, "", 0, 6
            )
        )

        stickList.add(
            StickBean(
                "https://cdn.example/app_file/20250114/65894139d23d334580398c1df48d1f27.png",
                "熊猫边框", false, "", 0, 6
            )
        )
        // This replaces the fixed host prefix in each entry's `url` with `Constants.cdnUrl`, so
        // the server can be changed in one place. It rewrites only `url`, not `downUrl`.
        stickList.forEach { it.url = it.url.replace("https://cdn.example", Constants.cdnUrl) }
    }

    /**
     * `position` must be a valid index into `stickList`, or the list access throws. The whole grid
     * is redrawn, not just that cell.
     */
    fun refreshStatus(position: Int, downloadProgress: Int) {
        stickList[position].downloadProgress = downloadProgress
        popMaterialTabAdapter.notifyDataSetChanged()
    }

    fun getRecyclerView(): RecyclerView {
        return findViewById<RecyclerView>(R.id.recycler_material)
    }

    /**
     * This returns the dialog so the setters can be chained. A later call replaces the earlier
     * callback.
     */
    fun setOnCloseCallback(callback: () -> Unit): MaterialFrameDialog {
        this.onCloseCallback = callback
        return this
    }

    fun setOnConfirmCallback(callback: (StickBean) -> Unit): MaterialFrameDialog {
        this.onConfirmCallback = callback
        return this
    }

    /**
     * 下载贴纸
     */
    private fun downloadSticker(
        mDTO: StickBean,
        successHandler: (String) -> Unit
    ) {
        // This runs before every download, so each tap prepares the target path again.
        MultiDownloadUtil.initCzxMaterialPath()
        // The download uses `downUrl`, not the `url` field that the confirm check looks at.
        MultiDownloadUtil.downloadSingleFile(
            mDTO.downUrl,
            object : MultiDownloadUtil.SingleDownloadListener {
                override fun onTaskStart() {
                }

                override fun onProgress(progress: Int) {
                }

                // Both success and failure are posted to the UI thread, so the handler's adapter
                // refresh and the toast run there whatever thread the listener is called on.
                override fun onSuccess(filePath: String) {
                    PictureThreadUtils.runOnUiThread {
                        successHandler(filePath)
                    }
                }

                override fun onFailed(errorMsg: String) {
                    PictureThreadUtils.runOnUiThread {
                        ToastUtils.showShort("下载失败，请重试")
                    }
                }
            }
        )
    }
}
