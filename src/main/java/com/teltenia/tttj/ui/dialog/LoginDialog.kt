/*
 * A bottom-anchored, full-width login dialog offers WeChat and phone login, and WeChat login is
 * gated on accepting the user and privacy agreements. The companion's showNow stores an optional
 * success callback. Its presence decides each path's ending: with a callback, a successful login
 * invokes it and dismisses; without one, the dialog opens MainActivity or PhoneLoginActivity
 * itself. The clickReadXy flag is shared by the tappable agreement text and the confirmation
 * dialog, and refreshBottomUi mirrors it as a checkbox drawable.
 */
package com.teltenia.tttj.ui.dialog

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.bean.ProtocolType
import com.teltenia.tttj.databinding.DialogLoginBinding
import com.teltenia.tttj.ui.activity.MainActivity
import com.teltenia.tttj.ui.activity.PhoneLoginActivity
import com.teltenia.tttj.ui.activity.WebActivity
import com.teltenia.tttj.ui.view.NoLineCllikcSpan
import com.teltenia.tttj.utils.OtherUtils
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.LoginViewModel

class LoginDialog : BaseDataBindingDialog<DialogLoginBinding>() {

    private val loginViewModel by viewModels<LoginViewModel>()

    /**
     * Starts false for every new dialog, so the first WeChat tap shows the confirmation dialog
     * unless the user has already ticked the text.
     */
    private var clickReadXy: Boolean = false

    /**
     * Results are acted on only when a callback exists; a false result leaves the dialog open for
     * another attempt.
     */
    private val phoneLoginLaunch = registerForActivityResult(PhoneLoginActivity.resultContract()) {
        if (loginSuccessListener != null) {
            if (it!!) {
                loginSuccessListener?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initView() {
        // 关闭弹窗
        mBinding.closeIv.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 微信登录
        mBinding.wxLoginTv.setOnClickListener {
            checkProtocol {
                wechatLogin()
            }
        }

        // 手机号登录
        mBinding.phoneLoginTv.setOnClickListener {
            // With a callback, the phone login result is awaited so the caller can be notified;
            // without one, the activity is started and the dialog closes at once.
            if (loginSuccessListener != null) {
                phoneLoginLaunch.launch(Unit)
            } else {
                PhoneLoginActivity.launch(requireContext())
                dismissAllowingStateLoss()
            }
        }

        resetBottomTx()
    }

    /**
     * Set only through showNow before the dialog is shown; null selects the default navigation to
     * MainActivity.
     */
    private var loginSuccessListener: (() -> Unit)? = null

    private fun wechatLogin() {
        OtherUtils.wxLogin {
            launch {
                // Only the success branch is handled here, so a failed WeChat login leaves the
                // dialog open.
                loginViewModel.wechatLogin(it)
                    .onSuccess { loginBean ->
                        // 微信登录成功
                        UserManager.login(loginBean)

                        if (loginSuccessListener != null) {
                            loginSuccessListener?.invoke()
                            dismissAllowingStateLoss()
                        } else {
                            MainActivity.launch(requireContext())
                            dismissAllowingStateLoss()
                        }
                    }
            }
        }
    }

    /**
     * Runs successListener at once if the agreements were accepted. Otherwise it runs it only
     * after confirmation, which also sets the flag so later taps skip the dialog.
     */
    private fun checkProtocol(successListener: () -> Unit) {
        if (!clickReadXy){
            ProtocolConfirmDialog.show(requireContext(), arrayOf(ProtocolType.USER,ProtocolType.PRIVACY)){
                clickReadXy=true
                refreshBottomUi()
                successListener()
            }
        }else{
            successListener()
        }
    }

    /**
     * Spans use fixed character ranges of the layout text: 0–7 toggles acceptance, 7–13 opens the
     * user agreement, and 13–19 opens the privacy policy. setSpan throws if the text is shorter
     * than 19 characters.
     */
    private fun resetBottomTx() {
        val bottomText = mBinding.activityLoginXyTx.text.toString()
        val spannableString = SpannableStringBuilder(bottomText)

        val userProtocol = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.USER.url)
            }
        }
        val privacyProtocol = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.PRIVACY.url)
            }
        }

        // Flips the flag both ways, unlike checkProtocol, which can only set it to true.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickReadXy = !clickReadXy
                refreshBottomUi()
            }
        }, 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(NoLineCllikcSpan(), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#666666")),
            0,
            7,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            userProtocol, 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            NoLineCllikcSpan(), 7, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLACK),
            7,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            privacyProtocol,
            13,
            19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            NoLineCllikcSpan(),
            13,
            19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLACK),
            13,
            19,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mBinding.activityLoginXyTx.text = spannableString
        // ClickableSpan receives taps only with LinkMovementMethod, and the transparent highlight
        // hides the tap background.
        mBinding.activityLoginXyTx.movementMethod = LinkMovementMethod.getInstance()
        mBinding.activityLoginXyTx.highlightColor = ContextCompat.getColor(
            mBinding.activityLoginXyTx.context, android.R.color.transparent
        )
    }

    private fun refreshBottomUi() {

        // setCompoundDrawables draws nothing without explicit bounds, so bounds come from the
        // drawable's minimum size; a null drawable clears the left icon.
        ContextCompat.getDrawable(requireContext(), if (clickReadXy) R.drawable.ic_btn_check_true else R.drawable.ic_btn_check_false)
            ?.also {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
            }.let {
                mBinding.activityLoginXyTx.setCompoundDrawables(it, null, null, null)
            }
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidthRatio(): Float = 1F

    companion object {

        /**
         * The listener is assigned before showNow so that every login path sees it.
         */
        fun showNow(successListener: (() -> Unit)? = null) {
            LoginDialog().apply {
                this.loginSuccessListener = successListener
            }.showNow()
        }
    }

}
