/*
 * Builds the task page: a tab strip bound to a ViewPager2 of child task fragments, plus shortcut
 * areas and a search field that open other screens. initView calls initTab, which makes one text
 * tab and one TaskChildFragment for each entry in tabs and hands the fragment list to the pager
 * adapter. initEvent wires up the click handlers.
 */
package com.teltenia.tttj.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.databinding.FragmentTaskBinding
import com.teltenia.tttj.ui.activity.EarnRankActivity
import com.teltenia.tttj.ui.activity.NewTodayActivity
import com.teltenia.tttj.ui.activity.SearchHistoryActivity
import com.teltenia.tttj.ui.activity.WebActivity
import com.teltenia.tttj.ui.adapter.CckViewPagerAdapter
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.getDpToPx

/**
 * TaskFragment:任务页
 */
class TaskFragment : BaseFragment<FragmentTaskBinding>() {

    private fun initTab() {
        ViewPager2Delegate.install(mBinding.viewPager2, mBinding.tablayout)
        // Swiping is turned off, so pages change only through the tab strip linked by the delegate
        // above.
        mBinding.viewPager2.isUserInputEnabled = false
        mBinding.tablayout.configTabLayoutConfig {
            // When type is false, the view passed first drops back to 15sp and every selected view
            // grows to 16sp, so the chosen tab stands out.
            setOnSelectViewChange { view, selectViewList, type, anim ->
                if (!type) {
                    (view as? TextView)?.textSize = 15f
                    for (item in selectViewList) {
                        (item as? TextView)?.textSize = 16f
                    }
                }
            }
        }

        tabs.forEach {
            val textView = TextView(requireContext())
            textView.text = it
            val layoutParams = DslTabLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            textView.gravity = Gravity.CENTER
            textView.textSize = 15f
            textView.layoutParams = layoutParams
            // The margin is set on the same params object already given to the view, so it still
            // applies when the view is added.
            layoutParams.rightMargin = 26.getDpToPx()
            mBinding.tablayout.addView(textView)
        }

        fragments = ArrayList<Fragment>()
        val length = tabs.size
        for (i in 0 until length) {
            // Indexes 0 and 1 map to typeStarMap and any later index maps to typeCommand; with the
            // single entry in tabs, only one fragment is built, of type 1.
            val curType = when (i) {
                0 -> typeStarMap
                1 -> typeStarMap
                else -> typeCommand
            }
            fragments?.add(TaskChildFragment.newInstance(curType))
        }
        val adapter = CckViewPagerAdapter(childFragmentManager, lifecycle, fragments)
        mBinding.viewPager2.adapter = adapter
    }


    /**
     * The number of entries sets how many tabs and child fragments initTab creates; these fields
     * are initialized at construction, before initView runs.
     */
    private val tabs: Array<String> = arrayOf("星图推剧")
    private val typeStarMap = 1
    private val typeCommand = 2
    private var fragments: ArrayList<Fragment>? = null

    override fun initView() {
        initTab()
    }

    companion object {
        fun newInstance(): TaskFragment {
            val bundle = Bundle()
            val fragment = TaskFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun prepareData(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

    override fun initEvent() {
        mBinding.feature1Layout.setOnClickListener {
        }

        mBinding.feature2Layout.setOnClickListener {
            EarnRankActivity.launch(requireContext())
        }

        mBinding.feature3Layout.setOnClickListener {
            NewTodayActivity.launch(requireContext())
        }

        mBinding.feature4Layout.setOnClickListener {
            // Opens the web page only when the stored config for this key exists and its value is
            // non-null; otherwise the click does nothing.
            val sysConfig= MMKVUtil.findSystemConfig("gonggao_link")
            if (sysConfig!=null){
                sysConfig.value?.let { WebActivity.toThis(it, "公告&教程") }
            }
        }

        //跳转搜索界面
        mBinding.searchTv.setOnClickListener {
            SearchHistoryActivity.launch(requireContext())
        }
    }


}
