/*
 * Shows the privacy-consent screen: accepting stores the consent, runs app-wide initialization and
 * opens the main screen, while cancelling only closes this screen. The agreement text in contentTv
 * gets two tappable, recolored titles that open the user-terms and privacy-policy pages in
 * WebActivity.
 */
package com.teltenia.tttj.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.ProtocolType
import com.teltenia.tttj.databinding.ActivityPrivateXyBinding
import com.teltenia.tttj.ui.view.NoLineCllikcSpan
import com.teltenia.tttj.utils.MMKVUtil

class PrivateActivity : BaseActivity<ActivityPrivateXyBinding>() {

    override fun prepareData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
    }

    override fun initEvent() {
        // The order matters: consent is stored before MyApp.init runs, and finish() comes after
        // MainActivity starts, so pressing Back on the main screen does not show this screen
        // again.
        mBinding.relaBtnOk.setOnClickListener {
            MMKVUtil.upPrivatePolicy()
            MyApp.instance.init(this)
            MainActivity.launch(this)
            finish()
        }
        mBinding.cancelTv.setOnClickListener {
            finish()
        }
        resetBottomTx()
    }

    override fun initData() {
    }


    //设置底部协议监听事件
    private fun resetBottomTx() {
        val sb = SpannableStringBuilder()
        sb.append(mBinding.contentTv.text.toString())
        // 协议位置按固定文案计算
        val formatStr = "如您同意《用户条款》和《隐私协议》请点击“同意”开始使用我们的产品和服务"
        val clickSpan01: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.USER.url)
            }
        }
        val clickSpan02: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.PRIVACY.url)
            }
        }
        val index = formatStr.indexOf("《用户条款》")
        // Each title is six characters long including its brackets, so the spans cover 4..10 here
        // and 11..17 below.
        sb.setSpan(clickSpan01, index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(NoLineCllikcSpan(), index, index + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 去掉下划线
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#6955FF")),index,index+ 6, SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(StyleSpan(Typeface.NORMAL), index,index+6,
            SPAN_EXCLUSIVE_EXCLUSIVE)
        val index2 = formatStr.indexOf("《隐私协议》")
        sb.setSpan(
            clickSpan02,
            index2,
            index2 + 6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        sb.setSpan(NoLineCllikcSpan(), index2, index2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 去掉下划线
        sb.setSpan(ForegroundColorSpan(Color.parseColor("#6955FF")),index2,index2+ 6, SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(StyleSpan(Typeface.NORMAL), index2,index2+6,
            SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.contentTv.text = sb
        // Without LinkMovementMethod the ClickableSpans receive no taps, and the transparent
        // highlight hides the pressed background.
        mBinding.contentTv.movementMethod = LinkMovementMethod.getInstance() //设置可点击
        mBinding.contentTv.setHighlightColor(Color.TRANSPARENT) //点击后的背景颜色
    }
}
