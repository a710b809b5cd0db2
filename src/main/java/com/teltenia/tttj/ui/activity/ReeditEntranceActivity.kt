/*
 * Entry screen for the re-edit feature. Only logged-in users can open it, and only VIP users can
 * continue from it to ReeditHomeActivity; other users are shown RechargeDialog.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityReeditEntranceBinding
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.utils.UserManager

class ReeditEntranceActivity : BaseActivity<ActivityReeditEntranceBinding>() {

    companion object {
        fun launch(context: Context) {
            // If the user is not logged in, the login flow opens instead and this screen is not
            // started.
            if (!UserManager.isLogin()) {
                UserManager.toLogin(context)
                return
            }
            context.startActivity(Intent(context, ReeditEntranceActivity::class.java))
        }
    }

    override fun statusLight(): Boolean {
        return true
    }

    /**
     * Because includeTopBar returns false, the layout's own title view is moved down by the top
     * inset passed in, and its other margins stay the same.
     */
    override fun onSetupTopBar(top: Int) {
        super.onSetupTopBar(top)
        val titleView = mBinding.titleView
        val lParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
        lParams.setMargins(lParams.leftMargin, top, lParams.rightMargin, lParams.bottomMargin)
        titleView.layoutParams = lParams
    }

    override fun includeTopBar(): Boolean {
        return false
    }


    override fun prepareData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
    }

    override fun initEvent() {
        mBinding.startMakeTv.setOnClickListener {
            if (!UserManager.isVip()) {
                // The dialog callback is empty, so after recharging the user must tap again to
                // continue.
                RechargeDialog.showNow {
                }
                return@setOnClickListener
            }
            ReeditHomeActivity.launch(this)
        }
    }

    override fun initData() {
    }
}
