/*
 * Shows the playlet categories as tabs over a pager of task fragments and lets the user pick a
 * playlet, either just browsing or returning the pick to a caller. initData loads the categories
 * and builds the tabs and pages from the same list, so tab and page indexes match. A search result
 * is passed straight back as this screen's result. On first run a guide highlights the first item
 * of the first page.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.CategoriesBean
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.databinding.ActivitySelectPlayletBinding
import com.teltenia.tttj.guide.GuideHelper
import com.teltenia.tttj.ui.adapter.CckViewPagerAdapter
import com.teltenia.tttj.ui.fragment.TaskFragmentType
import com.teltenia.tttj.ui.fragment.TaskPlayletFragment
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.tvFontWeight
import com.teltenia.tttj.viewmodel.CategoriesViewModel
import kotlinx.coroutines.delay

class SelectPlayletActivity: BaseActivity<ActivitySelectPlayletBinding>() {
    companion object { //伴生对象java中静态
        private const val NEED_RESULT_KEY = "NEED_RESULT_KEY"     //是否需要结果
        const val SELECT_RESULT_KEY = "SELECT_RESULT_KEY"         //选择结果

        //java中staic
        fun launch(context: Context) {
            // Users who are not logged in may still enter while the new-user guide is pending;
            // otherwise they are sent to login and the screen does not open.
            if (!UserManager.isLogin() && !MMKVUtil.needGuide()) {
                UserManager.toLogin(context)
                return
            }
            context.startActivity(Intent(context, SelectPlayletActivity::class.java))
        }

        /**
         * Callers get back the chosen TaskBean, or null. The contract sets NEED_RESULT_KEY so the
         * pages and search know to return a pick.
         */
        fun resultContract(): ActivityResultContract<Unit, TaskBean?> {
            return object : ActivityResultContract<Unit, TaskBean?>() {
                override fun createIntent(context: Context, input: Unit): Intent {
                    return Intent(context, SelectPlayletActivity::class.java).also {
                        it.putExtra(NEED_RESULT_KEY, true)
                    }
                }

                /**
                 * The result code is ignored, so a missing intent or missing extra is what yields
                 * null.
                 */
                override fun parseResult(resultCode: Int, intent: Intent?): TaskBean? {
                    return intent?.let {
                        // On API 33 and later the typed getParcelableExtra overload is used; older
                        // versions use the untyped one.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra(SELECT_RESULT_KEY, TaskBean::class.java)
                        } else {
                            it.getParcelableExtra(SELECT_RESULT_KEY)
                        }
                    }
                }
            }
        }
    }

    private val categoriesViewModel by viewModels<CategoriesViewModel>()           //分类剧场

    /**
     * Lazy, and false when the extra or the intent is absent, so a plain launch only browses.
     */
    private val needResult by lazy { intent?.getBooleanExtra(NEED_RESULT_KEY, false) ?: false }

    /**
     * This is registered as a field so it exists before the activity starts. A null search result
     * leaves this screen open; a pick is forwarded unchanged and the screen closes.
     */
    private val searchLaunch = registerForActivityResult(SearchHistoryActivity.resultContract()) {
        it?.let {
            setResult(RESULT_OK, Intent().also { intent ->
                intent.putExtra(SELECT_RESULT_KEY, it)
            })
            finish()
        }
    }

    override fun prepareData(bundle: Bundle?) { }

    override fun initView() {
        ViewPager2Delegate.install(mBinding.viewPager2, mBinding.tabLayout) //viewpage 委托给 tablayout
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate nearby fragments.
        mBinding.viewPager2.offscreenPageLimit = 3

        launch(this) { if (MMKVUtil.needGuide()) showGuide() }  //弹出新手引导
    }

    private fun setupTabLayout(categories: List<CategoriesBean>) {
        mBinding.tabLayout.configTabLayoutConfig {
            // Only a real change restyles: the old tab goes back to 14sp/400 and the new one
            // becomes 18sp/600. A reselect leaves both as they are.
            setOnSelectViewChange { fromView, selectViewList, reselect, _ -> //设置选择改变
                if (!reselect) {
                    (fromView as? TextView)?.apply {
                        textSize = 14f
                        tvFontWeight(this,400)
                    }
                    selectViewList.forEachIndexed { _, view ->
                        (view as? TextView)?.apply {
                            textSize = 18f
                            tvFontWeight(this,600)
                        }
                    }
                }
            }
        }

        categories.forEach { categoriesBean ->
            TextView(this).apply {                              //动态创建文本标题
                text = categoriesBean.name
                gravity = Gravity.CENTER
                // The width wraps the text and the height fills the tab bar.
                layoutParams = DslTabLayout.LayoutParams(-2, -1).apply {
                    rightMargin = 20.dpToPx
                }
            }.also { mBinding.tabLayout.addView(it) }
        }
    }

    private fun setViewPager2(categories: List<CategoriesBean>) {
        mBinding.viewPager2.adapter = CckViewPagerAdapter(                      //设置viewpage适配器
            supportFragmentManager,
            lifecycle,
            categories.map {                                      //根据分类信息创建 TaskPlayletFragment 片段列表
                // Creates one fragment per category, in tab order, each carrying that category's
                // children, its id and the needResult flag.
                TaskPlayletFragment.newInstance(it.children ,  it.id, TaskFragmentType.SELECT_PLAYLET, needResult)
            }
        )
    }

    override fun initEvent() {
        mBinding.searchView.setOnClickListener {
            if (needResult) {
                searchLaunch.launch(Unit)
            } else {
                SearchHistoryActivity.launch(this)
            }
        }
    }

    override fun initData() {
        launch(this) {                                  //协程启动任务
            // Tabs and pages are only built when the request succeeds.
            categoriesViewModel.getCategories().onSuccess {   //异步获取分类数据
                it.toMutableList().apply {   //加入‘全部’分类
                    // Prepends a local "全部" entry with id -1. For example, a server list [A, B]
                    // becomes the tabs [全部, A, B] with three pages.
                    add(0, CategoriesBean(id = -1, name = "全部"))
                }.let {cats->
                    setupTabLayout(cats)                            //配置tablayout 和viewpage2
                    setViewPager2(cats)
                }
            }
        }
    }

    private val guideBackCallback = GuideBackPressedCallback()

    private suspend fun showGuide() {                               //新手引导
        // Each attempt, including every retry, waits 300 ms so the pager and list have time to lay
        // out.
        delay(300)
        // The enabled callback does nothing, so back presses are swallowed until the guide is
        // dismissed; it is registered once, even across retries.
        guideBackCallback.remove()
        this.onBackPressedDispatcher.addCallback(
            this,
            guideBackCallback
        )

        // Asks the adapter for the position-0 fragment; the guide needs that page's list to exist.
        val fragment = (mBinding.viewPager2.adapter as? CckViewPagerAdapter)?.createFragment(0) as? TaskPlayletFragment
        if (fragment == null) {                                     //页面未就绪时重试
            showGuide()
            return
        }
        // The first visible row of the first page is the view the guide highlights.
        val view = fragment.recyclerView.getChildAt(0)
        if (view == null) {                                         //列表未加载时重试
            showGuide()
            return
        }
        // Dismissing the guide removes the back blocker and then clicks the popularize_tv view in
        // that row, if the row has one.
        GuideHelper.showBasicGuide(
            this,
            view,
            R.drawable.guide_select_playlet,
            12,
            4,
            48,
            highlightPaddingLeft = 15,
            highlightPaddingTop = 10,
            highlightPaddingRight = 15,
            dismissListener = {
                guideBackCallback.remove()
                view.findViewById<View>(R.id.popularize_tv)?.performClick()
            }
        )
    }
}
