/*
 * Shows a task screen made of a banner carousel, a row of category tabs and a ViewPager2 with one
 * TaskPlayletFragment per category. initView links the pager to the tab layout, so selecting a tab
 * and swiping pages stay in step. initData starts two coroutines: one fills the banner and its dot
 * indicator, and one builds the tabs and pages. The tabs and pages are built in that order from
 * the same list, so tab i and page i always refer to the same category. Banner taps are routed by
 * redirectType to a web page or a task detail screen.
 */
package com.teltenia.tttj.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseFragment
import com.teltenia.tttj.bean.BannerBean
import com.teltenia.tttj.bean.CategoriesBean
import com.teltenia.tttj.databinding.FragmentTaskChildBinding
import com.teltenia.tttj.ui.activity.PopularizeDetailsActivity
import com.teltenia.tttj.ui.activity.WebActivity
import com.teltenia.tttj.ui.adapter.CckViewPagerAdapter
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchLoading
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.tvFontWeight
import com.teltenia.tttj.viewmodel.CategoriesViewModel
import com.teltenia.tttj.viewmodel.TaskViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener

class TaskChildFragment : BaseFragment<FragmentTaskChildBinding>() {

    companion object {
        /**
         * A null type leaves the key out of the arguments, so the type field falls back to 0.
         */
        fun newInstance(type: Int? = null): TaskChildFragment {
            val fragment = TaskChildFragment()
            val args = Bundle()
            type?.let { args.putInt(TYPE_KEY, it) }
            fragment.arguments = args
            return fragment
        }

        private const val TYPE_KEY = "type_key"
    }
    private val taskViewModel by viewModels<TaskViewModel>()
    private val categoriesViewModel by viewModels<CategoriesViewModel>()
    /**
     * Bundle.getInt already returns 0 for a missing key, so the elvis only covers fragments
     * created with no arguments at all.
     */
    private val type by lazy { arguments?.getInt(TYPE_KEY) ?: 0 }

    override fun initView() {
        ViewPager2Delegate.install(mBinding.viewPager2, mBinding.tabLayout)
        // Keeps up to three pages on each side of the current one alive, so nearby category lists
        // are not rebuilt on every swipe.
        mBinding.viewPager2.offscreenPageLimit = 3
    }

    override fun initData() {
        launch(this) {
            taskViewModel.taskBanner(1).onSuccess {
                // The result is applied through runOnUiThread because setupBanner touches views.
                requireActivity().runOnUiThread { setupBanner(it) }
            }
        }
        launch(this) {
            categoriesViewModel.getCategories().onSuccess {
                requireActivity().runOnUiThread {
                    // Copying the list means the added "全部" entry never changes the list returned
                    // by the view model; it sits at index 0 with id -1, ahead of the fetched
                    // categories.
                    val tmpData = it.toMutableList()
                    tmpData.add(0, CategoriesBean(name = "全部", id = -1))
                    setupTabLayout(tmpData)
                    setViewPager2(tmpData)
                }
            }
        }
    }

    override fun initEvent() {

    }

    override fun prepareData(intent: Bundle?) {

    }

    fun setupBanner(list: List<BannerBean>) {
        mBinding.banner.setAdapter(object : BannerImageAdapter<BannerBean>(list) {
            override fun onBindView(
                holder: BannerImageHolder,
                data: BannerBean?,
                position: Int,
                size: Int
            ) {
                // A null cover becomes an empty string, and corners are rounded by 12dp.
                holder.imageView.loadImage(data = data?.cover ?: "", radius = 12.getDpToPx())
            }

        }).addBannerLifecycleObserver(this@TaskChildFragment).setOnBannerListener { data, _ ->
            when (data) {
                is BannerBean -> bannerClick(data)
                else -> {}
            }
        }
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Forwards each banner page change to the dot indicator so the highlighted dot
                    // follows the carousel.
                    mBinding.indicatorView.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        mBinding.indicatorView.apply {
            setSliderColor(
                Color.parseColor("#80ffffff"),
                Color.parseColor("#ffffff")
            )
            setSliderWidth(4.getDpToPx(), 8.getDpToPx())
            setSliderHeight(4.getDpToPx())
            setSliderGap(4.getDpToPx())
            setSlideMode(0)
            setIndicatorStyle(4)
            // The dot count equals the banner item count; notifyDataChanged is called last so the
            // indicator draws with all settings above applied.
            setPageSize(list.size)
            notifyDataChanged()
        }
    }

    private fun bannerClick(bannerBean: BannerBean) {
        // Types 1 and 2 open redirectTo in WebActivity, with null becoming an empty string; type 3
        // treats redirectTo as a task id; any other type does nothing.
        when (bannerBean.redirectType) {
            1, 2 -> {
                WebActivity.toThis(bannerBean.redirectTo ?: "")
            }
            3 -> {
                launchLoading {
                    // The id is parsed from text, and null or non-numeric values fall back to 0.
                    // For example, "42" gives 42 and "abc" gives 0.
                    taskViewModel.taskDetails(bannerBean.redirectTo?.toIntOrNull() ?: 0)
                        .onSuccess {
                            PopularizeDetailsActivity.launch(requireContext(), it)
                        }
                }
            }
        }
    }

    fun setupTabLayout(list: List<CategoriesBean>) {
        mBinding.tabLayout.configTabLayoutConfig {
            // When the third argument is true, the handler returns without restyling. Otherwise
            // the previous tab goes back to 14sp, weight 400 and the unselected background, while
            // each newly selected tab gets weight 600, the selected background and white text.
            setOnSelectViewChange { unSelectViewList, selectViewList, select, _ ->
                if (select) return@setOnSelectViewChange
                (unSelectViewList as? TextView)?.apply {
                    textSize = 14f
                    tvFontWeight(this@apply, 400)
                }
                selectViewList.forEach {
                    (it as? TextView)?.apply {
                        tvFontWeight(this@apply, 600)
                        setBackgroundResource(R.drawable.fragment_material_tab_item_bg)
                        setTextColor(this@TaskChildFragment.resources.getColor(R.color.white))
                    }
                }
                unSelectViewList?.setBackgroundResource(R.drawable.fragment_material_tab_item_un_bg)
            }
        }
        // Each category becomes a centred, full-height TextView. Inside the LayoutParams block,
        // setPadding resolves to the TextView itself and gives it 14dp of horizontal padding.
        list.forEach { categories ->
            TextView(requireContext()).apply {
                text = categories.name
                gravity = Gravity.CENTER
                layoutParams =
                    DslTabLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ).apply {
                        rightMargin = 4.getDpToPx()
                        setPadding(14.getDpToPx(), 0.getDpToPx(), 14.getDpToPx(), 0.getDpToPx())
                    }
                mBinding.tabLayout.addView(this@apply)
                // Every tab starts with the unselected background; the select handler swaps it
                // only when a tab is chosen.
                setBackgroundResource(R.drawable.fragment_material_tab_item_un_bg)
            }
        }
    }

    fun setViewPager2(list: List<CategoriesBean>) {
        val data = mutableListOf<Fragment>()
        // Each page receives its category's children and id, so the "全部" page is created with id
        // -1.
        list.forEach { categories ->
            data.add(TaskPlayletFragment.newInstance(categories.children, categories.id, TaskFragmentType.TASK))
        }
        // Pages are hosted through childFragmentManager and this fragment's lifecycle, which nests
        // them inside this fragment.
        mBinding.viewPager2.adapter =
            CckViewPagerAdapter(childFragmentManager, lifecycle, data)
    }
}
