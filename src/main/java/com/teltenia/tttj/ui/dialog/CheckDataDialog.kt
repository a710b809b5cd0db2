/*
 * Dialog shown at the bottom at full width, whose cancel button closes it. The companion show()
 * creates and shows a new instance.
 */
package com.teltenia.tttj.ui.dialog

import android.view.Gravity
import androidx.fragment.app.viewModels
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.databinding.DialogCheckDataBinding
import com.teltenia.tttj.viewmodel.UserViewModel

class CheckDataDialog : BaseDataBindingDialog<DialogCheckDataBinding>() {

    private val userViewModel : UserViewModel by viewModels()

    override fun getGravity() = Gravity.BOTTOM

    override fun getWidthRatio() = 1f

    override fun initView() {
        mBinding.cancelTv.setOnClickListener {
            // Unlike dismiss(), this does not throw if the state has already been saved.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun show() {
            CheckDataDialog().showNow()
        }
    }
}
