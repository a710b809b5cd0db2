/*
 * Shows the membership purchase screen for a logged-in user. It loads a product list, preselects
 * one, and lets the user switch product and payment method before paying. Every product change
 * goes through changeShop, which does several things: it moves payType to a method the product
 * allows, decides whether the renewal protocol applies (continueSu), recomputes the agreement flag
 * clickReadXy, and rebuilds the protocol text and checkbox. The pay button needs clickReadXy, or a
 * confirmation dialog first; createOrder then requests an order, and pay hands it to the Alipay or
 * WeChat helper, whose callback reloads user info and closes the screen once the user is VIP.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.core.graphics.toColorInt
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.OrderBean
import com.teltenia.tttj.bean.ProtocolType
import com.teltenia.tttj.bean.ShopBean
import com.teltenia.tttj.databinding.ActivityMemberCenterBinding
import com.teltenia.tttj.databinding.ItemShopBinding
import com.teltenia.tttj.databinding.ItemVipCommentBinding
import com.teltenia.tttj.databinding.ItemVipRightsBinding
import com.teltenia.tttj.ui.adapter.VipBannerAdapter
import com.teltenia.tttj.ui.dialog.ProtocolConfirmDialog
import com.teltenia.tttj.ui.view.NoLineCllikcSpan
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.OtherUtils
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.format
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.setDrawable
import com.teltenia.tttj.utils.setOnSafeClickListener
import com.teltenia.tttj.utils.tvFontWeight
import com.teltenia.tttj.viewmodel.RechargeViewModel
import com.teltenia.tttj.viewmodel.UserViewModel
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.horizontal
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem
import com.zl.recyclerviewext.vertical

@Suppress("DEPRECATION")
class MemberCenterActivity : BaseActivity<ActivityMemberCenterBinding>() {

    companion object {

        /**
         * 跳转到会员中心
         */
        fun launch(context: Context) {
            // Only logged-in users reach the screen; otherwise the login flow opens and the
            // activity is not started.
            if (UserManager.isLogin()) {
                context.startActivity(Intent(context, MemberCenterActivity::class.java))
            } else {
                UserManager.toLogin(context)
            }
        }
    }

    /**
     * 是否接受协议
     */
    private var userProtocolAgree = false
    /**
     * Agreement to the auto-renewal protocol; it changes only through the protocol text toggle
     * while continueSu is true, and it is kept across product switches.
     */
    private var continueSuProtocolAgree = false
    /**
     * True when the selected product is a subscription (isSubscribed). This adds the renewal
     * protocol to the text, the dialog and the agreement check.
     */
    private var continueSu = false
    /**
     * Drives the checkbox icon and whether the pay button skips the confirmation dialog;
     * changeShop recomputes it from the two agree flags.
     */
    internal var clickReadXy = false

    /**
     * 当前选中的商品
     */
    internal var selectShop: ShopBean? = null

    /**
     * 会员权益logo
     */
    private val vipRightsLogo by lazy {
        // TypedArray of drawables read by item position in the rights list; it is kept for the
        // activity's whole life.
        resources.obtainTypedArray(R.array.vip_rights_logo)
    }

    /**
     * 会员权益标题
     */
    private val vipRightsTitle by lazy {
        resources.getStringArray(R.array.vip_rights_title)
    }

    /**
     * 会员权益内容
     */
    private val vipRightsDes by lazy {
        resources.getStringArray(R.array.vip_rights_des)
    }

    private lateinit var cckBannerAdapter: VipBannerAdapter

    private val rechargeViewModel by viewModels<RechargeViewModel>()

    private val userViewModel by viewModels<UserViewModel>()

    /**
     * 支付方式
     */
    private var payType = PayType.ALI

    /**
     * type is sent to createOrder as the pay method code; title and iconRes are shown on
     * payTypeTv.
     */
    enum class PayType(val type: Int, val title: String, @DrawableRes val iconRes: Int) {
        WECHAT(0, "微信", R.drawable.icon_wechat_pay),
        ALI(1, "支付宝", R.drawable.icon_ali_pay)
    }

    override fun prepareData(bundle: Bundle?) {

    }

    override fun initView() {
        UserManager.loadAvatar(mBinding.avatarIv)
        mBinding.nickNameTv.text = UserManager.currentUser?.nickname
        mBinding.titleView.backIcon.setImageResource(R.drawable.close_vip_page)
        setupTitleView()
        setupShopRecyclerView()
        setupVipRightsRecyclerView()
        setupCommentsRecyclerView()
        // Runs while continueSu is still false, so the two-protocol text shows until changeShop
        // runs after the product list loads.
        resetBottomTx()
        setRightTx()
        setupBanner()
    }

    private fun setupBanner() {
        cckBannerAdapter = VipBannerAdapter(arrayListOf(R.drawable.vip_top))
        mBinding.banner
            .setAdapter(cckBannerAdapter)
            .addBannerLifecycleObserver(this)
    }

    private fun setupTitleView() {
        mBinding.titleView.rightTv.apply {
            setTextColor(Color.WHITE)
            textSize = 15f
            tvFontWeight(this, 500)
            setOnSafeClickListener {
                // Opens the FAQ page only when the system config has a question_link value; with
                // none, the tap does nothing.
                MMKVUtil.findSystemConfig("question_link")?.value?.let {
                    WebActivity.toThis(it, "常见问题")
                }
            }
        }
    }

    private fun setupShopRecyclerView() {
        mBinding.shopRecyclerView.run {
            horizontal()
            divider(0, 10.dpToPx)
            // Runs for every shop item on bind and on refreshItem; selection comes from equality
            // with selectShop, so rebinding is what moves the highlight.
            val bindShop: (ItemShopBinding, ShopBean, Int) -> Unit = { binding, data, _ ->
                with(binding) {
                    //设置文本值
                    val priceStr = data.price.format(2, true)
                    // From the decimal point to the end, the price is drawn at 60% size; for a
                    // price string "19.90" the span covers ".90".
                    val spannableString = SpannableString(priceStr)
                    val span = RelativeSizeSpan(0.6f)
                    spannableString.setSpan(
                        span,
                        priceStr.indexOf("."),
                        priceStr.length,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    tvPrice.text = spannableString
                    tvOldPrice.text = data.priceDescribe
                    // The strike-through flag is OR-ed into the existing flags, so rebinding keeps
                    // the other paint flags.
                    tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    tvGoodsRemark.text = data.describe
                    tvGoodsName.text = data.name
                    // The tag shows only when recommend is 1 and the tag text is non-empty;
                    // recommend 1 with a null tag hides it.
                    val hasTag = data.recommend == 1 && !data.recommendTag.isNullOrEmpty()
                    tvTag.visibility = if (hasTag) View.VISIBLE else View.GONE
                    tvTag.text = data.recommendTag
                    //设置点击效果
                    root.isSelected = data == selectShop
                    tvUnit.isSelected = data == selectShop
                    tvPrice.isSelected = data == selectShop
                    tvOldPrice.isSelected = data == selectShop
                    tvGoodsRemark.isSelected = data == selectShop
                    tvGoodsName.isSelected = data == selectShop
                    // The selected card is 135dp wide and the others 112dp; both branches set the
                    // width, so a recycled view never keeps the other state.
                    val layoutParams = shopRoot.layoutParams
                    if (data == selectShop) {
                        layoutParams.width = 135.dpToPx
                    } else {
                        layoutParams.width = 112.dpToPx
                    }
                    // Reassigning layoutParams requests a new layout so the width change takes
                    // effect.
                    shopRoot.layoutParams = layoutParams
                }
            }
            // 关闭条目变更动画
            (itemAnimator as? SimpleItemAnimator)?.apply {
                // Change animations are off so that refreshItem rebinding (highlight and width)
                // shows at once instead of crossfading.
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            // An adapter is created only if none is set; any other adapter type makes the cast
            // below throw.
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            val multipleAdapter = adapter as? BaseRvMultipleDataBindingAdapter
                ?: throw RuntimeException("使用的适配器不支持多样式布局")
            // Registers item_shop for ShopBean items, so refreshData with a ShopBean list binds
            // through bindShop.
            multipleAdapter.registerItemLayout(context, R.layout.item_shop, ShopBean::class.java, bindShop)
            // item点击事件-点击商品重新选择
            itemClickListener<ShopBean> { _, item, _ ->
                val oldShop = selectShop
                selectShop = item
                // Both the new and the previous item are rebound so the old card loses its
                // highlight and width; tapping the selected item again just rebinds it twice.
                refreshItem(item)
                oldShop?.let { refreshItem(it) }
                // Applies the new product's pay methods and agreement rules.
                changeShop()
            }
        }
    }

    private fun setupVipRightsRecyclerView() {
        mBinding.vipRightsRecyclerView.run {
            vertical(4)
            // The String item is ignored; icon and title are read from the resource arrays by
            // position, so the arrays need at least as many entries as the list passed to
            // refreshData.
            val bindVipRights: (ItemVipRightsBinding, String, Int) -> Unit = { binding, _, pos ->
                with(binding) {
                    logoIv.setImageDrawable(vipRightsLogo.getDrawable(pos))
                    titleTv.text = vipRightsTitle[pos]
                    // Positions 3 and 7 hide their divider.
                    if (pos == 3 || pos == 7) {
                        vDivider.visibility = View.GONE
                    }
                }
            }
            // 关闭条目变更动画
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            val multipleAdapter = adapter as? BaseRvMultipleDataBindingAdapter
                ?: throw RuntimeException("使用的适配器不支持多样式布局")
            multipleAdapter.registerItemLayout(context, R.layout.item_vip_rights, String::class.java, bindVipRights)
            // Eight placeholder strings set the item count to eight; their values are never read.
            refreshData(listOf("", "", "", "", "", "", "", ""))
        }
    }

    private fun setupCommentsRecyclerView() {
        val photo = listOf("五星推荐", "涨粉神器", "收益大涨")
        val comments = listOf(
            "AI自动生成太智能了！上周生成的短剧解说视频，刚发就破10w播放！再也不愁没创作灵感啦~",
            "视频解说用AI生成后，多平台同步发，直接涨粉5000+！连封面标题都帮我搞定，这会员钱花得比我头发还值！",
            "解说自动配了沙雕霸总音，连喘气声都戏精！视频蹭蹭上热门，广告分成早把会员费赚回来了！这波反向薅羊毛我服！"
        )
        val nikeNames = listOf("小白", "秃头", "熬夜肝片")
        mBinding.commentsRecyclerView.run {
            horizontal()
            divider(0, 10.dpToPx)
            // The String item is unused, and pos indexes comments and nikeNames, so the list size
            // must not exceed three.
            val bindComment: (ItemVipCommentBinding, String, Int) -> Unit = { binding, _, pos ->
                with(binding) {
                    root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        // Only the first card gets a 15dp start margin; every other position sets
                        // 0, so recycled views lose it.
                        marginStart = if (pos == 0) 15.dpToPx else 0
                    }
                    commentTv.text = comments[pos]
                    nickNameTv.text = nikeNames[pos]
                }
            }
            // 关闭条目变更动画
            (itemAnimator as? SimpleItemAnimator)?.apply {
                supportsChangeAnimations = false
                changeDuration = 0L
            }
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            val multipleAdapter = adapter as? BaseRvMultipleDataBindingAdapter
                ?: throw RuntimeException("使用的适配器不支持多样式布局")
            multipleAdapter.registerItemLayout(context, R.layout.item_vip_comment, String::class.java, bindComment)
            // Three placeholders, one for each entry of comments and nikeNames.
            refreshData(listOf("", "", ""))
        }
    }

    override fun initEvent() {
        mBinding.btnPay.setOnClickListener {
            // Without agreement, a dialog lists the member and user protocols, plus the renewal
            // protocol for subscriptions. Confirming marks agreement, updates the checkbox and
            // places the order in one step.
            if (!clickReadXy) {
                ArrayList<ProtocolType>().apply {
                    add(ProtocolType.MEMBER)
                    add(ProtocolType.USER)
                    if (continueSu) {
                        add(ProtocolType.RENEW)
                    }
                }.let {
                    ProtocolConfirmDialog.show(this@MemberCenterActivity, *it.toTypedArray()) {
                        clickReadXy = true
                        refreshBottomUi()
                        createOrder()
                    }
                }
            } else {
                createOrder()
            }
        }
        mBinding.payTypeTv.setOnClickListener {
            // Switching works only when the product supports both methods; it then flips between
            // the two, and changeShop redraws the label and icon.
            if (selectShop?.supportAllPayType() == true) {
                payType = if (payType == PayType.ALI) PayType.WECHAT else PayType.ALI
                changeShop()
            }
        }
    }

    internal fun createOrder() {
        // With no selection, for example after an empty product list, no order is made.
        selectShop ?: return
        launch {
            val bean =
                rechargeViewModel.createOrder(
                    selectShop!!.id,
                    payType.type
                )
            // On success the order goes to pay; failures go to an empty handler, so the user sees
            // nothing.
            val bean2 = bean.onSuccess {
                pay(it)
            }
            bean2.onFailed { _, _ -> }
        }
    }

    override fun initData() {
        launchLoading {
            val bean = rechargeViewModel.shopList(0)
            bean.onSuccess {
                // Preselects the first product with recommend 1, else the first one; an empty list
                // leaves null, and changeShop returns early.
                selectShop = it.firstOrNull { shop -> shop.recommend == 1 } ?: it.firstOrNull()
                // Runs before refreshData so selectShop is set when items first bind and the
                // default card shows highlighted.
                changeShop()
                mBinding.shopRecyclerView.refreshData(it)
            }
        }
    }

    internal fun changeShop() {
        selectShop ?: return
        // If the current method is disabled for this product, it flips to the other; payType ALI
        // with alipayEnable 0 becomes WECHAT.
        if (selectShop!!.alipayEnable != 1 && payType == PayType.ALI
            || selectShop!!.wechatEnable != 1 && payType == PayType.WECHAT
        ) {
            payType = if (payType == PayType.ALI) PayType.WECHAT else PayType.ALI
        }
        mBinding.payTypeTv.text = payType.title
        // The end arrow shows only when both methods are supported, the same condition that
        // enables the toggle in initEvent.
        mBinding.payTypeTv.setDrawable(
            start = payType.iconRes,
            end = if (selectShop?.supportAllPayType() == true) R.drawable.icon_pay_type_change else 0
        )
        mBinding.shopTipsTv.text = selectShop!!.promotionText
        continueSu = selectShop!!.isSubscribed()
        // Subscriptions need both agreements. With userProtocolAgree true and
        // continueSuProtocolAgree false, a subscription gives false and a one-time product gives
        // true.
        clickReadXy =  if (continueSu) {
            userProtocolAgree && continueSuProtocolAgree
        } else {
            userProtocolAgree
        }
        // The text is rebuilt first because the protocol count depends on continueSu;
        // refreshBottomUi then draws the checkbox for the new clickReadXy.
        resetBottomTx()
        refreshBottomUi()
    }

    internal fun pay(orderBean: OrderBean) {
        // Both payment callbacks ignore their result arguments and call refreshPayResult; success
        // is judged only by UserManager.isVip() afterwards.
        when (payType) {
            PayType.ALI -> {
                // A null aliPay string is passed as an empty string.
                OtherUtils.aliPay(this, orderInfo = orderBean.aliPay ?: "") { _, _ ->
                    refreshPayResult()
                }
            }

            PayType.WECHAT -> {
                OtherUtils.wxPay(orderBean.wxPay) {
                    refreshPayResult()
                }
            }

            else -> {}
        }
    }

    private fun setRightTx() {
        val rightStr = "会员尊享6项权益"
        val spannableString = SpannableStringBuilder(rightStr).apply {
            // Offsets 4 to 6 cover "6项", which gets the no-underline span and the accent colour.
            setSpan(NoLineCllikcSpan(), 4, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(
                ForegroundColorSpan("#8171FF".toColorInt()),
                4,
                6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mBinding.tvRight.text = spannableString
    }

    private fun resetBottomTx() {
        if (continueSu) {
            mBinding.protocolTv.text = "我已阅读并同意《会员服务协议》《用户协议》《自动订阅协议》"
        } else {
            mBinding.protocolTv.text = "我已阅读并同意《会员服务协议》《用户协议》"
        }
        // The text is read back so the span offsets below apply to exactly the literal just set.
        val textContent = mBinding.protocolTv.text.toString()
        val spannableString = SpannableStringBuilder(textContent)

        // 点击事件
        val buyProtocolClick = object : ClickableSpan() {
            // Mapping by code: buyProtocolClick opens MEMBER, memberProtocolClick opens USER,
            // userProtocolClick opens RENEW.
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.MEMBER.url)
            }
        }

        val memberProtocolClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.USER.url)
            }
        }

        val userProtocolClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.RENEW.url)
            }
        }

        // 点击文字切换勾选状态
        val checkLogo = object : ClickableSpan() {
            // Tapping the "我已阅读并同意" prefix toggles agreement. userProtocolAgree follows it, but
            // continueSuProtocolAgree changes only on a subscription product, so agreeing on a
            // one-time product does not carry over to a later subscription.
            override fun onClick(widget: View) {
                clickReadXy = !clickReadXy
                userProtocolAgree = if (clickReadXy) {
                    true
                } else {
                    false
                }
                if (continueSu) {
                    continueSuProtocolAgree = if (clickReadXy) {
                        true
                    } else {
                        false
                    }
                }
                refreshBottomUi()
            }
        }

        // Offsets follow the literal text: the prefix is 0–7, 《会员服务协议》 7–15, 《用户协议》 15–21 and
        // 《自动订阅协议》 21–29.
        spannableString.setSpan(checkLogo, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoLineCllikcSpan(), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan("#999999".toColorInt()),
            0,
            7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 会员服务协议
        spannableString.setSpan(buyProtocolClick, 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoLineCllikcSpan(), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan("#FFFFFF".toColorInt()),
            7,
            15,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(memberProtocolClick, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoLineCllikcSpan(), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan("#FFFFFF".toColorInt()),
            15,
            21,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The renewal link exists only in the three-protocol text; the two-protocol text ends at
        // 21, so offset 29 would be out of range there.
        if (continueSu) {
            spannableString.setSpan(
                userProtocolClick,
                21,
                29,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                NoLineCllikcSpan(),
                21,
                29,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan("#FFFFFF".toColorInt()),
                21,
                29,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        mBinding.protocolTv.text = spannableString
        // LinkMovementMethod is needed for ClickableSpan taps to be delivered; the transparent
        // highlight hides the tap background.
        mBinding.protocolTv.movementMethod = LinkMovementMethod.getInstance()
        mBinding.protocolTv.highlightColor = Color.TRANSPARENT
    }


    internal fun refreshBottomUi() {
        if (clickReadXy) {
            // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
            // minimum size before the checked or unchecked icon is placed at the start of
            // protocolTv.
            val drawable = resources.getDrawable(R.drawable.ic_btn_check_true)
            val drawableWidth = drawable.minimumWidth
            val drawableHeight = drawable.minimumHeight
            drawable.setBounds(0, 0, drawableWidth, drawableHeight)
            mBinding.protocolTv.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = resources.getDrawable(R.drawable.ic_btn_check_false)
            val drawableWidth = drawable.minimumWidth
            val drawableHeight = drawable.minimumHeight
            drawable.setBounds(0, 0, drawableWidth, drawableHeight)
            mBinding.protocolTv.setCompoundDrawables(drawable, null, null, null)
        }
    }

    private fun refreshPayResult() {
        // After payment, user info is reloaded; only when it reports VIP is a success toast shown
        // and the screen closed, otherwise the user stays here.
        userViewModel.updateUserInfo {
            if (UserManager.isVip()) {
                ToastUtils.showShort("购买成功")
                finish()
            }
        }
    }

    override fun includeTopBar(): Boolean = false

}
