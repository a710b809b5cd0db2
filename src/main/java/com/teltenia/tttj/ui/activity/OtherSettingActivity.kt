/*
 * Shows a settings screen whose only wired action is a tap on the close-account text, which opens
 * CloseAccountDialog. The launcher starts it from any Context without checking login.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityOtherSettingBinding
import com.teltenia.tttj.ui.dialog.CloseAccountDialog

class OtherSettingActivity: BaseActivity<ActivityOtherSettingBinding>() {

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, OtherSettingActivity::class.java))
        }
    }

    override fun prepareData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initEvent() {
        mBinding.closeAccountTv.setOnClickListener {
            // The dialog is shown through a static call, without passing this activity.
            CloseAccountDialog.show()
        }
    }
}
