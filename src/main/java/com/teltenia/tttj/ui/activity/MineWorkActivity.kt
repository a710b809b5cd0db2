/*
 * Hosts one MineWorkFragment, created with argument 1, in the flContent container, and returns
 * false from includeTopBar. launch goes to login instead when the user is not logged in.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityMineWorkBinding
import com.teltenia.tttj.ui.fragment.MineWorkFragment
import com.teltenia.tttj.utils.UserManager

class MineWorkActivity : BaseActivity<ActivityMineWorkBinding>() {

    companion object {
        fun launch(context: Context) {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(context)
            } else {
                context.startActivity(Intent(context, MineWorkActivity::class.java))
            }
        }
    }

    override fun includeTopBar(): Boolean {
        return false
    }

    override fun initView() {
        // If a fragment is already in the container, such as one the fragment manager restored, a
        // second one is not added on top.
        if (supportFragmentManager.findFragmentById(mBinding.flContent.id) != null) return
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = MineWorkFragment.newInstance(1)
        fragmentTransaction.add(mBinding.flContent.id, fragment)
        fragmentTransaction.show(fragment)
        // This commit still goes through after state has been saved, but then the change may be
        // lost if state is restored.
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun initData() {

    }

    override fun initEvent() {

    }

    override fun prepareData(bundle: Bundle?) {}
}
