/*
 * Shows a bottom-anchored dialog where the user picks a run of consecutive episodes for a task and
 * hands back their ids, sn numbers and content image URLs. show() puts the inputs into the
 * arguments Bundle, and lazy properties read them back. initView loads the series, pre-marks rows
 * whose id is already in idList and binds them. Row clicks go through handleSelect or
 * handleUnselect, which enforce adjacency and a 360-second total. selectItem and unselectItem keep
 * each row's isSelected flag in step with idList and snList until confirm passes everything to the
 * listener.
 */
package com.teltenia.tttj.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.bean.SeriesBean
import com.teltenia.tttj.databinding.DialogSeriesBinding
import com.teltenia.tttj.databinding.ItemSeriesBinding
import com.teltenia.tttj.ui.VideoPlayActivity
import com.teltenia.tttj.utils.download
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.formatSecondsToMMSS
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.DouyinViewModel
import com.teltenia.tttj.viewmodel.TaskViewModel
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem
import com.zl.recyclerviewext.vertical

class SeriesSelectDialog : BaseDataBindingDialog<DialogSeriesBinding>() {
    override fun getGravity() = Gravity.BOTTOM

    /**
     * Set only by show() and held in this instance rather than in the arguments, so it is null for
     * any instance not created through show().
     */
    private var successListener: ((ArrayList<Int>, ArrayList<Int>, ArrayList<String>) -> Unit)? = null

    // 从arguments获取id
    private val taskId by lazy {
        // Falls back to -1 when the dialog has no arguments.
        arguments?.getInt(ID_KEY) ?: -1
    }

    /**
     * Holds ids in the order they were picked, not in list order; selectItem and unselectItem add
     * to it and remove from it.
     */
    val idList: ArrayList<Int> by lazy {
        arguments?.getIntegerArrayList("SELECT_IDS") ?: arrayListOf()
    }

    /**
     * Runs alongside idList, and a null sn is stored as -1.
     */
    private val snList: ArrayList<Int> by lazy {
        arguments?.getIntegerArrayList("SELECT_SN") ?: arrayListOf()
    }

    private val coverImageUrl by lazy {
        arguments?.getString("coverImageUrl") ?: ""
    }

    private val douyinViewModel by viewModels<DouyinViewModel>()
    private val taskViewModel by viewModels<TaskViewModel>()

    /**
     * Replaced once the load succeeds; its indices are taken as the adapter positions that the
     * adjacency and continuity checks compare.
     */
    var seriesList = listOf<SeriesBean>()

    /**
     * Filled on confirm and cleared as soon as the listener returns.
     */
    private val contentList = ArrayList<String>()

    companion object {
        private const val ID_KEY = "XINTU_ID"

        /**
         * 显示剧集选择对话框
         * @param xintuId 心图ID
         * @param coverImageUrl 封面图地址
         * @param selectedIds 已选中的视频ID列表
         * @param snList 已选中的SN列表
         */
        fun show(
            xintuId: Int,
            coverImageUrl: String,
            selectedIds: ArrayList<Int>,
            snList: ArrayList<Int>,
            successListener: (series: ArrayList<Int>, sn: ArrayList<Int>, contentImageList: ArrayList<String>) -> Unit
        ) {
            val dialog = SeriesSelectDialog()
            val bundle = Bundle()
            bundle.putInt(ID_KEY, xintuId)
            bundle.putString("coverImageUrl", coverImageUrl)
            bundle.putIntegerArrayList("SELECT_IDS", selectedIds)
            bundle.putIntegerArrayList("SELECT_SN", snList)
            dialog.arguments = bundle
            dialog.successListener = successListener
            dialog.showNow()
        }
    }

    override fun initView() {
        setupRecyclerView()
        
        // 加载数据
        launch {
            taskViewModel.popularizeList(taskId)
                .onSuccess {
                    // 初始化选中状态
                    idList.forEach { idx ->
                        val row = it.data?.find { item -> item.id == idx }
                        // Marking rows before refreshData lets the first bind already show the
                        // checked state; ids with no matching row stay in idList.
                        row?.isSelected = true
                    }
                    seriesList = it.data ?: emptyList()
                    mBinding.rcvSeries.refreshData(seriesList)
                }
                .onFailed { code, msg -> ToastUtils.showShort(msg) }
        }

        mBinding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.ivConfirm.setOnClickListener {
            if (idList.isEmpty()) {
                ToastUtils.showShort("请选择剧集")
            } else {
                // URLs are gathered in seriesList order, and blank entries are dropped.
                seriesList.forEach { 
                    if (idList.contains(it.id)) {
                        it.content_image?.let { urls -> contentList.addAll(urls.filter { url -> url.isNotEmpty() }) }
                    }
                }
                successListener?.invoke(idList, snList, contentList)
                // Clearing keeps a second confirm from repeating URLs collected by the first.
                contentList.clear()
                dismiss()
            }
        }
    }

    override fun getWidthRatio() = 1f

    override fun getHeightRatio() = 0.7f

    private fun setupRecyclerView() {
        val rcvSeries = mBinding.rcvSeries
        rcvSeries.vertical(4)
        rcvSeries.divider(0, 9.dpToPx)

        // 禁用动画，防止item闪烁
        (rcvSeries.itemAnimator as? SimpleItemAnimator)?.let {
            it.supportsChangeAnimations = false
            it.changeDuration = 0
        }

        // Reuses an adapter that is already attached, so only the cast below can fail.
        if (rcvSeries.adapter == null) {
            rcvSeries.adapter = BaseRvMultipleDataBindingAdapter()
        }
        val adapter = rcvSeries.adapter as? BaseRvMultipleDataBindingAdapter
            ?: throw RuntimeException("使用的适配器不支持多样式布局")

        // Runs on every bind and every refreshItem, so the selection visuals come only from
        // data.isSelected; every row shows the same cover image.
        adapter.registerItemLayout(rcvSeries.context, R.layout.item_series, SeriesBean::class.java) { binding: ItemSeriesBinding, data: SeriesBean, _: Int ->
            binding.ivCheck.visibility = View.VISIBLE
            binding.ivCover.loadImage(coverImageUrl, radius = 9.dpToPx)
            binding.tvSn.text = "第"+data.sn+"集"
            binding.tvDuration.visibility = View.VISIBLE
            // The duration is in seconds and is formatted as MM:SS; a null duration leaves the
            // text null.
            binding.tvDuration.text = data.duration?.formatSecondsToMMSS()
            
            if (data.isSelected) {
                binding.ivShadow.visibility = View.VISIBLE
                binding.ivCheck.setImageResource(R.drawable.ic_btn_check_true)
            } else {
                binding.ivShadow.visibility = View.GONE
                binding.ivCheck.setImageResource(R.drawable.ic_btn_check_false)
            }

            binding.ivPlayVideo.setOnClickListener {
                // Downloads the preview and opens the player with the local path; a missing url or
                // a null download result both show the same toast.
                launchLoading {
                    val link = data.url ?: run {
                        ToastUtils.showShort("试看链接错误")
                        return@launchLoading
                    }
                    val videoPath = link.download()
                    if (videoPath != null) {
                        VideoPlayActivity.launch(requireContext(), videoPath)
                    } else {
                        ToastUtils.showShort("试看链接错误")
                    }
                }
            }
        }

        // The click toggles a row: selected rows go through the unselect rules, others through the
        // select rules.
        rcvSeries.itemClickListener { _: View, data: SeriesBean, position: Int ->
            if (data.isSelected) {
                // 取消选择逻辑
                handleUnselect(data, position)
            } else {
                // 选择逻辑
                handleSelect(data, position)
            }
        }
    }
    
    /**
     * 处理选择操作
     */
    private fun handleSelect(data: SeriesBean, currentPosition: Int) {
        // The first pick skips both the adjacency and the duration checks, so one episode may be
        // longer than 360 seconds.
        if (idList.isEmpty()) {
            // 第一次选择，直接允许
            selectItem(data)
        } else {
            // 检查是否是连续选择
            if (!isAdjacentToSelected(currentPosition)) {
                ToastUtils.showShort("请选择连续的剧集")
                return
            }
            
            // 检查时长限制
            if (!checkDurationLimit(data)) {
                ToastUtils.showShort("最大时长不超过6分钟")
                return
            }
            
            // 满足条件，进行选择
            selectItem(data)
        }
    }
    
    /**
     * 处理取消选择操作
     */
    private fun handleUnselect(data: SeriesBean, currentPosition: Int) {
        // With zero or one selected item, removing it cannot split the run.
        if (idList.size <= 1) {
            // 如果只剩一个或没有选中，直接允许取消
            unselectItem(data)
        } else {
            // 检查是否会破坏连续性
            if (wouldBreakContinuity(currentPosition)) {
                ToastUtils.showShort("请选择连续的剧集")
                return
            }
            
            // 满足条件，进行取消选择
            unselectItem(data)
        }
    }
    
    /**
     * 选中项目
     */
    private fun selectItem(data: SeriesBean) {
        data.isSelected = true
        mBinding.rcvSeries.refreshItem(data)
        // When id is null the flag changes but neither list does.
        data.id?.let {
            idList.add(it)
            snList.add(data.sn ?: -1)
        }
    }
    
    /**
     * 取消选中项目
     */
    private fun unselectItem(data: SeriesBean) {
        data.isSelected = false
        mBinding.rcvSeries.refreshItem(data)
        data.id?.let {
            idList.remove(it)
            // This removes the first entry equal to the sn value, not the entry at that index.
            snList.remove(data.sn ?: -1)
        }
    }
    
    /**
     * 检查当前位置是否与已选中项目相邻
     */
    private fun isAdjacentToSelected(currentPosition: Int): Boolean {
        // Positions come from the isSelected flags in seriesList, not from idList.
        val selectedPositions = getSelectedPositions()
        if (selectedPositions.isEmpty()) return true
        
        // The list is sorted, so first and last are the ends of the selected run.
        val minSelected = selectedPositions.first()
        val maxSelected = selectedPositions.last()
        
        // 当前位置必须紧挨着最小或最大的选中位置
        return currentPosition == minSelected - 1 || currentPosition == maxSelected + 1
    }
    
    /**
     * 检查取消选择是否会破坏连续性
     */
    private fun wouldBreakContinuity(currentPosition: Int): Boolean {
        // 取消后剩余的选中位置
        val remainingPositions = seriesList.mapIndexedNotNull { index, item ->
            if (item.isSelected && index != currentPosition) index else null
        }.sorted()
        // One or zero remaining items always count as continuous.
        if (remainingPositions.size <= 1) return false
        
        // 剩余位置不连续即为破坏连续性
        return !remainingPositions.zipWithNext().all { (prev, next) -> next - prev == 1 }
    }
    
    /**
     * 检查所选项目是否会超过6分钟（按秒计算）
     */
    private fun checkDurationLimit(data: SeriesBean): Boolean {
        // Episodes with a null duration count as 0 seconds, both in the current total and for the
        // new item.
        val currentTotalDuration = seriesList.filter { it.isSelected }.sumOf { it.duration ?: 0 } // 秒
        val newDuration = data.duration ?: 0 // 秒
        return currentTotalDuration + newDuration <= 6 * 60 // 6分钟 = 360秒
    }
    
    /**
     * 获取已选中项目的位置列表
     */
    private fun getSelectedPositions(): List<Int> {
        return seriesList.mapIndexedNotNull { index, item ->
            if (item.isSelected) index else null
        }.sorted()
    }
}
