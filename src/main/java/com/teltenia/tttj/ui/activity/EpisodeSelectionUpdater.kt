/*
 * Stores an episode selection, given as three parallel lists, on the activity and updates the
 * chooser label to show the selected range.
 */
package com.teltenia.tttj.ui.activity

import android.graphics.Color

class EpisodeSelectionUpdater(
    private val activity: MakeVideoActivity,
) : Function3<ArrayList<Int>, ArrayList<Int>, ArrayList<String>, Unit> {
    override fun invoke(idList: ArrayList<Int>, snList: ArrayList<Int>, contentList: ArrayList<String>) {
        activity.idList = idList
        activity.snList = snList
        // contentList is refilled in place, so the activity keeps its own list object, while
        // idList and snList take the caller's lists.
        activity.contentList.clear()
        activity.contentList.addAll(contentList)
        activity.mBinding.tvChoose.setTextColor(Color.parseColor(if (snList.isNotEmpty()) "#222222" else "#666666"))
        // Sorting makes the label run from lowest to highest, e.g. [5, 2, 3] shows episodes 2 to
        // 5, and gaps are not shown.
        val inputScopeList = snList.sorted()
        if (inputScopeList.isNotEmpty()) {
            if (inputScopeList.size > 1)
                activity.mBinding.tvChoose.text = "第" + inputScopeList.first() + "集 - " + "第" + inputScopeList.last() + "集"
            else
                activity.mBinding.tvChoose.text = "第" + inputScopeList.first() + "集"
        } else
            activity.mBinding.tvChoose.text = "请选择"
    }
}
