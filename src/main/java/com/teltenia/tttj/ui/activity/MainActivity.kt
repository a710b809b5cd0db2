/*
 * Hosts the app's bottom-tab shell. initView builds the tabs from matching string and icon
 * resource arrays and adds all four fragments to the container at once. It then switches between
 * them by hiding and showing instead of replacing them. currentPos tracks the visible fragment and
 * must be set before any tab selection reaches onTabSelect. For logged-in users the activity also
 * requests push permissions, registers a push alias on each resume and refreshes user info.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import cn.jpush.android.api.JPushInterface
import com.google.android.material.tabs.TabLayout
import com.teltenia.tttj.R
import com.teltenia.tttj.ServerEnv
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityMainBinding
import com.teltenia.tttj.ui.fragment.IndexFragment
import com.teltenia.tttj.ui.fragment.MineFragment
import com.teltenia.tttj.ui.fragment.MineWorkFragment
import com.teltenia.tttj.ui.fragment.TaskFragment
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.VersionUpdateHelper
import com.teltenia.tttj.utils.applicationViewModels
import com.teltenia.tttj.viewmodel.ConfigViewModel
import com.teltenia.tttj.viewmodel.UserViewModel

class MainActivity : BaseActivity<ActivityMainBinding>() {


    private val configViewModel by applicationViewModels<ConfigViewModel>()

    private val userViewModel by viewModels<UserViewModel>()

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    /**
     * Stays -1 until initTab has added the fragments; onTabSelect would throw if it indexed
     * fragments with -1.
     */
    private var currentPos = -1

    private var curTab = 0

    /**
     * Order must match the tab titles array, because a tab's position is used directly as an index
     * into this list.
     */
    private var fragments: ArrayList<Fragment> = arrayListOf(
        IndexFragment.newInstance(),
        TaskFragment.newInstance(),
        MineWorkFragment.newInstance(),
        MineFragment.newInstance(),
    )

    override fun prepareData(savedInstanceState: Bundle?) {
    }

    override fun includeTopBar(): Boolean {
        return false
    }

    override fun initView() {
        initTab()
        configViewModel.preloadShopList()
        if (UserManager.isLogin()) {
            checkPermission()
        }

        VersionUpdateHelper.checkUpdate()
    }

    override fun onResume() {
        super.onResume()
        if (UserManager.isLogin()) {
            // Non-production builds register the push alias with a "dev_" prefix
            val prefix = if (ServerEnv.currentEnv == ServerEnv.PRD) "" else "dev_"
            // Runs on every resume, so the alias is sent again each time, with a random positive
            // Int as the sequence argument. For user id 42 outside production the alias is dev_42.
            JPushInterface.setAlias(this, (1..Int.MAX_VALUE).random(), "$prefix${UserManager.getUserId()}")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Runs only when an existing instance receives a new intent, not when the activity is
        // first created.
        configViewModel.uploadDevicesInfo()
    }

    override fun initData() {
        if (UserManager.isLogin()) {
            userViewModel.updateUserInfo()
        }
    }

    private fun initTab() {
        val mainBottomTabTitles = resources.getStringArray(R.array.main_bottom_tab_titles)
        // The TypedArray is recycled once the loop has read it. getResourceId returns 0 for an
        // index with no icon.
        val mainBottomTabIcons = resources.obtainTypedArray(R.array.main_bottom_tab_icons)

        mainBottomTabTitles.forEachIndexed { index, s ->
            val tab = mBinding.tabLayout.newTab()
            val customView =
                View.inflate(this@MainActivity, R.layout.item_main_tab, null)
            customView.findViewById<TextView>(R.id.title).text = s
            customView.findViewById<ImageView>(R.id.icon)
                .setImageResource(mainBottomTabIcons.getResourceId(index, 0))
            tab.customView = customView
            mBinding!!.tabLayout.addTab(tab)
        }
        mainBottomTabIcons.recycle()
        supportFragmentManager.beginTransaction().apply {
            // Only index 0 is left visible, which matches currentPos being set to 0 below.
            fragments.forEachIndexed { index, fragment ->
                add(mBinding!!.container.id, fragment)
                if (index != 0) {
                    hide(fragment)
                }
            }
        }.commitAllowingStateLoss()
        currentPos = 0
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabSelect(tab.position)
                // Flags the title view as selected so its state-dependent styling can react; the
                // unselected callback clears the flag.
                tab.view.findViewById<View>(R.id.title).isSelected = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.view?.findViewById<View>(R.id.title)?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    fun onTabSelect(position: Int) {
        // Reselecting the visible tab leaves the fragments untouched.
        if (position == currentPos) return
        supportFragmentManager.beginTransaction().apply {
            hide(fragments[currentPos])
            show(fragments[position])
        }.commitAllowingStateLoss()
        currentPos = position
    }

    override fun initEvent() {

    }

    fun selectTabPosition(position: Int) {
        runCatching {
            // Selecting a tab fires onTabSelected, which swaps the fragment; runCatching swallows
            // any exception this throws.
            mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(position))
        }
    }

    private fun checkPermission() {
        JPushInterface.requestRequiredPermission(this)
    }
}
