/*
 * Shows a full-width bottom dialog with a horizontal list of mask shapes and returns the one the
 * user confirms. Tapping an item marks it as the only checked entry and then makes sure its
 * material exists under the app's files directory, asking HVEMaterialsManager to download it when
 * it does not. The confirm button hands the checked item to the caller only if it needs no file or
 * reports its file as present. Otherwise it asks the user to wait. Callers register the close and
 * confirm handlers through the chainable setters, and these are read only when the buttons are
 * tapped.
 */
package com.teltenia.tttj.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.huawei.hms.videoeditor.materials.HVEDownloadMaterialListener
import com.huawei.hms.videoeditor.materials.HVEDownloadMaterialRequest
import com.huawei.hms.videoeditor.materials.HVEMaterialsManager
import com.luck.picture.lib.thread.PictureThreadUtils
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.bean.EffectIfoBean
import com.teltenia.tttj.bean.TYPE_MASK
import com.teltenia.tttj.ui.adapter.EffectFlowAdapter
import com.teltenia.tttj.ui.view.SpaceItemDecoration
import java.io.File

class MaterialMaskDialog(context: Activity) : Dialog(context, com.teltenia.tttj.R.style.full_screen_b_t_t) {

    var context: Activity = context
    /**
     * Backs the adapter. Selection lives in each item's check flag, and a click leaves exactly one
     * item checked.
     */
    var filterList = mutableListOf<EffectIfoBean>()
    private var onCloseCallback: (() -> Unit)? = null
    private var onConfirmCallback: ((EffectIfoBean) -> Unit)? = null

    init {
        window?.setBackgroundDrawable(ColorDrawable())
        setContentView(com.teltenia.tttj.R.layout.dialog_effect_lib)

        window!!.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        initData()

        // The adapter receives this same list object, so the in-place check changes below appear
        // once notifyDataSetChanged is called.
        val videoFilterAdapter = EffectFlowAdapter(filterList, TYPE_MASK)
        val gridLayoutManager =
            LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        val recyclerView = findViewById<RecyclerView>(com.teltenia.tttj.R.id.recycler_material)
        recyclerView.adapter = videoFilterAdapter
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(
            SpaceItemDecoration(
                10,
                10,
                10,
                10
            )
        )


        // The list is refreshed before the download starts so the new selection shows at once. It
        // is refreshed a second time when the file is ready. Tapping the same item again repeats
        // the existence check or download, which is how a failed download is retried.
        videoFilterAdapter.onItemClick = { position ->
            for (index in 0 until filterList.size) {
                filterList[index].check = index == position
            }
            videoFilterAdapter.notifyDataSetChanged()

            initHwMaskDownload(filterList[position].path, successCall = {
                videoFilterAdapter.notifyDataSetChanged()
            })

        }


        val titleTv = findViewById<TextView>(com.teltenia.tttj.R.id.tv_title)
        titleTv.text = "蒙版"

        setCanceledOnTouchOutside(true)
        findViewById<View>(com.teltenia.tttj.R.id.confirm_tv).setOnClickListener {
            // If nothing is checked, the tap does nothing.
            val bean = filterList.firstOrNull { it.check }
            if (bean == null) {
                return@setOnClickListener
            }
            // The dialog is dismissed before the callback runs, so the caller can open other UI
            // from the callback.
            if (bean.path.isEmpty() || bean.isLocalExist) {
                dismiss()
                onConfirmCallback?.invoke(bean)
            } else {
                ToastUtils.showShort("请等待下载完成")
            }

        }
        val closeBtn = findViewById<View>(com.teltenia.tttj.R.id.btn_close)
        closeBtn.setOnClickListener {
            dismiss()
            onCloseCallback?.invoke()
        }
    }


    fun initData() {
        // The entry with an empty path is the no-mask option, and confirm accepts it without any
        // download.
        filterList.add(EffectIfoBean("", "无蒙版", true))
        // Each id below is both the download request id and the file name under content/masking.
        filterList.add(
            EffectIfoBean(
                "387511071394504218_maskMB004", "矩形",
                iconRes = com.teltenia.tttj.R.drawable.mask_rectangle
            )
        )
        filterList.add(
            EffectIfoBean(
                "387511071394504218_maskMB001", "圆形",
                iconRes = com.teltenia.tttj.R.drawable.mask_oval
            )
        )
        filterList.add(
            EffectIfoBean(
                "387511071394504218_maskMB005", "线性",
                iconRes = com.teltenia.tttj.R.drawable.mask_line
            )
        )
        filterList.add(
            EffectIfoBean(
                "387511071394504218_maskMB007", "镜面",
                iconRes = com.teltenia.tttj.R.drawable.mask_mirror
            )
        )
    }


    /**
     * Looks up the same RecyclerView that init configured.
     */
    fun getRecyclerView(): RecyclerView {
        return findViewById<RecyclerView>(com.teltenia.tttj.R.id.recycler_material)
    }

    /**
     * Returns this so the setters can be chained after the constructor.
     */
    fun setOnCloseCallback(callback: () -> Unit): MaterialMaskDialog {
        this.onCloseCallback = callback
        return this
    }

    fun setOnConfirmCallback(callback: (EffectIfoBean) -> Unit): MaterialMaskDialog {
        this.onConfirmCallback = callback
        return this
    }


    private fun initHwMaskDownload(filePath: String, successCall: (String) -> Unit) {
        // An id of "abc" resolves to <filesDir>/content/masking/abc.
        val file =
            "${MyApp.instance.filesDir.absolutePath}/content/masking/${filePath}"


        // An existing file calls successCall right away on the calling thread, so no request is
        // made.
        if (File(file).exists()) {
            successCall.invoke(file)
            return
        }

        HVEDownloadMaterialRequest(filePath).let { request ->
            HVEMaterialsManager.downloadMaterialById(
                request,
                object :
                    HVEDownloadMaterialListener {
                    override fun onProgress(progress: Int) {
                    }

                    // Both onSuccess and onAlreadyDownload pass the locally built path, not the
                    // path the listener reports, and they run on the UI thread because the
                    // callback touches the adapter.
                    override fun onSuccess(filePath: String) {
                        PictureThreadUtils.runOnUiThread { successCall.invoke(file) }
                    }

                    override fun onFailed(exception: java.lang.Exception) {
                        // A failure only shows a toast, and the checked selection stays as it was.
                        PictureThreadUtils.runOnUiThread { ToastUtils.showShort("下载失败，请重试") }
                    }

                    override fun onAlreadyDownload(filePath: String) {
                        PictureThreadUtils.runOnUiThread { successCall.invoke(file) }

                    }

                })
        }

    }
}
