/*
 * Shows a points record screen with two tabs, each backed by a PointChildFragment made with a type
 * value: 0 for the first tab and 1 for the second. initView calls initTab, which adds the tab
 * headers, sets tab margins, builds the fragment list, installs the ViewPager2 adapter and makes
 * tab taps move the pager. initView then registers a page callback that moves the tab header back
 * in step and records the visible fragment. The companion launch opens the screen only for a
 * logged-in user.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityPointRecordBinding
import com.teltenia.tttj.ui.adapter.CckViewPagerAdapter
import com.teltenia.tttj.ui.fragment.PointChildFragment
import com.teltenia.tttj.utils.UserManager

/**
 * 积分记录
 */
class MinePointRecordActivity : BaseActivity<ActivityPointRecordBinding>() {

    /**
     * Filled by initTab in tab order, so list index, tab index and pager page index all match.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Set only inside onPageSelected, so it stays null until the first page selection is reported.
     */
    private var curFragment: PointChildFragment? = null

    //0消耗 1购买
    val TYPE_BUY = 1

    /**
     * Cost type passed to the first tab's fragment; other classes can read it but not change it.
     */
    var TYPE_COST = 0
        private set

    companion object {
        fun launch(context: Context) {
            // A user who is not logged in is sent to login and this screen is not started.
            if (!UserManager.isLogin()) {
                UserManager.toLogin(context)
            } else {
                context.startActivity(Intent(context, MinePointRecordActivity::class.java))
            }
        }
    }

    override fun initView() {

        initTab()
        mBinding.fragmentMaterialViewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A position beyond the list is skipped; a null list counts as size 0, so nothing
                // is taken.
                if (position < (fragments?.size ?: 0)) {
                    curFragment = fragments?.get(position) as PointChildFragment
                }
                // Keeps the tab header in step when the user swipes between pages.
                mBinding.tablayout.selectTab(mBinding.tablayout.getTabAt(position))
            }
        })
    }

    private val tabs = arrayOf("消耗","购买")

    fun initTab() {

        tabs.forEach {
            mBinding.tablayout.addTab(mBinding.tablayout.newTab().setText(it))
        }

        // 两个tab之间的间隙
        val slidingTabStrip: ViewGroup = mBinding.tablayout.getChildAt(0) as ViewGroup
        // Each tab view in the strip (the TabLayout's first child) gets 16 px of start and end
        // margin.
        for (i in 0 until slidingTabStrip.childCount) {
            val tab = slidingTabStrip.getChildAt(i)
            val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = 16
            layoutParams.marginEnd = 16
            tab.layoutParams = layoutParams
        }

        // 初始化Fragment数据
        fragments = ArrayList<Fragment>()
        for (i in tabs.indices) {
            // Index 0 gives TYPE_COST (0) and index 1 gives TYPE_BUY (1); any extra tab would fall
            // back to cost.
            val type = when (i) {
                0 -> TYPE_COST
                1 -> TYPE_BUY
                else -> TYPE_COST
            }

            fragments?.add(PointChildFragment.newInstance(type))
        }

        // 初始化适配器
        val adapter = CckViewPagerAdapter(supportFragmentManager, lifecycle, fragments)
        mBinding.fragmentMaterialViewpager.adapter = adapter

        // 与tabHeader绑定
        mBinding.tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Moving the pager fires onPageSelected, which selects this same tab again.
                    mBinding.fragmentMaterialViewpager.currentItem = tab.position
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })

    }

    override fun initData() {

    }

    override fun initEvent() {

    }

    override fun prepareData(bundle: Bundle?) {}
}
