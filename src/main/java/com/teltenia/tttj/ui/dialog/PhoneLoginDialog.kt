/*
 * Shows a login sheet that offers phone-code login and WeChat login. Both actions go through
 * checkProtocol first, which runs them only once the agreement checkbox is ticked, or after the
 * user confirms ProtocolConfirmDialog. The phone route checks the number, asks LoginViewModel to
 * send a code, and then passes the number to InputVerificationDialog before closing. The WeChat
 * route trades the returned code through the view model, stores the user with UserManager, and
 * opens MainActivity. resetBottomTx turns the agreement line into two tappable links.
 */
package com.teltenia.tttj.ui.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.bean.ProtocolType
import com.teltenia.tttj.databinding.DialogPhoneLoginBinding
import com.teltenia.tttj.ui.activity.MainActivity
import com.teltenia.tttj.ui.activity.WebActivity
import com.teltenia.tttj.ui.view.NoLineCllikcSpan
import com.teltenia.tttj.utils.KeyboardUtils
import com.teltenia.tttj.utils.OtherUtils
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.setOnSafeClickListener
import com.teltenia.tttj.utils.toColor
import com.teltenia.tttj.viewmodel.LoginViewModel

class PhoneLoginDialog : BaseDataBindingDialog<DialogPhoneLoginBinding>() {

    /**
     * Becomes true only when the protocol dialog is confirmed, and that value is then written into
     * the checkbox.
     */
    private var clickReadXy: Boolean = false

    private val loginViewModel by viewModels<LoginViewModel>()
    override fun initView() = with(mBinding) {

        phoneEdit.requestFocus()
        // Asks for the keyboard 500 ms later, not at once. If the dialog no longer has a context
        // by then, context?.let skips the call.
        phoneEdit.postDelayed({
            context?.let { KeyboardUtils.showKeyboard(it, mBinding.phoneEdit) }
        }, 500)

        titleTv.text = "欢迎登录👏，天天推剧"

        closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }
        getVerificationCode.setOnSafeClickListener {
            checkProtocol{
                sendVerificationCode()
            }
        }

        wechatLogin.setOnClickListener {
            checkProtocol{
                OtherUtils.wxLogin { code->
                    launch {
                        loginViewModel.wechatLogin(code).onSuccess {
                            UserManager.login(it)
                            dismissAllowingStateLoss()
                            MainActivity.launch(requireContext())
                        }
                    }
                }
            }

        }
        resetBottomTx()
    }

    private fun sendVerificationCode(){
        // The length check runs before the format check. For example, a 10- or 12-character entry
        // stops here, and only exactly 11 characters reach KeyboardUtils.isPhone.
        if (mBinding.phoneEdit.text.length != 11) {
            ToastUtils.showShort("请输入11位手机号")
            return
        }
        if (KeyboardUtils.isPhone(mBinding.phoneEdit.text.toString())) {
            launchLoading {
                loginViewModel.sendCode(
                    mBinding.phoneEdit.text.toString()
                ).onSuccess {

                    // The number is read from the field while this dialog is still open, and only
                    // afterwards is the dialog dismissed.
                    InputVerificationDialog.show(mBinding.phoneEdit.text.toString())
                    dismissAllowingStateLoss()
                }.onFailed { code, msg ->
                    ToastUtils.showShort(msg);
                }
            }
        } else {
            ToastUtils.showShort("请输入正确的手机号")
        }
    }

    /**
     * Runs successListener at once if the box is ticked. Otherwise it runs only from the confirm
     * callback of ProtocolConfirmDialog, after the box has been ticked there, so the action never
     * runs while the box is unticked.
     */
    private fun  checkProtocol(successListener:()->Unit){
        if (!mBinding.cbLogin.isChecked) {
            ProtocolConfirmDialog.show(
                requireContext(),
                arrayOf(ProtocolType.USER, ProtocolType.PRIVACY)
            ) {
                clickReadXy = true
                mBinding.cbLogin.isChecked = clickReadXy
                successListener()
            }
        } else {
            successListener()
        }
    }

    /**
     * 重置下边的
     */
    private fun resetBottomTx() {
        // The span offsets are fixed: 0–7 is grey lead-in text, 7–13 is the user-agreement link
        // and 13–19 is the privacy link. The layout text must therefore be at least 19 characters
        // long, or setSpan will throw.
        val activity_login_xy_tx_s = mBinding.activityLoginXyTx.text.toString()
        val spanable = SpannableStringBuilder(activity_login_xy_tx_s)
        val userClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.USER.url )
            }
        }
        val privacyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.PRIVACY.url )
            }
        }
        // The lead-in gets a ClickableSpan whose onClick does nothing, so tapping it opens neither
        // page.
        spanable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {}
        }, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanable.setSpan(NoLineCllikcSpan(), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanable.setSpan(ForegroundColorSpan("#666666".toColor()), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanable.setSpan(userClickableSpan, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanable.setSpan(NoLineCllikcSpan(), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanable.setSpan(ForegroundColorSpan(Color.BLACK), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanable.setSpan(privacyClickableSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanable.setSpan(NoLineCllikcSpan(), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanable.setSpan(ForegroundColorSpan(Color.BLACK), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mBinding.activityLoginXyTx.setText(spanable)
        // Without LinkMovementMethod the ClickableSpans get no taps. The transparent highlight
        // hides the colour that a tapped link would otherwise show.
        mBinding.activityLoginXyTx.setMovementMethod(LinkMovementMethod.getInstance())
        mBinding.activityLoginXyTx.highlightColor =
            ContextCompat.getColor(mBinding.activityLoginXyTx.context, android.R.color.transparent)
    }


    /**
     * Places the sheet at the bottom. It is paired with the width ratio of 1.0 below.
     */
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidthRatio(): Float = 1.0f
}
