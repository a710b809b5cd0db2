/*
 * A bottom-anchored dialog that lists recharge products, lets the user pick one and a pay type,
 * gates ordering on protocol agreement, then creates an order and hands it to the ALI or WECHAT
 * pay flow. The shared state is selectShop, payType and the agreement flags; changeShop is the
 * single point that reconciles them whenever the selection changes, and it rebuilds the protocol
 * text and checkbox. initView must run setupShopRecyclerView before the product list arrives so
 * the binder exists. After any pay callback, refreshPayResult reloads user info and only a VIP
 * result notifies successListener and closes the dialog.
 */
package com.teltenia.tttj.ui.dialog

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.bean.OrderBean
import com.teltenia.tttj.bean.ProtocolType
import com.teltenia.tttj.bean.ShopBean
import com.teltenia.tttj.databinding.DialogRechargeBinding
import com.teltenia.tttj.databinding.ItemShopBinding
import com.teltenia.tttj.ui.activity.MemberCenterActivity
import com.teltenia.tttj.ui.activity.WebActivity
import com.teltenia.tttj.ui.view.NoLineCllikcSpan
import com.teltenia.tttj.utils.OtherUtils
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.format
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.setDrawable
import com.teltenia.tttj.viewmodel.RechargeViewModel
import com.teltenia.tttj.viewmodel.UserViewModel
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.horizontal
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem

/**
 *@Description: 续费
 */
class RechargeDialog : BaseDataBindingDialog<DialogRechargeBinding>() {

    /**
     * Both view models come from viewModels() without an owner argument, so they are scoped to
     * this dialog and discarded with it.
     */
    private val rechargeViewModel by viewModels<RechargeViewModel>()
    private val userViewModel by viewModels<UserViewModel>()
    /**
     * Compared with == in the item binder and click handler to decide which card is drawn as
     * selected.
     */
    var selectShop: ShopBean? = null
    private var payType = MemberCenterActivity.PayType.ALI
    /**
     * What the checkbox shows; changeShop recomputes it from userProtocolAgree and, for
     * subscription products, continueSuProtocolAgree.
     */
    private var clickReadXy = false
    private var userProtocolAgree = false
    /**
     * True when the selected product isSubscribed, which adds the RENEW protocol to both the text
     * and the confirm dialog.
     */
    private var continueSu = false
    private var continueSuProtocolAgree = false

    private var successListener:(() -> Unit)? = null

    companion object{
        /**
         * Stores the callback before showing, so it is set before any purchase can finish.
         */
        fun showNow(successListener:() -> Unit){
            val dialog = RechargeDialog()
            dialog.successListener = successListener
            dialog.showNow()
        }

    }

    /**
     * Full width, 78% of the height, pinned to the bottom of the screen.
     */
    override fun getWidthRatio(): Float {
        return 1f
    }

    override fun getHeightRatio(): Float {
       return 0.78f
    }

    override fun getGravity(): Int {
       return Gravity.BOTTOM
    }

    override fun initView() {
        // Without agreement, the confirm dialog lists MEMBER and USER, plus RENEW for
        // subscriptions. Confirming sets only clickReadXy, not the per-protocol flags, so a later
        // changeShop recomputes it from those flags.
        mBinding.actionTv.setOnClickListener {
            //检查协议是否均以同意，如果同意，直接下单
            if (!clickReadXy) {
                val b = mutableListOf(
                    ProtocolType.MEMBER,
                    ProtocolType.USER,
                )
                if(continueSu){
                    b.add(ProtocolType.RENEW)
                }
                ProtocolConfirmDialog.show(
                    requireContext(), *b.toTypedArray()
                ) {
                    clickReadXy = true
                    refreshBottomUi()
                    createOrder()
                }
            } else {
                createOrder()
            }
        }

        setupShopRecyclerView()

        // Builds the protocol text once before products load, so it is present even if the request
        // fails.
        resetBottomTx()

        //请求充值商品
        launchLoading {
            rechargeViewModel.shopList(1)
                .onSuccess {
                    // Prefers the product with recommend == 1, else the first; an empty list
                    // leaves selectShop null and changeShop returns early. changeShop runs before
                    // refreshData so the first bind already sees the selection.
                    selectShop = it.find {
                        it.recommend == 1
                    } ?: it.getOrNull(0)
                    changeShop()
                    mBinding.recyclerView.refreshData(it)
                }
        }

        mBinding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }

        mBinding.payTypeTv.setOnClickListener {
            // Toggling is a no-op unless the product allows both pay types.
            if(selectShop?.supportAllPayType() != true) return@setOnClickListener
            payType = if(payType == MemberCenterActivity.PayType.ALI){
                MemberCenterActivity.PayType.WECHAT
            }else{
                MemberCenterActivity.PayType.ALI
            }
            changeShop()
        }

    }

    private fun setupShopRecyclerView() {
        mBinding.recyclerView.run {
            horizontal()
            divider(0, 10.getDpToPx())
            (itemAnimator as? SimpleItemAnimator)?.let {
                it.supportsChangeAnimations = false
                it.changeDuration = 0
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            // Throws if some other adapter type was assigned earlier, since registerItemLayout
            // exists only on the multiple-layout adapter.
            val multipleBuilder =
                adapter as? BaseRvMultipleDataBindingAdapter
                    ?: throw RuntimeException("使用的适配器不支持多样式布局")
            multipleBuilder.registerItemLayout(context, R.layout.item_shop, ShopBean::class.java){
                vbItem:ItemShopBinding, item:ShopBean, i:Int ->
                vbItem.tvPrice.run {
                    val s = item.price.format(2, true)
                    val spannableString = SpannableString(s)
                    // Shrinks everything from the decimal point on to 60% size; for a formatted
                    // price such as "29.90" the span covers ".90".
                    spannableString.setSpan(RelativeSizeSpan(0.6f),s.indexOf("."),s.length,Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    text = spannableString
                }
                vbItem.tvOldPrice.run {
                    text = item.priceDescribe
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                vbItem.tvGoodsRemark.text = item.describe
                vbItem.tvGoodsName.text = item.name
                // Elvis binds tighter than >, so a null tag counts as length 0 and the tag shows
                // only for recommended items with non-empty text.
                val visitable = item.recommend == 1 && item.recommendTag?.length ?: 0 > 0
                vbItem.tvTag.run {
                    if(visitable){
                        visibility = View.VISIBLE
                    }else{
                        visibility = View.GONE
                    }
                    text = item.recommendTag
                }
                vbItem.run {
                    root.isSelected = item == selectShop
                    tvUnit.isSelected = item == selectShop
                    tvPrice.isSelected = item == selectShop
                    tvOldPrice.isSelected = item == selectShop
                    tvGoodsRemark.isSelected = item == selectShop
                    tvGoodsName.isSelected = item == selectShop
                    // The selected card is widened to 135dp, the others use 112dp.
                    shopRoot.layoutParams = shopRoot.layoutParams.apply {
                        if(item == selectShop){
                            width = 135.getDpToPx()
                        }else{
                            width = 112.getDpToPx()
                        }
                    }
                }
            }
            // Rebinds only the new and previous selection rather than the whole list.
            itemClickListener { _, item: ShopBean, _ ->
                val oldSelect = selectShop
                selectShop = item
                refreshItem(item)
                oldSelect?.let {
                    refreshItem(it)
                }
                changeShop()
            }
        }
    }

    /**
     * Returns early while nothing is selected, so the !! uses below are reached only with a
     * product.
     */
    private fun changeShop() {
        if(selectShop == null) return
        // Flips payType when the current one is disabled for this product, e.g. payType ALI with
        // alipayEnable = 0 becomes WECHAT; the other type's flag is not checked.
        if((selectShop!!.alipayEnable != 1 && payType == MemberCenterActivity.PayType.ALI) ||(selectShop!!.wechatEnable != 1 && payType == MemberCenterActivity.PayType.WECHAT)){
            payType = if(payType == MemberCenterActivity.PayType.ALI){
                MemberCenterActivity.PayType.WECHAT
            }else{
                MemberCenterActivity.PayType.ALI
            }
        }
        mBinding.payTypeTv.run {
            text = payType.title
            // The change icon on the right appears only when switching is allowed, matching the
            // guard in the payTypeTv click handler.
            setDrawable(payType.iconRes, 0, if(selectShop!!.supportAllPayType()) R.drawable.icon_pay_type_change else 0, 0)
        }
        continueSu = selectShop!!.isSubscribed()
        // For subscriptions both agreements are required; switching between product kinds can
        // therefore uncheck the box.
        clickReadXy = if(continueSu){ userProtocolAgree && continueSuProtocolAgree } else userProtocolAgree
        resetBottomTx()
        refreshBottomUi()
        mBinding.shopTipsTv.text = selectShop!!.promotionText
    }

    private fun createOrder(){
        if(selectShop == null) return
        launchLoading {
            // Sends the product id and the pay type's code; on failure only a toast is shown and
            // the selection stays.
            rechargeViewModel.createOrder(selectShop!!.id, payType.type)
                .onSuccess {
                    pay(it)
                }
                .onFailed { _, _ ->
                    ToastUtils.showShort("下单失败，请重试")
                }
        }
    }

    private fun pay(orderBean: OrderBean) {
        when (payType) {
            MemberCenterActivity.PayType.ALI -> {
                // A null aliPay string is passed as empty. The result status and memo are ignored;
                // success is decided afterwards from the refreshed user info.
                OtherUtils.aliPay(requireActivity(), orderBean.aliPay ?: "") { resultStatus, memo ->
                    refreshPayResult()
                }
            }

            MemberCenterActivity.PayType.WECHAT -> {
                OtherUtils.wxPay(orderBean.wxPay) {
                    refreshPayResult()
                }
            }

            else -> {}
        }
    }

    private fun refreshPayResult() {
        // If the user is not VIP after the refresh, nothing is shown and the dialog stays open.
        userViewModel.updateUserInfo(true){
            if (UserManager.isVip()) {
                ToastUtils.showShort("购买成功")
                successListener?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Span offsets are tied to this exact text: 0–7 is the 7-character lead-in that toggles
     * agreement, 7–15 the member protocol, 15–21 the user protocol, and 21–29 the renew protocol
     * (29 characters in all). Editing either string means updating every offset.
     */
    private fun resetBottomTx() {
        mBinding.protocolTv.text = if(continueSu) "我已阅读并同意《会员服务协议》《用户协议》《自动订阅协议》" else "我已阅读并同意《会员服务协议》《用户协议》"
        val s = mBinding.protocolTv.text.toString()
        //给文本加点击事件
        val ssb = SpannableStringBuilder(s)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The lead-in toggles agreement as a whole; the renew flag follows only while a
                // subscription product is selected.
                clickReadXy = !clickReadXy
                userProtocolAgree = clickReadXy
                if(continueSu) continueSuProtocolAgree = clickReadXy
                refreshBottomUi()
            }
        }, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(NoLineCllikcSpan(), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#AAAAAA")),
            0,
            7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.MEMBER.url)

            }
        }, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(NoLineCllikcSpan(), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#666666")),
            7,
            15,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.USER.url)
            }
        }, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(NoLineCllikcSpan(), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#666666")),
            15,
            21,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if(continueSu){
            ssb.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.toThis(ProtocolType.RENEW.url)
                }
            }, 21, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(NoLineCllikcSpan(), 21, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")),
                21,
                29,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod is what delivers taps to the ClickableSpans; the transparent
        // highlight suppresses the pressed-link background.
        mBinding.protocolTv.setText(ssb)
        //设置TextView可点击
        mBinding.protocolTv.movementMethod = LinkMovementMethod.getInstance()
        mBinding.protocolTv.highlightColor = Color.TRANSPARENT
    }


    /**
     * Swaps the left compound drawable between checked and unchecked. setBounds is needed because
     * setCompoundDrawables uses the drawable's existing bounds, and without them nothing would be
     * drawn.
     */
    internal fun refreshBottomUi() {
        if (clickReadXy) {
            resources.getDrawable(R.drawable.ic_btn_check_true).apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
                mBinding.protocolTv.setCompoundDrawables(this, null, null, null)
            }
        } else {
            resources.getDrawable(R.drawable.ic_btn_check_false).apply {
                setBounds(0, 0, minimumWidth, minimumHeight)
                mBinding.protocolTv.setCompoundDrawables(this, null, null, null)
            }
        }
    }

}
