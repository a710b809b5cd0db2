/*
 * Lets a logged-in user buy point packages: it shows point balances, loads the package list, lets
 * the user pick a package and a payment channel, then creates an order and hands it to WeChat or
 * Alipay. selectGoodInfo and payType are shared state. The grid adapter's item click and the
 * pay-type toggle both change them and then call changeShop, which keeps payType within the
 * package's enabled channels and refreshes the pay label. The recharge button runs goRecharge,
 * checkProtocol, createOrderPay and then pay, and a reported payment success reloads user info and
 * redraws the balances.
 */
package com.teltenia.tttj.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.IntegralShopBean
import com.teltenia.tttj.bean.OrderBean
import com.teltenia.tttj.bean.ProtocolType
import com.teltenia.tttj.databinding.ActivityPointBinding
import com.teltenia.tttj.ui.adapter.PointAdapter
import com.teltenia.tttj.ui.view.NoLineCllikcSpan
import com.teltenia.tttj.utils.OtherUtils
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.setDrawable
import com.teltenia.tttj.utils.setOnSafeClickListener
import com.teltenia.tttj.utils.toast
import com.teltenia.tttj.utils.tvFontWeight
import com.teltenia.tttj.viewmodel.RechargeViewModel
import com.teltenia.tttj.viewmodel.UserViewModel

class PointActivity: BaseActivity<ActivityPointBinding>() {
    private val userViewModel: UserViewModel by viewModels()
    private val rechargeViewModel: RechargeViewModel by viewModels()

    /**
     * type is the integer sent to createPointOrder; title and iconRes are what changeShop shows on
     * payTypeTv.
     */
    enum class PayType(val type: Int, val title: String, val iconRes: Int) {
        WECHAT(0, "微信", R.drawable.icon_wechat_pay),
        ALI(1, "支付宝", R.drawable.icon_ali_pay)
    }

    /**
     * Starts as Alipay; changeShop switches it to WeChat when the selected package has
     * alipayEnable other than 1.
     */
    private var payType: PayType = PayType.ALI

    companion object {
        fun launch(context: Context) {
            // Opens the screen only when UserManager reports a login; otherwise it routes to
            // login, which initMyPoint's non-null assertions on the current user depend on.
            if (UserManager.isLogin()) {
                context.startActivity(Intent(context, PointActivity::class.java))
            } else {
                UserManager.toLogin(context)
            }
        }
    }

    /**
     * Stays null until initData's list loads; goRecharge, changeShop and the pay-type toggle all
     * return early while it is null.
     */
    var selectGoodInfo: IntegralShopBean? = null

    override fun initView() {
        setupTitleView()
        mBinding.tvRule.setOnClickListener {
            val rule = ProtocolType.POINT_RULE
            WebActivity.toThis(rule.url)
        }
        val content = mBinding.tvPro.text.toString()
        val spannable = SpannableStringBuilder(content)
        val start = content.indexOf("《充值协议》")
        // end is start plus the phrase length, so the four spans below cover exactly the bracketed
        // agreement title.
        val end = start + "《充值协议》".length
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.RECHARGE.url)
            }

        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(NoLineCllikcSpan(), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#6955FF")),
            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.NORMAL),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.tvPro.text = spannable
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the pressed background.
        mBinding.tvPro.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvPro.highlightColor = Color.TRANSPARENT
        mBinding.tvRechargePoint.setOnClickListener {
            goRecharge()
        }
        initMyPoint()
        mBinding.payTypeTv.setOnClickListener {
            // The tap is ignored unless the package supports both channels, because changeShop
            // would otherwise force the choice back.
            val good = selectGoodInfo ?: return@setOnClickListener
            if (!good.supportAllPayType()) {
                return@setOnClickListener
            }
            payType = if (payType == PayType.ALI) {
                PayType.WECHAT
            } else {
                PayType.ALI
            }
            changeShop()
        }
    }

    private fun setupTitleView() {
        mBinding.titleView.rightTv.run {
            setTextColor(Color.WHITE)
            textSize = 15f
            tvFontWeight(500)
            setOnSafeClickListener {
                MinePointRecordActivity.launch(this@PointActivity)
            }
        }
    }

    private fun initMyPoint() {
        // Shows permanent plus temporary points, e.g. integral 100 and temporaryIntegral 20 give
        // 120, with the two parts on the lines below; the !! throws if there is no current user.
        mBinding.tvMyPointValue.text = "${UserManager.currentUser?.integral!! + UserManager.currentUser?.temporaryIntegral!!}"
        mBinding.tvPointForeverValue.text = "${UserManager.currentUser?.integral}"
        mBinding.tvPointTempValue.text = "${UserManager.currentUser?.temporaryIntegral}"
    }

    override fun initData() {
        launchLoading {
            rechargeViewModel.integralShopList().onSuccess {
                if (it.isEmpty()) {
                    toast("暂无套餐")
                    return@onSuccess
                }
                // Preselects the first package with recommend == 1, else the first item. For
                // [A(0), B(1), C(1)] it picks B at index 1. changeShop runs before the adapter
                // exists, so the pay label is already set.
                selectGoodInfo = it.firstOrNull { good-> good.recommend == 1 } ?: it.first()
                val selectIndex = it.indexOf(selectGoodInfo)
                changeShop()
                PointAdapter(it as MutableList<IntegralShopBean>).run {
                    setSelectedPosition(selectIndex)
                    onItemClick = { good ->
                        selectGoodInfo = good
                        changeShop()
                    }
                    mBinding.rcyShop.adapter = this
                    // A three-column grid with 6 dp spacing between items.
                    val gridLayoutManager = GridLayoutManager(this@PointActivity, 3)
                    mBinding.rcyShop.layoutManager = gridLayoutManager
                    val spacing = getDpToPx(6)
                    mBinding.rcyShop.addItemDecoration(
                        GridSpacingItemDecoration(
                            3, spacing, false
                        )
                    )
                }
            }
        }
    }

    private fun checkProtocol(successListener: () -> Unit) {
        // Runs the listener at once, with no check in between.
        successListener.invoke()
    }

    private fun goRecharge() {
        selectGoodInfo ?: return
        checkProtocol {
            createOrderPay()
        }
    }

    private fun createOrderPay() {
        launchLoading {
            // Sends the selected package id and payType.type (0 WeChat, 1 Alipay); any failure
            // only shows a retry toast.
            rechargeViewModel.createPointOrder(selectGoodInfo!!.id, payType.type)
                .onSuccess {
                    pay(it)
                }.onFailed { _, _ ->
                    ToastUtils.showShort("下单失败，请重试")
                }
        }
    }

    /**
     * Routes the order's payment payload by the current payType; a missing Alipay payload is
     * passed as an empty string. Each success callback refreshes the balances and shows a toast.
     */
    fun pay(orderBean: OrderBean) {
        when(payType) {
            PayType.WECHAT -> {
                OtherUtils.wxPay(orderBean.wxPay) {
                    refreshPayResult()
                    ToastUtils.showShort("购买成功")
                }
            }

            PayType.ALI -> {
                OtherUtils.aliPay(this, orderBean.aliPay?:"") { _, _ ->
                    refreshPayResult()
                    ToastUtils.showShort("购买成功")
                }
            }
        }
    }

    fun changeShop() {
        val good = selectGoodInfo ?: return
        // If the current channel is disabled for this package, switch to the other one, e.g. ALI
        // with alipayEnable 0 becomes WECHAT; the other channel's flag is not checked.
        if ((payType == PayType.ALI && good.alipayEnable != 1) ||
            (payType == PayType.WECHAT && good.wechatEnable != 1)) {
            payType = if (payType == PayType.ALI) {
                PayType.WECHAT
            } else {
                PayType.ALI
            }
        }
        mBinding.payTypeTv.text = payType.title
        // The switch arrow is drawn at the end only when both channels are supported, which
        // matches when the toggle works.
        mBinding.payTypeTv.setDrawable(
            start = payType.iconRes,
            end = if (good.supportAllPayType()) R.drawable.point_change else 0
        )
    }

    private fun refreshPayResult() {
        // Asks userViewModel to update user info, then redraws the three balances in its callback.
        userViewModel.updateUserInfo {
            initMyPoint()
        }
    }

    override fun prepareData(bundle: Bundle?) {

    }

    override fun includeTopBar(): Boolean {
        // Returning false tells BaseActivity not to add its top bar; the screen uses its own
        // titleView.
        return false
    }

    override fun initEvent() {

    }
}
