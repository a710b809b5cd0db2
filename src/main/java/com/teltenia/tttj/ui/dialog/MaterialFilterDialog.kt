/*
 * Shows a bottom-anchored dialog with a horizontal list of filter materials built from a fixed set
 * of entries, lets the user pick one, and hands the picked entry to a confirm callback. The click
 * handler and the confirm button share filterList, where each entry's isCheck flag marks the
 * selection. Picking an entry starts a download of that material into the app's files folder
 * unless it is already there, then redraws the list. Confirming is refused while the picked entry
 * has an id but is not marked as present locally.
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
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.EffectIfoBean
import com.teltenia.tttj.bean.TYPE_FILTER
import com.teltenia.tttj.ui.adapter.EffectFlowAdapter
import com.teltenia.tttj.ui.view.SpaceItemDecoration
import java.io.File

class MaterialFilterDialog(context: Activity) :
    Dialog(context, R.style.full_screen_b_t_t) {
    private var activityContext: Activity = context
    var filterList: MutableList<EffectIfoBean> = ArrayList<EffectIfoBean>()
    private var onConfirmCallback: ((bean: EffectIfoBean) -> Unit)? = null
    private var onCloseCallback: (() -> Unit)? = null

    init {
        // A no-argument ColorDrawable is transparent, so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable())
        setContentView(R.layout.dialog_effect_lib)

        val dialogWindow = window
        // The window is taken to be non-null here; setContentView above has already run on it.
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // initData must fill the list before the adapter is built on it; calling it again would
        // append duplicate entries.
        initData()

        val imageEffectAdapter = EffectFlowAdapter(filterList, TYPE_FILTER)
        val linearLayoutManager =
            LinearLayoutManager(activityContext, RecyclerView.HORIZONTAL, false)
        // This layout manager uses whatever activity is stored at construction time, so a later
        // setContext call does not change it.
        val recyclerMaterial = findViewById<RecyclerView>(R.id.recycler_material)
        recyclerMaterial.adapter = imageEffectAdapter
        recyclerMaterial.layoutManager = linearLayoutManager
        recyclerMaterial.addItemDecoration(SpaceItemDecoration(10, 10, 10, 10))
        // i is the clicked position; the loop leaves exactly one entry checked. For example,
        // clicking position 2 sets isCheck only on filterList[2] and clears the other six.
        imageEffectAdapter.onItemClick = { i ->
            for (j in filterList.indices) {
                filterList[j].isCheck = j == i
            }
            imageEffectAdapter.notifyDataSetChanged()
            initHwFilterDownload(filterList[i].path, successHandler = {
                imageEffectAdapter.notifyDataSetChanged()
            })
        }

        val confirmTextTv = findViewById<View>(R.id.confirm_tv)
        confirmTextTv.setOnClickListener {
            // Holds the checked entry itself, not its index; if no entry is checked, the button
            // does nothing.
            val checkedIndex = filterList.firstOrNull { it.isCheck }
            if (checkedIndex != null) {
                // A selected filter that still needs downloading cannot be confirmed yet
                if (checkedIndex.path.isNotEmpty() && !checkedIndex.isLocalExist) {
                    ToastUtils.showShort("请等待下载完成")
                } else {
                    // The dialog is dismissed before the callback runs, so the callback sees it
                    // already closed.
                    dismiss()
                    onConfirmCallback?.invoke(checkedIndex)
                }
            }
        }

        val titleTv = findViewById<TextView>(R.id.tv_title)
        titleTv.text = "滤镜"
        // Closing by an outside touch calls neither callback.
        setCanceledOnTouchOutside(true)
        findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
            onCloseCallback?.invoke()
        }


    }

    fun getContext_2(): Activity {
        return activityContext
    }

    /**
     * Only affects what getContext_2 returns afterwards, since the list was set up in init.
     */
    fun setContext(context: Activity) {
        activityContext = context
    }

    /**
     * Appends seven entries in display order; the first has an empty id and an empty fifth
     * argument, and is the only one whose third argument is true.
     */
    fun initData() {
        filterList.add(EffectIfoBean("", "无滤镜", true, false, "", false, 0))
        filterList.add(EffectIfoBean("387511071394504218_filterFJ1004",
            "晚秋",
            false,
            false,
            "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/78/v3/f3uZLcB2Sey6lARDqMkFOA/DeIH9mCnTKqDEkIFjtf8_w.png",
            false,
            0))
        filterList.add(EffectIfoBean("387511071394504218_filterFJ1005",
            "都市",
            false,
            false,
            "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/13/v3/rAOU7tCJQbaFDHHMtsw4RQ/Haz7tTtUTJG9wVR8d8_wSQ.png",
            false,
            0))
        filterList.add(EffectIfoBean("387511071394504218_filterFJ1006",
            "浪漫",
            false,
            false,
            "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/ea/v3/_qyZgTxrTe2s_tBGMk0YDA/9W1nSBQ-TwaqSKh0e9lz2Q.png",
            false,
            0))
        filterList.add(EffectIfoBean("387511071394504218_filterFJ1007",
            "清晨",
            false,
            false,
            "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/4b/v3/fYQoG9VuTdKxNT9l9uXAiw/JdzoHuCHQjae-3s3zCIKhw.png",
            false,
            0))
        filterList.add(EffectIfoBean("387511071394504218_filterFJ1008",
            "清纯",
            false,
            false,
            "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/82/v3/baRRaCOgSI6r-kkWY2h5pw/YQxJS2Y2QSms6-V80DtgMw.png",
            false,
            0))
        filterList.add(EffectIfoBean("387511071394504218_filterFJ1011",
            "文艺",
            false,
            false,
            "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/11/v3/yXsT6pS8Re-ftmJUTqspow/XmB-m4QbRCa6-3hALkqpow.png",
            false,
            0))
    }

    /**
     * Returns the dialog itself so the call can be chained after construction.
     */
    fun setOnConfirmCallback(callback: (bean: EffectIfoBean) -> Unit): MaterialFilterDialog {
        this.onConfirmCallback = callback
        return this
    }

    private fun initHwFilterDownload(name: String, successHandler: (file: String) -> Unit) {
        val appVideoEditor = MyApp.getInstance()
        // The local copy is looked up by material id, for example id X maps to
        // filesDir/content/filter/X.
        val path = appVideoEditor.filesDir.absolutePath + "/content/filter/" + name
        if (File(path).exists()) {
            // Already on disk, so the handler runs at once on the calling thread with no SDK call.
            successHandler(path)
        } else {
            HVEMaterialsManager.downloadMaterialById(
                HVEDownloadMaterialRequest(
                    name
                ), object : HVEDownloadMaterialListener {
                    // The handler gets the locally built path rather than the filePath from the
                    // SDK, and is posted to the UI thread because it redraws the list.
                    override fun onSuccess(filePath: String) {
                        PictureThreadUtils.runOnUiThread {
                            successHandler(path)
                        }
                    }

                    // Treated the same as a fresh download, so the list is redrawn either way.
                    override fun onAlreadyDownload(filePath: String) {
                        PictureThreadUtils.runOnUiThread {
                            successHandler(path)
                        }
                    }

                    // A failed download shows a short message; progress updates produce no UI
                    // change, so the item stays as it was.
                    override fun onFailed(exception: Exception) {
                        PictureThreadUtils.runOnUiThread {
                            ToastUtils.showShort("下载失败，请重试")
                        }
                    }

                    override fun onProgress(progress: Int) {
                    }
                })
        }
    }
}
