/*
 * Shows a confirmation dialog for closing the user's account, with the confirm button held back by
 * a ten-second countdown. Each countdown tick rewrites the button label, and when it ends the
 * button is enabled and recolored. A click then calls the view model's closeAccount. On success it
 * signs out locally, toasts and relaunches the main activity, and otherwise it toasts the returned
 * message.
 */
package com.teltenia.tttj.ui.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.databinding.DialogCloseAccountBinding
import com.teltenia.tttj.ui.activity.MainActivity
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.countDownByFlow
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.viewmodel.UserViewModel

/**
 * 注销账户弹窗
 */
class CloseAccountDialog : BaseDataBindingDialog<DialogCloseAccountBinding>() {

    companion object {

        fun show() {
            CloseAccountDialog().showNow()
        }
    }

    private val userViewModel by viewModels<UserViewModel>()

    override fun initView() {
        mBinding.cancelTv.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // 10秒倒计时
        countDownByFlow(10, lifecycleScope, {
            // The value passed in on each tick is the remaining count, so the label shows the
            // seconds left.
            mBinding.confirmTv.text = "注销账户(${it}s)"
        }, {
            mBinding.confirmTv.text = "注销账户"
            // Enabling happens only in the finish callback, after the countdown completes.
            mBinding.confirmTv.isEnabled = true
            mBinding.confirmTv.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FF5A01"))
            mBinding.confirmTv.setTextColor(Color.WHITE)
        })

        // 注销账户
        mBinding.confirmTv.setOnClickListener {
            launch {
                userViewModel.closeAccount().onSuccess {
                    // Local sign-out runs only after the server reports success, so on failure the
                    // user stays signed in and this dialog is not dismissed.
                    UserManager.signOut()
                    ToastUtils.showShort("注销成功")
                    MainActivity.launch(requireContext())
                }.onFailed { _, msg ->
                    ToastUtils.showShort(msg)
                }
            }
        }
    }

    override fun getWidthRatio(): Float {
        return 0.85f
    }
}
