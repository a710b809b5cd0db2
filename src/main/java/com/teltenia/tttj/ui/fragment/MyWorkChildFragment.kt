/*
 * Shows the user's works grouped by date: each outer row holds a date and a nested three-column
 * grid of that date's works. requestData fetches a page through WorkViewModel, keeps every loaded
 * group in sourceList and pushes the page to the outer list. Pull-to-refresh always asks for page
 * 1, and load-more asks for the page number the list hands back. Edit mode, set by
 * setCurEditStatus, lets finished works be ticked; the ticked ids are collected in idList and
 * broadcast through SharedFlowManager, and recoverData clears them. Outside edit mode, failed
 * works can be retried and finished works are downloaded, then previewed.
 */
package com.teltenia.tttj.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.bean.FeatureWorkListBean
import com.teltenia.tttj.databinding.FragmentMaterialChildBinding
import com.teltenia.tttj.databinding.ItemMineWorkDateBinding
import com.teltenia.tttj.databinding.ItemMineWorkNewBinding
import com.teltenia.tttj.ui.activity.PointActivity
import com.teltenia.tttj.ui.activity.WorkPreviewActivity
import com.teltenia.tttj.ui.dialog.PointNotEnoughDialog
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.SharedFlowManager
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.download
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.WorkViewModel
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.enableLoadMore
import com.zl.recyclerviewext.enablePullToRefresh
import com.zl.recyclerviewext.finishRefreshOrLoadMore
import com.zl.recyclerviewext.listenerLoadMore
import com.zl.recyclerviewext.listenerRefresh
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.registerEmptyLayout
import com.zl.recyclerviewext.registerItemLayout
import com.zl.recyclerviewext.vertical
import kotlinx.coroutines.launch

/**
 * desc 我的作品列表子项
 */
class MyWorkChildFragment : BaseFragment<FragmentMaterialChildBinding>() {

    companion object {
        private const val STATUS_KEY = "status_key"

        /**
         * @param param 作品列表获取状态
         */
        fun newInstance(param: Int? = null): MyWorkChildFragment {
            val bundle = Bundle()
            // A null param leaves the key out of the bundle, so status later reads the -1 default
            // rather than null.
            param?.let { bundle.putInt(STATUS_KEY, it) }
            val fragment = MyWorkChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val workViewModel: WorkViewModel by viewModels()
    /**
     * Resolved once, on first access; it is null only if arguments is null, which newInstance
     * never leaves it.
     */
    private val status: Int? by lazy { arguments?.getInt(STATUS_KEY, -1) }
    /**
     * Ids of the works ticked in edit mode, in the order they were ticked; the whole list is
     * re-sent on every change.
     */
    private var idList = arrayListOf<Int>()
    private var firstInit = true

    /**
     * A single instance shared by every nested grid: 3 spans, 15dp spacing, no outer edge spacing.
     */
    private var divider = GridSpacingItemDecoration(3, getDpToPx(15), false)

    override fun prepareData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        setupWorkRecycleView()
    }

    override fun initData() {
    }

    override fun initEvent() {
    }


    /**
     * 设置是否是管理作品
     */

    private var isEdit = false
    /**
     * notifyDataSetChanged rebinds every date row, which re-registers and refreshes its inner
     * grid. That way the tick icons and click listeners follow the new mode.
     */
    fun setCurEditStatus(boolean: Boolean) {
        isEdit = boolean
        mBinding.fragmentMaterialChildRecyclerview.adapter?.notifyDataSetChanged()
    }

    /**
     * 恢复数据源
     */
    fun recoverData() {
        // Sending the emptied list lets collectors drop their selection as well.
        idList.clear()
        lifecycleScope.launch {
            SharedFlowManager.sendIdList(idList)
        }
        // Clears the tick on every loaded work so the redraw below shows none selected.
        sourceList.forEach { bean ->
            bean.list?.forEach {
                it.isSelect = false
            }
        }
        // Redraws from all loaded pages, not just the last one fetched.
        mBinding.fragmentMaterialChildRecyclerview.refreshData(sourceList)
    }

    /**
     * 刷新列表数据
     */
    fun refreshData() {
        // Page 1 success clears sourceList before refilling it.
        requestData(1)
    }

    /**
     * Appended page by page in requestData; a successful page 1 resets it.
     */
    private var sourceList = arrayListOf<FeatureWorkListBean>()  // 当前已加载的任务列表

    /**
     * 设置没有数据了
     */
    fun setNoData() {
        // Both the display and sourceList are emptied, so recoverData has nothing stale to redraw.
        sourceList.clear()
        mBinding.fragmentMaterialChildRecyclerview.refreshData(arrayListOf())
    }

    /**
     * 设置我的作品列表
     */
    private fun setupWorkRecycleView() {
        mBinding.fragmentMaterialChildRecyclerview.apply {
            vertical()
            val edge = getDpToPx(10)
            val height = getDpToPx(15)
            divider(0,height,edge)
            enablePullToRefresh(true)   // 启用下拉刷新
            enableLoadMore()            // 添加加载更多
            // A refresh always restarts from page 1, replacing what is shown.
            listenerRefresh {
                requestData(1)
            }
            // The page number comes from the list's load-more state; requestData appends it when
            // the page is above 1.
            listenerLoadMore { _, page, _ ->
                requestData(page)
            }
            registerEmptyLayout(
                mBinding.fragmentMaterialChildRecyclerview,
                R.layout.layout_empty_work
            ) {

            }
            // item视频
            registerItemLayout(R.layout.item_mine_work_date, FeatureWorkListBean::class.java) { binding: ItemMineWorkDateBinding, bean, _ ->
                binding.tvTime.text = bean.date
                // Row views are reused, so the inner grid is reset and rebuilt on each bind.
                binding.fragmentTaskRecyclerview.apply {
                    removeAllViews()
                    vertical(3)
                    // Removing first keeps exactly one copy of the shared divider; adding it again
                    // on every rebind would stack the spacing.
                    removeItemDecoration(divider)
                    addItemDecoration(divider)
                    // 子项视频
                    registerItemLayout(
                        R.layout.item_mine_work_new,
                        FeatureWorkBean::class.java
                    ) { binding1: ItemMineWorkNewBinding, bean, _ ->
                        binding1.coverIv.loadImage(bean.xintu?.demandIcon, radius = getDpToPx(10))
                        // Only finished works can be selected, so only they show the tick box.
                        binding1.ivSelect.visibility = if (isEdit && bean.isFinish) View.VISIBLE else View.GONE
                        // These views are recycled, so each flag is reset here before the state
                        // branch sets its own.
                        binding1.ivFailed.visibility = View.GONE
                        binding1.ivRetry.visibility = View.GONE
                        binding1.ivPlay.visibility = View.VISIBLE
                        binding1.progressBg.visibility = View.GONE
                        // isFinish is checked first: a work flagged both finished and failed is
                        // drawn as finished. Neither flag means it is still generating.
                        when {
                            bean.isFinish -> {  // 生成成功
                                binding1.popularizeTv.visibility = View.GONE
                                binding1.ivPlay.visibility = View.VISIBLE
                            }
                            bean.isFailed -> {  // 生成失败
                                binding1.ivFailed.visibility = View.VISIBLE
                                binding1.ivRetry.visibility = View.VISIBLE
                                binding1.ivPlay.visibility = View.GONE
                                binding1.popularizeTv.text = "生成失败"
                                binding1.popularizeTv.visibility = View.VISIBLE
                            }
                            else -> {
                                binding1.popularizeTv.text = "生成中"
                                binding1.popularizeTv.visibility = View.VISIBLE
                                binding1.ivPlay.visibility = View.GONE
                                binding1.progressBg.visibility = View.VISIBLE
                            }
                        }
                        // The shadow and gradient bar cover both the failed and the generating
                        // states.
                        binding1.shadowV.visibility = if (bean.isFinish) View.GONE else View.VISIBLE
                        binding1.progressBarGradient.visibility = if (bean.isFinish) View.GONE else View.VISIBLE
                        // Retry and play listeners are attached only outside edit mode; in edit
                        // mode only the tick icon is updated.
                        if (isEdit) {
                            binding1.ivSelect.setImageResource(if (bean.isSelect) R.drawable.ic_btn_check_true else R.drawable.ic_btn_check_false)
                        } else {
                            binding1.ivRetry.setOnClickListener {
                                // On success the whole list is reloaded from page 1 so the retried
                                // work shows its new state.
                                launchLoading {
                                    workViewModel.retryWork(bean.id)
                                        .onSuccess {   // 重新生成成功， 刷新列表
                                            requestData(1)
                                        }
                                        .onFailed { type, data ->
                                            LogUtils.e("retryWork failed $type $data")
                                            // Any other failure type is only logged.
                                            if (type == 10006 || type == 10009) {  // 积分余额不足
                                                if (!UserManager.isVip()) { // 不是VIP，引导开通VIP
                                                    RechargeDialog.showNow {}
                                                } else {  // 是VIP，引导充值积分
                                                    PointNotEnoughDialog.show(
                                                        this@MyWorkChildFragment.requireContext(),
                                                        MMKVUtil.getVideoPoint()
                                                    ) {
                                                        PointActivity.launch(this@MyWorkChildFragment.requireContext())
                                                    }
                                                }
                                            }
                                        }
                                }
                            }
                            binding1.ivPlay.setOnClickListener {
                                // Generating or failed works cannot be played.
                                if (!bean.isFinish) return@setOnClickListener
                                // The preview opens with the local file path returned by the
                                // download.
                                download(bean) {
                                    WorkPreviewActivity.launch(this@apply.context, it, bean)
                                }
                            }
                        }
                        binding1.itemConstraint.setOnClickListener {
                            // Outside edit mode, or for unfinished works, a tap on the item does
                            // nothing here.
                            if (isEdit && bean.isFinish)  {
                                bean.isSelect = !bean.isSelect
                                binding1.ivSelect.setImageResource(if (bean.isSelect) R.drawable.ic_btn_check_true else R.drawable.ic_btn_check_false)
                                // The toggle alternates add and remove, so an id is added once per
                                // selection and removed when it is unticked.
                                lifecycleScope.launch {
                                    if (bean.isSelect) idList.add(bean.id) else idList.remove(bean.id)
                                    SharedFlowManager.sendIdList(idList)
                                }
                            }

                        }
                    }
                }.refreshData(bean.list ?: emptyList())
            }
        }
    }

    /**
     * 给定视频链接，下载视频
     * @param bean 需要下载的视频对象
     * @param successListener 下载成功后，本地视频文件的回调
     */
    private fun download(bean: FeatureWorkBean, successListener: (path: String) -> Unit) {
        // Nothing is called back if the work has no video url or the download returns null.
        launchLoading {
            val url = bean.video ?: return@launchLoading
            url.download()?.let(successListener)
        }
    }


    /**
     * Page 1 replaces both sourceList and the display; later pages append. For example, page 1
     * with 5 date groups leaves 5 in sourceList, and page 2 with 4 more gives 9, with the 4
     * appended on screen.
     */
    private fun requestData(page: Int) {
        launch {
            workViewModel.getWorkList(page)
                .onSuccess {
                    if (page == 1) { // 第一页，先清空数据
                        sourceList.clear()
                    }
                    // A null data list counts as an empty page.
                    sourceList.addAll(it.data ?: arrayListOf())
                    mBinding.fragmentMaterialChildRecyclerview.refreshData(
                        it.data ?: arrayListOf(),
                        page > 1
                    )
                    // Ends the refresh or load-more animation; hasMore from the response decides
                    // whether load-more stays enabled.
                    mBinding.fragmentMaterialChildRecyclerview.finishRefreshOrLoadMore(
                        success = true,
                        hasMore = it.hasMore()
                    )
                }
                .onFailed { type, data ->
                    if (page == 1) { // 第一页，先清空数据
                        // A failed first page empties the display, showing the empty layout;
                        // sourceList keeps its previous contents.
                        mBinding.fragmentMaterialChildRecyclerview.refreshData(arrayListOf<FeatureWorkListBean>())
                    }
                    // Marking the load as failed while leaving hasMore true means the same page
                    // can be requested again by load-more.
                    mBinding.fragmentMaterialChildRecyclerview.finishRefreshOrLoadMore(
                        success = false,
                        hasMore = true // 失败后继续可以加载更多
                    )
                }
        }
    }
}
