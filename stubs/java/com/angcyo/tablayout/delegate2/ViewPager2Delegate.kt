// Stands in for DslTabLayout's ViewPager2Delegate: keeps the selected tab and the pager's page in step.
package com.angcyo.tablayout.delegate2

import androidx.viewpager2.widget.ViewPager2
import com.angcyo.tablayout.DslTabLayout

class ViewPager2Delegate(private val viewPager: ViewPager2, private val dslTabLayout: DslTabLayout) :
    ViewPager2.OnPageChangeCallback() {

    init {
        viewPager.registerOnPageChangeCallback(this)
        dslTabLayout.viewPagerDelegate = this
    }

    override fun onPageSelected(position: Int) {
        if (dslTabLayout.currentItemIndex != position) dslTabLayout.setCurrentItem(position)
    }

    internal fun onSetCurrentItem(index: Int) {
        // This stub always jumps straight to the page, unlike the library's delegate, which
        // smooth-scrolls when the user picks a neighbouring tab.
        viewPager.setCurrentItem(index, false)
    }

    companion object {
        @JvmStatic
        fun install(viewPager: ViewPager2, dslTabLayout: DslTabLayout) = ViewPager2Delegate(viewPager, dslTabLayout)
    }
}
