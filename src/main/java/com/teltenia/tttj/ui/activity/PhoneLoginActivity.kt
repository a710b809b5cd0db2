/*
 * Runs a phone-number and SMS-code login screen. The send button asks LoginViewModel for a code
 * and starts a 60-second countdown that blocks resending. Two text watchers keep the confirm
 * button enabled only while the phone is valid and the code has six characters. Confirming first
 * needs the agreement flag clickReadXy, which is toggled by a clickable span in the bottom text;
 * without it a ProtocolConfirmDialog is shown. A successful login stores the user in UserManager,
 * then either returns true to a caller that used resultContract or opens MainActivity, and
 * finishes the screen in both cases.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.BuildConfig
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.ProtocolType
import com.teltenia.tttj.databinding.ActivityPhoneLoginBinding
import com.teltenia.tttj.ui.dialog.ProtocolConfirmDialog
import com.teltenia.tttj.ui.view.NoLineCllikcSpan
import com.teltenia.tttj.utils.KeyboardUtils
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.LoginViewModel
import com.teltenia.tttj.viewmodel.UserViewModel

class PhoneLoginActivity : BaseActivity<ActivityPhoneLoginBinding>() {

    companion object {
        private const val NEED_RESULT_KEY = "NEED_RESULT_KEY"
        private const val RESULT_KEY = "RESULT_KEY"
        fun launch(context: Context) {
            val intent = Intent(context, PhoneLoginActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * launch登陆页,登陆成功后返回结果
         */
        fun resultContract(): ActivityResultContract<Unit, Boolean> =
            object : ActivityResultContract<Unit, Boolean>() {
                // The extra switches loginAction to report back with setResult instead of opening
                // MainActivity.
                override fun createIntent(context: Context, input: Unit): Intent {
                    return Intent(context, PhoneLoginActivity::class.java).apply {
                        putExtra(NEED_RESULT_KEY, true)
                    }
                }

                // A null intent, as when the user backs out without logging in, yields false; only
                // a successful login puts RESULT_KEY set to true into the result.
                override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
                    intent?.getBooleanExtra(RESULT_KEY, false) ?: false

            }
    }

    override fun prepareData(bundle: Bundle?) {}

    /**
     * Lazy, because the launching intent can only be read once the activity exists, not while its
     * properties are initialised.
     */
    private val needResult by lazy { intent.getBooleanExtra(NEED_RESULT_KEY, false) }
    private val loginViewModel: LoginViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    private var advertLogin = false


    /**
     * 点是否同意复选框
     */
    private var clickReadXy = false

    override fun initEvent() {}
    override fun initData() {}

    override fun initView() {
        refreshActionBtn()
        advertLogin = intent.getBooleanExtra("advert_login", false)
        // The 500 ms delay lets the window attach before the phone field takes focus and the
        // keyboard is raised.
        mBinding.root.postDelayed({
            showKeyBoard(mBinding.activityLoginInputAccountEdit)
        }, 500)
        resetBottomTx()
        mBinding.activityLoginSendCodeBtn.setOnClickListener {
            val phone = mBinding.activityLoginInputAccountEdit.text.toString()

            // Taps while a countdown runs (isSendCode true) are ignored without feedback; an
            // invalid phone shows a toast only when no countdown is running.
            if (KeyboardUtils.isPhone(phone) && !isSendCode) {
                showKeyBoard(mBinding.activityLoginAuthCodeEdit)
                launchLoading {
                    loginViewModel.sendCode(phone).onSuccess {
                        isSendCode = false
                        // With isSendCode still false this shows the default label until the
                        // timer's ticks set the flag and switch to the seconds text.
                        resetSendTextUi(0)
                        countDownTimer.start()
                    }.onFailed { _, msg ->
                        ToastUtils.showShort(msg)
                    }
                }
            } else if (!isSendCode) {
                ToastUtils.showShort("手机号格式不正确")
            }

        }
        // Both watchers re-evaluate the confirm button after every edit, so its enabled state
        // follows the current text of the two fields.
        mBinding.activityLoginInputAccountEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                refreshActionBtn()
            }
        })
        mBinding.activityLoginAuthCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                refreshActionBtn()
            }
        })
        mBinding.activityLoginBtnOk.setOnClickListener {

            // Without agreement the dialog is shown instead. The callback passed to it sets
            // agreement, updates the checkbox icon and continues to loginAction, so the tap still
            // leads to a login.
            if (!clickReadXy) {
                ProtocolConfirmDialog.show(this, arrayOf(ProtocolType.USER, ProtocolType.PRIVACY)) {
                    clickReadXy = true
                    refreshBottomUi()
                    loginAction()
                }
                return@setOnClickListener
            }

            loginAction()
        }
        // Only in debug builds, a long press fills an 11-digit phone, made of 185 and eight random
        // digits, plus the code 123456, then performs the normal click.
        if (BuildConfig.DEBUG) {
            mBinding.activityLoginBtnOk.setOnLongClickListener {
                val num = (10000000..99999999).random().toString()
                mBinding.activityLoginInputAccountEdit.setText("185${num}")
                mBinding.activityLoginAuthCodeEdit.setText("123456")
                mBinding.activityLoginBtnOk.performClick()
                true
            }
        }

    }


    /**
     * 登陆请求
     */
    private fun loginAction() {
        // Checks run in the order empty phone, phone format, code length, and each stops with a
        // toast. Phone and code are trimmed here, unlike in refreshActionBtn.
        val phone = mBinding.activityLoginInputAccountEdit.text.toString().trim()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号码不能为空")
            return
        }
        if (!KeyboardUtils.isPhone(phone)) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        }
        val code = mBinding.activityLoginAuthCodeEdit.text.toString().trim()
        if (code.length != 6) {
            ToastUtils.showShort("请输入6位验证码")
            return
        }
        launchLoading {
            loginViewModel.loginByCode(phone, code).onSuccess {
                // The user is stored before the result is set or MainActivity opens, so whichever
                // screen comes next sees the logged-in state.
                UserManager.login(it)
                if (needResult) {
                    val intent = Intent().apply {
                        putExtra(RESULT_KEY, true)
                    }
                    setResult(RESULT_OK, intent)
                } else {
                    MainActivity.launch(this)
                }
                finish()
            }.onFailed { _, msg ->
                ToastUtils.showShort(msg)
            }
        }
    }

    /**
     * 控制发送验证码的内容文字
     */
    private fun resetSendTextUi(time: Long) {
        // The label depends only on isSendCode; when the flag is false the time argument is
        // ignored.
        Log.e(TAG, "resetSendTextUi: $isSendCode === $time")
        if (!isSendCode) {
            mBinding.activityLoginSendCodeBtn.text = "获取验证码"
        } else {
            mBinding.activityLoginSendCodeBtn.text = "${time}S后重新发送"
        }
    }


    /**
     * 是否按下了发送验证码按钮
     */
    private var isSendCode: Boolean = false

    /**
     * 验证码计时器(60s)
     */
    private var allDownTime = 60000L
    /**
     * The timer reads allDownTime when it is constructed, so allDownTime must stay declared above
     * it. Kotlin runs property initialisers in order, and placing it below would pass 0 ms.
     */
    private val countDownTimer = object : CountDownTimer(allDownTime, 1000) {
        override fun onTick(p0: Long) {
            // Whole seconds by truncation: for example, 59480 ms remaining gives 59, shown as
            // "59S后重新发送". Each tick also sets isSendCode, so the send button stays blocked.
            val time = p0 / 1000
            isSendCode = true
            resetSendTextUi(time)
        }

        override fun onFinish() {
            // Clearing the flag unblocks the send button and restores the default label.
            isSendCode = false
            resetSendTextUi(0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from touching the binding after the activity is
        // destroyed.
        countDownTimer.cancel()
    }

    private fun refreshActionBtn() {

        // The untrimmed text is checked here, so the button state can disagree with loginAction's
        // trimmed validation.
        val phoneValid = KeyboardUtils.isPhone(mBinding.activityLoginInputAccountEdit.text.toString())
        val codeValid = mBinding.activityLoginAuthCodeEdit.text.toString().length == 6
        val isActionBtnEnable = phoneValid && codeValid
        mBinding.activityLoginBtnOk.isEnabled = isActionBtnEnable
        // The enabled and disabled states get different background colours through the button's
        // helper.
        mBinding.activityLoginBtnOk.helper.setBackgroundColorNormal(
            if (isActionBtnEnable) Color.parseColor("#FF6E5DFF") else Color.parseColor(
                "#998C7DFF"
            )
        )
    }

    /**
     * 输入栏获取焦点并唤起软键盘
     */
    private fun showKeyBoard(edit: EditText) {
        edit.requestFocus()
        KeyboardUtils.showKeyboard(this, edit)
    }

    /**
     * 重置底部相关ui与操作
     */
    private fun resetBottomTx() {
        // The spans use fixed character ranges 0–13, 13–18 and 18–25, so the layout text must be
        // at least 25 characters long and match them. A shorter text makes setSpan throw
        // IndexOutOfBoundsException.
        val builder = SpannableStringBuilder(mBinding.activityLoginXyTx.text.toString())
        val userXy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebActivity.toThis(ProtocolType.USER.url)
            }
        }

        val aboutXy = object : ClickableSpan() {
            override fun onClick(p0: View) {
                WebActivity.toThis(ProtocolType.PRIVACY.url)
            }
        }
        val xyBtn = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Tapping the first range toggles the same agreement flag that the confirm button
                // checks.
                clickReadXy = !clickReadXy
                Log.e(TAG, "onClick:点击了阅读 $clickReadXy")
                refreshBottomUi()

            }
        }
        builder.setSpan(xyBtn, 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(NoLineCllikcSpan(), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            0,
            13,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(userXy, 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(NoLineCllikcSpan(), 13, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#222222")),
            13,
            18,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(aboutXy, 18, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(NoLineCllikcSpan(), 18, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor("#222222")),
            18,
            25,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.activityLoginXyTx.text = builder
        // LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpans; the
        // transparent highlight hides the tap background.
        mBinding.activityLoginXyTx.movementMethod = LinkMovementMethod.getInstance();
        mBinding.activityLoginXyTx.highlightColor =
            ContextCompat.getColor(mBinding.activityLoginXyTx.context, android.R.color.transparent)
    }

    /**
     * 刷新复选框的选中状态
     */
    private fun refreshBottomUi() {
        if (clickReadXy) {
            val drawable =
                resources.getDrawable(com.teltenia.tttj.R.drawable.ic_btn_check_true)
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; without them the icon would have no size and would not show.
            drawable.setBounds(
                0, 0, drawable.minimumWidth, drawable.minimumHeight
            )
            mBinding.activityLoginXyTx.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable =
                resources.getDrawable(com.teltenia.tttj.R.drawable.ic_btn_check_false)
            drawable.setBounds(
                0, 0, drawable.minimumWidth, drawable.minimumHeight
            )
            mBinding.activityLoginXyTx.setCompoundDrawables(drawable, null, null, null)
        }
    }

}
