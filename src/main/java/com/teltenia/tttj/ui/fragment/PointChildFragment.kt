/*
 * Shows a paged list of point-log entries in a RecyclerView, loaded from RechargeViewModel by page
 * and by the status argument stored through newInstance. At setup, that status picks the single
 * layout registered for IntegralLogBean rows: the order-detail row for any value other than 0, and
 * the consumption row for 0. Pull-to-refresh asks for page 1 and load-more asks for the page the
 * list extension passes in. Each result either replaces or extends the list. The listeners that
 * call requestData are installed in initView, so loading starts only after that runs.
 */
package com.teltenia.tttj.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.bean.IntegralLogBean
import com.teltenia.tttj.databinding.FragmentMaterialChildBinding
import com.teltenia.tttj.databinding.ItemOrderConsumeDetailBinding
import com.teltenia.tttj.databinding.ItemOrderDetailBinding
import com.teltenia.tttj.utils.MyUtil
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.RechargeViewModel
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.autoRefresh
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.enableLoadMore
import com.zl.recyclerviewext.enablePullToRefresh
import com.zl.recyclerviewext.finishRefreshOrLoadMore
import com.zl.recyclerviewext.listenerLoadMore
import com.zl.recyclerviewext.listenerRefresh
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.registerEmptyLayout
import com.zl.recyclerviewext.vertical

class PointChildFragment: BaseFragment<FragmentMaterialChildBinding>() {

    private val rechargeViewModel by viewModels<RechargeViewModel>()

    /**
     * This is null when the fragment has no arguments, and 1 when the key is missing. A null value
     * also takes the non-zero branch below, and requestData sends 1 for it, so both paths treat it
     * the same way.
     */
    private val status by lazy { arguments?.getInt(STATUS_KEY, 1) }

    override fun prepareData(bundle: Bundle?) {}

    override fun initView() {
        setupWorkRecycleView()
    }

    private fun setupWorkRecycleView() = with(mBinding.fragmentMaterialChildRecyclerview) {
        vertical()
        divider(0, getDpToPx(10))
        enablePullToRefresh()
        // post delays autoRefresh until after this setup call returns, so the refresh listener
        // registered below is already in place when the first refresh fires.
        post {
            autoRefresh()
        }
        enableLoadMore()
        listenerRefresh { requestData(1) }
        // The page number comes from the load-more extension and is passed straight through, so
        // the page counting lives in that library.
        listenerLoadMore { _, page, _ ->
            requestData(page)
        }
        registerEmptyLayout(mBinding.fragmentMaterialChildRecyclerview, R.layout.layout_empty_work) {
            it.findViewById<TextView>(R.id.content_tv).text = "暂无数据"
        }
        // Status 0 gets the consumption layout. Any other value, null included, gets the
        // order-detail layout.
        if (status != 0) {
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0
            }
            // A new adapter is created only when none is attached, and the row binder is then
            // registered against the IntegralLogBean class.
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
                this.context,
                R.layout.item_order_detail,
                IntegralLogBean::class.java
            ) { binding: ItemOrderDetailBinding, data: IntegralLogBean, position: Int ->

                binding.orderNumberTv.text = data.content.order_sn
                binding.orderNumberTv.setOnClickListener {
                    MyUtil().copyToClipboard(this@with.context, data.content.order_sn.toString(), "订单号")
                    ToastUtils.showShort("复制成功")
                }
                binding.timeTv.text = data.updatedAt.toString()
                binding.goodsPayChannel.text = data.content.paid_gateway_name
                binding.tvPrice.text = data.order?.totalPrice.toString()
                binding.tvOperation.text = data.content.title
                // Adds integral and giftIntegral from the order's meta, so 100 and 20 show 120.
                // With no order, i1 is null and its toString gives the text "null".
                val i1 = data.order?.let { it.meta.integral + it.meta.giftIntegral }

                binding.pointNumber.text = i1.toString()
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")
        } else {
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
                this.context,
                R.layout.item_order_consume_detail,
                IntegralLogBean::class.java
            ) { binding: ItemOrderConsumeDetailBinding, data: IntegralLogBean, position: Int ->

                binding.tvTime.text = data.createdAt.toString()
                binding.tvOperation.text = data.content.title
                // The parentheses combine the two fields before the text is built, so 50 and 10
                // give "-60 积分".
                binding.tvOperationRst.text = "-" + (data.integral + data.temporaryIntegral) + " 积分"

                // Status 2 shows the return marker and replaces the amount set above with "已返还".
                // Every other status hides the marker.
                if(data.status != 2){
                    binding.tvBack.visibility = View.GONE
                }else{
                    binding.tvBack.visibility = View.VISIBLE
                    binding.tvOperationRst.text = "已返还"
                }
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")

        }
    }

    /**
     * The coroutine comes from the launch helper. A missing status falls back to 1, the same
     * default used by the lazy argument read.
     */
    private fun requestData(page: Int) = launch {
        rechargeViewModel.pointLog(page, status ?: 1)
            .onSuccess {
                // A null data list becomes empty. page > 1 tells refreshData to append, while page
                // 1 replaces the current rows.
                mBinding.fragmentMaterialChildRecyclerview.refreshData(it.data ?: emptyList(), page > 1)
                // hasMore on the response decides whether load-more stays enabled.
                mBinding.fragmentMaterialChildRecyclerview.finishRefreshOrLoadMore(true, it.hasMore())
            }
            .onFailed { _, _ ->
                mBinding.fragmentMaterialChildRecyclerview.finishRefreshOrLoadMore(false, true)
            }
    }

    override fun initEvent() {
    }

    override fun initData() {
    }

    companion object {

        private const val STATUS_KEY = "status_key"

        /**
         * The status is stored in the arguments Bundle, where the lazy status property reads it
         * back later.
         */
        fun newInstance(status: Int) = PointChildFragment().apply {
            arguments = Bundle().apply {
                putInt(STATUS_KEY, status)
            }
        }
    }
}
