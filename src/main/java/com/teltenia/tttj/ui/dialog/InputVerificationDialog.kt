/*
 * Shows a full-width, bottom-anchored dialog where the user enters an SMS code for the phone
 * number passed to show(), then logs in with it. show() puts the number in the arguments Bundle,
 * and initView reads it back into phone, so phone is only ready once initView has run. initView
 * also focuses the field and starts a 60-step countdown that keeps the resend button disabled. A
 * sixth typed character calls loginAction. A successful resend restarts the countdown.
 */
package com.teltenia.tttj.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.databinding.DialogLoginInputVerificationCodeBinding
import com.teltenia.tttj.bean.event.LoginStatusEvent
import com.teltenia.tttj.utils.KeyboardUtils
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.TextWatcherAdapter
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.countDownByFlow
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.setOnSafeClickListener
import com.teltenia.tttj.viewmodel.LoginViewModel
import org.greenrobot.eventbus.EventBus

class InputVerificationDialog : BaseDataBindingDialog<DialogLoginInputVerificationCodeBinding>() {
    val loginViewModel: LoginViewModel by viewModels()

    override fun getWidthRatio() = 1f

    override fun getGravity() = Gravity.BOTTOM

    override fun initView() {
        mBinding.verificationEdit.requestFocus()
        // The keyboard opens after 500 ms, and only if the dialog still has a context by then.
        mBinding.verificationEdit.postDelayed({
            context?.run {
                KeyboardUtils.showKeyboard(this, mBinding.verificationEdit)
            }
        }, 500L)

        //----------------------------- 电话号码 --------------------------------//
        phone = arguments?.getString(PHONE_KEY) ?: ""
        mBinding.phoneTipsTv.text = "已发送至手机号${phone}"

        //----------------------------- 重新获取 --------------------------------//
        mBinding.retryGet.setOnSafeClickListener {
            launchLoading {
                val resp = loginViewModel.sendCode(phone)
                resp.onSuccess {
                    startCountDown()
                }.onFailed { _, msg ->
                    ToastUtils.showShort(msg)
                }
            }
        }

        //-------------------------- 输入框监听 -----------------------------//
        mBinding.verificationEdit.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Login runs each time the text length becomes exactly 6. Trimming it to 5 and
                // typing another character starts a second attempt.
                if (s?.length == 6) {
                    loginAction()
                }
            }
        })
        //关闭
        mBinding.closeIv.setOnClickListener {
            dismiss()
        }

        //倒计时
        startCountDown()
    }

    /**
     * Assigned in initView, or an empty string when no argument was passed. Reading it before
     * initView throws.
     */
    lateinit var phone: String
    fun startCountDown() {
        mBinding.retryGet.alpha = 0.5f
        mBinding.retryGet.isClickable = false
        mBinding.retryGet.isEnabled = false
        // The countdown runs in lifecycleScope, so it stops with this dialog's lifecycle. The
        // first callback shows each remaining count on the button, and the second restores the
        // button's text and state when the count ends.
        countDownByFlow(60, lifecycleScope, {
            mBinding.retryGet.text = "重新获取（$it）"
        }, {
            mBinding.retryGet.text = "重新获取"
            mBinding.retryGet.alpha = 1f
            mBinding.retryGet.isClickable = true
            mBinding.retryGet.isEnabled = true
        })
    }

    private fun loginAction() {
        val smsCode = mBinding.verificationEdit.text.toString().trim()
        // Six spaces also reach this point, because trimming leaves an empty code.
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showShort("验证码不能为空")
            return
        }

        launchLoading {
            val resp = loginViewModel.loginByCode(phone, smsCode)
            resp.onSuccess { loginBean ->
                MMKVUtil.setLastLoginType(3)
                UserManager.login(loginBean)
                ToastUtils.showShort("登录成功")
                EventBus.getDefault().post(LoginStatusEvent())
                // This allows for the response arriving after the dialog's state has been saved.
                dismissAllowingStateLoss()
            }.onFailed { _, msg ->
                ToastUtils.showShort(msg)
            }
        }
    }

    companion object {
        private const val PHONE_KEY = "phone"
        fun show(phone: String) {
            val dialog = InputVerificationDialog()
            val bundle = Bundle()
            bundle.putString(PHONE_KEY, phone)
            dialog.arguments = bundle
            dialog.showNow()
        }
    }
}
