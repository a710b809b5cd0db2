/*
 * Configures a tab layout so switching to a different tab bolds the new tab's text and returns the
 * previous one to normal weight, and a tap by the user also refreshes the given layout.
 */
package com.teltenia.tttj.ui.fragment

import android.widget.TextView
import com.angcyo.tablayout.DslTabLayoutConfig
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.teltenia.tttj.utils.tvFontWeight

internal class TabLayoutConfigurer(private val refreshLayout: RefreshLayout) : ((DslTabLayoutConfig) -> Unit) {
  override fun invoke(config: DslTabLayoutConfig) {
    // 取消选中的标签恢复常规字重，选中的标签加粗
    config.onSelectViewChange = { fromView, selectViewList, reselect, _ ->
      if (!reselect) {
        (fromView as? TextView)?.tvFontWeight(400)
        selectViewList.forEach { (it as? TextView)?.tvFontWeight(600) }
      }
    }
    // Only a user's tap on a different tab refreshes; re-taps and programmatic selection do not.
    config.onSelectIndexChange = { _, _, reselect, fromUser ->
      if (fromUser && !reselect) refreshLayout.autoRefresh()
    }
  }
}
