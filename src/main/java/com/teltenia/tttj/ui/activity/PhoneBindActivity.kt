/*
 * Binds a phone number to the current user by SMS code, then hands the bound number back to the
 * caller. The send-code button asks UserViewModel for a code and starts a 60-second countdown that
 * blocks resending and rewrites the button label each second. Text watchers on the phone and code
 * fields turn the confirm button on or off. The confirm button runs bindAction, which checks both
 * fields again and, on success, sets RESULT_OK with the phone under RESULT_KEY and finishes.
 */
package com.teltenia.tttj.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.BuildConfig
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityBindPhoneBinding
import com.teltenia.tttj.utils.KeyboardUtils
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.LoginViewModel
import com.teltenia.tttj.viewmodel.UserViewModel

class PhoneBindActivity : BaseActivity<ActivityBindPhoneBinding>() {


    companion object {
        private const val RESULT_KEY = "RESULT_KEY"
        /**
         * Starts the screen without waiting for a result, so the bound number never reaches the
         * caller this way.
         */
        fun launch(context: Context) {
            context.startActivity(Intent(context, PhoneBindActivity::class.java))
        }

        fun resultContract(): ActivityResultContract<Unit, String> =
            object : ActivityResultContract<Unit, String>() {
                override fun createIntent(context: Context, input: Unit): Intent {
                    return Intent(context, PhoneBindActivity::class.java)
                }

                // Only a successful bind puts RESULT_KEY in the result, so going back or
                // cancelling gives an empty string here.
                override fun parseResult(resultCode: Int, intent: Intent?): String {
                    return intent?.getStringExtra(RESULT_KEY) ?: ""
                }

            }
    }
    private var advertLogin: Boolean = false

    private val loginViewModel: LoginViewModel by viewModels()
    internal val userViewModel: UserViewModel by viewModels()

    override fun prepareData(bundle: Bundle?) {

    }
    /**
     * Checks the fields again even though refreshActionBtn already gates the button, in order:
     * empty phone, bad phone format, then a code that is not exactly 6 characters. The first
     * failure shows a toast and stops the call.
     */
    private fun bindAction() {
        val edit = mBinding.activityLoginInputAccountEdit
        val phone = edit.text.toString().trim()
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
            userViewModel.bindPhone(phone, code).onSuccess {
                val intent = Intent().apply {
                    putExtra(RESULT_KEY, phone)
                }
                setResult(Activity.RESULT_OK,intent)
                finish()
            }.onFailed { code, msg ->
                ToastUtils.showShort(msg)
            }
        }
    }
    /**
     * Set to true by the timer's onTick and to false by onFinish. While it is true, taps on the
     * send button do nothing and show no toast.
     */
    private var isSendCode = false
    override fun initView() {
        refreshActionBtn()
        advertLogin = intent.getBooleanExtra("advert_login", false)
        // Waits 500 ms before opening the keyboard on the phone field.
        mBinding.root.postDelayed({
            showKeyBoard(mBinding.activityLoginInputAccountEdit)
        }, 500)
        mBinding.activityLoginSendCodeBtn.setOnClickListener {
            val phone = mBinding.activityLoginInputAccountEdit.text.toString()
            if (KeyboardUtils.isPhone(phone) && !isSendCode) {
                showKeyBoard(mBinding.activityLoginAuthCodeEdit)
                launchLoading{
                    userViewModel.sendBindPhoneCode(phone)
                        .onSuccess {
                            // Clears the flag and resets the label before starting, so the label
                            // is correct until the first tick sets the flag again.
                            isSendCode = false
                            resetSendTextUi(0)
                            countDownTimer.start()
                        }.onFailed { code, msg ->
                            ToastUtils.showShort(msg)
                        }
                }
            } else if(!isSendCode){
                ToastUtils.showShort("手机号格式不正确")
            }
        }

        // 登录按钮可用性
        mBinding.activityLoginInputAccountEdit.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                refreshActionBtn()
            }
        })
        mBinding.activityLoginAuthCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                refreshActionBtn()
            }
        })
        mBinding.activityLoginBtnOk.setOnClickListener {
            bindAction()
        }
        // In debug builds only, a long press fills in a random 11-digit number starting with 185
        // and the code 123456, then taps confirm.
        if (BuildConfig.DEBUG) {
            mBinding.activityLoginSendCodeBtn.setOnLongClickListener {
                val suffix = (10000000..99999999).random().toString()
                mBinding.activityLoginInputAccountEdit.setText("185$suffix")
                mBinding.activityLoginAuthCodeEdit.setText("123456")
                mBinding.activityLoginBtnOk.performClick()
                true
            }
        }
    }

    override fun initData() {
    }


    override fun initEvent() {
    }

    /**
     * Declared above countDownTimer so it is set first; if the order were swapped, the timer would
     * be built with 0.
     */
    private var allDownTime = 60 * 1000L
    private var countDownTimer = object : CountDownTimer(allDownTime, 1000L) {
        override fun onFinish() {
            isSendCode = false
            resetSendTextUi(0)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Rounds the remaining time down to whole seconds, e.g. 59 800 ms shows as 59.
            val resSecond = millisUntilFinished.div(1000)
            isSendCode = true
            resetSendTextUi(resSecond)
        }
    }

    /**
     * 重置获取验证码按钮的文字
     */
    internal fun resetSendTextUi(time: Long) {
        Log.e(TAG, "resetSendTextUi: $isSendCode === $time",)
        if (!isSendCode) {
            mBinding.activityLoginSendCodeBtn.text =
                "获取验证码"

        } else {
            // Puts the seconds left in front of the suffix, e.g. time 59 gives "59S后重新发送".
            var text = "S后重新发送"
            text = "${time}${text}"
            mBinding.activityLoginSendCodeBtn.text = text
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no tick or finish tries to update the binding of a destroyed screen.
        countDownTimer.cancel()
    }


    /**
     * 刷新登录按钮状态
     */
    private fun refreshActionBtn() {
        // The button is on only when the phone passes KeyboardUtils.isPhone and the code is
        // exactly 6 characters. The background color changes with it.
        val resNameCheck =
            KeyboardUtils.isPhone(mBinding.activityLoginInputAccountEdit.text.toString())
        val resPwdCheck =
            mBinding.activityLoginAuthCodeEdit.text.toString().length == 6
        mBinding.activityLoginBtnOk.isEnabled = resNameCheck && resPwdCheck
        mBinding.activityLoginBtnOk.helper.setBackgroundColorNormal(
            Color.parseColor(if (resNameCheck && resPwdCheck) "#FF6E5DFF" else "#998C7DFF")
        )
    }

    private fun showKeyBoard(edit: EditText) {
        edit.requestFocus()
        KeyboardUtils.showKeyboard(this@PhoneBindActivity, edit)
    }
}
