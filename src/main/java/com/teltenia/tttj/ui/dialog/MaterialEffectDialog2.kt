/*
 * A bottom-anchored dialog that lists video effects in a horizontal RecyclerView, lets the user
 * pick one, and returns the pick through a confirm callback. effectList is shared state: initData
 * fills it, the row binder reads it and writes each bean's isLocalExist, the row click handler
 * moves the single check flag, and the confirm button reads it. Tapping a row starts a download
 * through HVEMaterialsManager, and success re-binds that row so the file check runs again. Callers
 * build the dialog and then chain setOnCloseCallback and setOnConfirmCallback. Those callbacks are
 * only read when a button is clicked.
 */
package com.teltenia.tttj.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.huawei.hms.videoeditor.materials.HVEDownloadMaterialListener
import com.huawei.hms.videoeditor.materials.HVEDownloadMaterialRequest
import com.huawei.hms.videoeditor.materials.HVEMaterialsManager
import com.luck.picture.lib.thread.PictureThreadUtils
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.EffectIfoBean
import com.teltenia.tttj.databinding.ItemFlowSelectEffectBinding
import com.teltenia.tttj.utils.getDpToPx
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.horizontal
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem
import java.io.File
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * @description 选择特效
 */
class MaterialEffectDialog2 (context: Activity) :
    Dialog(context, R.style.full_screen_b_t_t) {

    lateinit var popupTextStart: TextView
    lateinit var popupTextAll: TextView
    var popupWindow: PopupWindow? = null
    /**
     * Holds the Activity passed to the constructor under its own property, separate from Dialog's
     * context; it is used as the context when the item layout is registered.
     */
    var context: Activity = context
    /**
     * Backing list for the adapter. Index 0 is the "no effect" entry, and after initData exactly
     * one bean has check set. The click handler and the confirm button depend on that.
     */
    var effectList = mutableListOf<EffectIfoBean>()

    init {
        // A ColorDrawable created with no argument is fully transparent, so only the inflated
        // layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable())
        setContentView(R.layout.dialog_effect_lib)
        // Must run after setContentView so the bottom gravity and full-width, wrap-height layout
        // apply to the inflated content.
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // 数据填充
        initData()
        // 初始化列表
        GridLayoutManager(this.context, 4)
        findViewById<RecyclerView>(R.id.recycler_material).apply {
            // 禁止默认动画
            itemAnimator = null
            horizontal()
            divider(0, getDpToPx(10))
        }.apply {
            // Runs for each bound row with its binding, bean and adapter position. It works out
            // the frame, the download icon and the progress mask from the check flag and whether
            // the effect file exists on disk.
            val itemBinder: (ItemFlowSelectEffectBinding, EffectIfoBean, Int) -> Unit = { binding, data, index ->

                //特效贴图
                binding.ivEffect.apply {
                    // Loads the preview as an animated GIF with 8dp rounded corners; icon_none
                    // shows while loading or when there is no URL.
                    Glide.with(binding.ivEffect)
                        .asGif()
                        .load(data.previewUrl)
                        .placeholder(R.drawable.icon_none)
                        .transform(
                            RoundedCornersTransformation(SizeUtils.dp2px(8f), 0),
                        )
                        .into(this)
                    // When previewUrl is empty the placeholder icon gets 14dp inset on all four
                    // sides; otherwise the GIF fills the frame with zero padding.
                    binding.ivEffect.setPadding(
                        if(data.previewUrl.isEmpty())getDpToPx(14) else 0,
                        if(data.previewUrl.isEmpty())getDpToPx(14) else 0,
                        if(data.previewUrl.isEmpty())getDpToPx(14) else 0,
                        if(data.previewUrl.isEmpty())getDpToPx(14) else 0
                    )
                    // Must match the path built in initHwMaterialDown, otherwise the binder and
                    // the downloader would disagree on whether a file is present.
                    val path = MyApp.instance.filesDir.absolutePath + "/content/effect/" + data.path

                    // 选中状态下需要下载
                    if (data.check) {
                        binding.flImage.setBackgroundResource(R.drawable.select_material_effect)
                        if (File(path).exists()) {
                            // isLocalExist is written here during binding, and the confirm button
                            // later reads it to decide whether the selection is usable.
                            data.isLocalExist = true
                            binding.ivDownload.setVisibility(View.GONE)
                            binding.itemProgressMaskEffect.setVisibility(View.GONE)
                        } else {
                            data.isLocalExist = false
                            binding.ivDownload.setVisibility(View.VISIBLE)
                            binding.itemProgressMaskEffect.setVisibility(View.VISIBLE)
                        }
                    } else {
                        // Unchecked row: index 0 keeps a normal frame so the "no effect" entry
                        // stays outlined, and the others are transparent. The progress mask is
                        // always hidden here.
                        binding.flImage.setBackgroundResource(if (index == 0) R.drawable.select_material_effect_normal else R.color.transparent)
                        if (File(path).exists()) {
                            data.isLocalExist = true
                            binding.ivDownload.setVisibility(View.GONE)
                        } else {
                            data.isLocalExist = false
                            binding.ivDownload.setVisibility(View.VISIBLE)
                        }
                        binding.itemProgressMaskEffect.setVisibility(View.GONE)
                    }
                    // The "no effect" row never shows the download icon or the mask, whatever the
                    // file check above decided.
                    if (index == 0) {
                        binding.itemProgressMaskEffect.setVisibility(View.GONE)
                        binding.ivDownload.setVisibility(View.GONE)
                    }
                }
                binding.ctRoot.setOnClickListener {
                    // Relies on exactly one bean being checked. If none were, indexOfFirst would
                    // return -1 and the next line would index out of range. Tapping the row that
                    // is already checked clears and resets the same item, so the flag stays set.
                    val effect = effectList.indexOfFirst { it.check }
                    effectList[effect].check = false
                    effectList[index].check = true
                    // Re-binds only the old and new rows instead of the whole list, so their
                    // frames swap without redrawing the other GIFs.
                    refreshItem(effect)
                    refreshItem(index)
                    // Starts a download for the tapped effect. On success the row is re-bound, the
                    // file-exists check now passes, and the download icon and mask are hidden.
                    initHwMaterialDown(effectList[index].path) {
                        refreshItem(index)
                    }

                }
                binding.tvName.text = data.name
            }
            // RecyclerView 默认会执行 item 的修改动画（fade out + fade in），Flash
            // 这一步是将 item 的刷新动画关闭，RecyclerView 就只有移动动画了。
            (itemAnimator as? SimpleItemAnimator)?.run {
                supportsChangeAnimations = false
                changeDuration = 0
            }
            // The adapter is created only if none is set. Any other adapter type makes the cast
            // below fail with a RuntimeException.
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            val multipleAdapter = adapter as? BaseRvMultipleDataBindingAdapter
                ?: throw RuntimeException("使用的适配器不支持多样式布局")
            // Maps EffectIfoBean items to item_flow_select_effect and the binder above. The map
            // must be set before refreshData supplies the list.
            multipleAdapter.registerItemLayout(this.context, R.layout.item_flow_select_effect, EffectIfoBean::class.java, itemBinder)
        }.refreshData(effectList)
        setCanceledOnTouchOutside(true)
        // Dismisses first, then notifies the caller. The callback is optional and skipped if never
        // set.
        findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
            onCloseCallback?.invoke()
        }
        // Does nothing if no bean is checked. With the invariant from initData there is always
        // one.
        findViewById<View>(R.id.confirm_tv).setOnClickListener {
            val fx = effectList.firstOrNull { it.check }
            if (fx != null) {
                // Blocks confirming an effect whose file has not been seen on disk during binding.
                // The "no effect" bean has an empty path, so it always passes and is returned at
                // once.
                if (fx.path.isNotEmpty() && fx.isLocalExist == false) {
                    ToastUtils.showShort("请等待下载完成")
                    return@setOnClickListener
                }
                dismiss()
                onConfirmCallback?.invoke(fx)
            }
        }
    }
    private var onRangeCallback: ((Int) -> Unit)? = null
    /**
     * Looks the list up again on every call rather than caching it.
     */
    fun getRecyclerView(): RecyclerView {
        return findViewById(R.id.recycler_material)
    }

    private var onCloseCallback: (() -> Unit)? = null
    /**
     * Returns the dialog so setters can be chained after construction. The callback is read only
     * when the close button is clicked.
     */
    fun setOnCloseCallback(callback: () -> Unit): MaterialEffectDialog2 {
        onCloseCallback = callback
        return this
    }

    private var onConfirmCallback: ((EffectIfoBean) -> Unit)? = null
    /**
     * Also chainable. The callback receives the checked bean only after it passes the download
     * check at confirm time.
     */
    fun setOnConfirmCallback(callback: (EffectIfoBean) -> Unit): MaterialEffectDialog2 {
        onConfirmCallback = callback
        return this
    }

    /**
     * Appends the fixed catalogue: the first entry is checked and has an empty path, and each
     * other entry carries a material id as its path and a preview GIF. Called once from init.
     * Calling it again would append duplicates with a second checked bean, which breaks the
     * single-selection rule the click handler depends on. List order is adapter order, so the "no
     * effect" entry must stay first for the index-0 handling in the binder.
     */
    fun initData() {
        effectList.add(EffectIfoBean(path = "", name = "无特效", check = true))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectDG1002", name = "灵魂出窍", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/d0/v3/f4npqyYsQ3Kb9ux8FgspFQ/cpWk2v3RRyqI-eJHkQ5uhQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectDG1003", name = "毛刺", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/a1/v3/qZWcor9FTr-6looHV63iTw/L8A67gswTiGY_13eywje7A.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectDG1004", name = "心跳", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/5b/v3/EiyYNFaVQv2W3rwMXimE_A/uQp7XUD_TZmZa9KErje8DA.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectDG1005", name = "闪白", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/44/v3/IsXNFiOfRqCt0Zhwir0xwg/0LMNjb4IQVaK3yyk8qTpVw.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectDG1008", name = "负片闪烁", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/67/v3/Il1jlWHpQAC63q80RPhBPw/c9lgyWOyQMyKprU0Xlmr4A.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectDG1007", name = "一片模糊", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/ff/v3/BRFhFX3qRZOnNHiFIsEHUg/uFnyWss_T2C-yIz1l2kP5Q.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectDG1006", name = "闪黑", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/94/v3/ImnZ0uJLR9W9FIt-WzY5XQ/86riOlvTSVi161M1Yukeyw.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3005", name = "变彩色", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/6e/v3/2AuxvW5TS6KVT7qeLlFKug/DnmA0o89QOeClomxznwcMw.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3004", name = "渐隐闭幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/c8/v3/OeCQp8aRRTyVrM3BjPbTwA/PO99KZ2LSK-QNx3g-xcjYQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3003", name = "渐显开幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/1/v3/GFyLupNkShKCPfxh9nFYuQ/5AUhtaJ-SHmKxlblgsneYQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3002", name = "横向开幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/91/v3/PShs0WatTdu-sMy6YnfQgQ/0VMc7xGqS9alv6qBKuePLw.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3001", name = "横向闭幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/ec/v3/0sFdsghoTmCVAHKP-ha7JQ/Ss441vd3RvyzYJaGUntn5w.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3019", name = "拉远", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/a8/v3/tiDoldxpTPeRbCu5rxlilw/5CC3c0MuSmmLdHsRLdWjGw.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3017", name = "纵向开幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/52/v3/AiRqBVuGQUmVP1STcAiQgw/i_hI3enNRIG4pc60BlKEaQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3016", name = "纵向闭幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/68/v3/rMgtyXRbQSCRTNFoaDmzJw/liixKnr9SXaVk2iSY__KyQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3015", name = "圆形开幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/51/v3/t-QWZbInSKS8NBjA_b-C3w/BIS-BasqRWylpvzUj-anwA.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3014", name = "圆形闭幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/6a/v3/KVu5RhBGQRCdpE5VDFbsXQ/nz54WszAQDevcAmKXYECfg.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3013", name = "四方开幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/9c/v3/EouSHnTxR3yBKHXhRJ1yDw/W5eRl0cyS0e3EP7BIhAzFw.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3012", name = "四方闭幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/b4/v3/pd1C3JPkQkGbSpp_1Nt6UQ/JffEfifuQEuv9F2_BEDf-Q.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3011", name = "模糊开幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/9f/v3/wwq33sB2Tza_uLKhBShzoA/YJwJgCKORRSyiW_CtyL2ew.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3009", name = "模糊", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/5f/v3/HDl3RXq6TkyDPYhk0bdnZA/sTd-4BEdTemGZIJ7FAr4JA.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3008", name = "马赛克开幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/45/v3/PT9rGW1MR9eSPsTGR5AceQ/AbrpVZvySeqG8-qcXNTHbQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3007", name = "马赛克闭幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/2c/v3/ONt2pA6BQeOClND1Jj1YDw/HE6pvUFPRhew2fhsEPoPEA.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3006", name = "变黑白", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/10/v3/E31HyrnbTv2-Oy0PpDsXyw/993_DcldRbW6mf3t1d-M7Q.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3020", name = "推进", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/a1/v3/jBdOqRkfS_eOxE-kc_HEOw/yo7631iOQzKhxzcbLlgIzg.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectJC3010", name = "模糊闭幕", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/2c/v3/zHAbtjezRy-Lheu3mw0GWg/0gDW-uwGQOyut1jh3UMzJQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2001", name = "横向二屏", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/62/v3/IZgK1kSQSh65FFyxdFZx5w/U9pBGdP3Q8656czNgmvjqQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2002", name = "横向三屏", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/f7/v3/Ysy9CaOoQmGxTuZmJ3AFQA/25UzMbH-TiqBf18bVr0K5g.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2003", name = "竖向三屏", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/27/v3/QTMRg3QNRKWYbDGG8mvneQ/cTkwb1a1Qcacbkhv5-H9gQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2004", name = "四屏", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/b/v3/6E86JDDQRhKR-mOtsjdOdw/LL1mkpDXRPqsm4Ht_UxrVw.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2005", name = "横向六屏", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/a0/v3/ekq54ZZ9Q1aPwDpuogewkQ/0wM7M_VySKO2CUXUKnQUfw.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2006", name = "竖向二屏", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/c2/v3/NPGB68A4SWi-gyaLQvrIRA/MWUTFOXUSJGpjv4zVMGUPQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2007", name = "九宫格", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/ee/v3/nHgMWPF4QL2Ow1NGAlAavg/zfuXGGnpTV6d94UXpVedvA.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2008", name = "屏幕横向流动", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/df/v3/Ep8R2qXUQAiKpcqjtkFhpw/TV9DiKrASTeM5n1IQOOd3w.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2009", name = "屏幕纵向流动", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/95/v3/gHk-IcApS2K2NbhqU2T6jQ/cXMSfePORAqbyDjmuJGczQ.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2010", name = "左右镜像取右", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/c3/v3/xY7W10sIRdKtpjLaPAUAag/2rHB5LblQNmImmb8ztmFRw.gif"))
        effectList.add(EffectIfoBean(path = "387511071394504218_effectFP2011", name = "左右镜像取左", previewUrl = "https://contentcenter-drcn.dbankcdn.com/pub_1/VideoEdit_videoCut_900_9/d2/v3/5VBCm2g0SHuQpm-KCtBBRw/KPy9J0qDSHqe3W9ND3NlrQ.gif"))
    }


    /**
     * Resolves a material id to a local file path and calls successHandler with it. The handler
     * can be called immediately or later on the UI thread, and never on failure.
     */
    private fun initHwMaterialDown(materialId: String, successHandler: (String) -> Unit) {
        val path = MyApp.instance.filesDir.absolutePath + "/content/effect/" + materialId
        // If the file already exists, the handler runs synchronously on the caller's thread and no
        // request is made. For the "no effect" bean, materialId is empty, so this checks the
        // effect directory itself.
        if (File(path).exists()) {
            successHandler(path)
            return
        }
        val request = HVEDownloadMaterialRequest(materialId)

        // Asynchronous. Each listener method re-posts to the UI thread because the handlers touch
        // the RecyclerView and show toasts.
        HVEMaterialsManager.downloadMaterialById(request, object : HVEDownloadMaterialListener {
            // Progress is ignored, so the row's mask stays static until success or failure.
            override fun onProgress(progress: Int) {
            }

            // The file string reported by the SDK is not used; the handler gets the path built
            // from filesDir and materialId above.
            override fun onSuccess(file: String) {
                PictureThreadUtils.runOnUiThread {
                    successHandler(path)
                }
            }

            // Only shows a toast. The row keeps its download icon, and a later tap on that row
            // tries again.
            override fun onFailed(exception: Exception) {
                PictureThreadUtils.runOnUiThread {
                    ToastUtils.showShort("下载失败，请重试")
                }
            }

            // Treated the same as a fresh success.
            override fun onAlreadyDownload(file: String) {
                PictureThreadUtils.runOnUiThread {
                    successHandler(path)
                }
            }

        })
    }

}
