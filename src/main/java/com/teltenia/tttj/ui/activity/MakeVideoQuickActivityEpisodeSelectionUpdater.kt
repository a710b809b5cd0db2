/*
 * Callback that copies an episode selection into the activity. The id and sn lists are stored by
 * reference, while contentList's contents are replaced in place. tvChoose is then recolored and
 * retitled from the sorted sn values.
 */
package com.teltenia.tttj.ui.activity

import android.graphics.Color
import android.util.Log

class MakeVideoQuickActivityEpisodeSelectionUpdater(private val activity: MakeVideoQuickActivity) :
    (ArrayList<Int>, ArrayList<Int>, ArrayList<String>) -> Unit {
    override fun invoke(
        idList: ArrayList<Int>,
        snList: ArrayList<Int>,
        contentList: ArrayList<String>
    ) {
        activity.idList = idList
        activity.snList = snList
        // Clearing and refilling keeps the same list object, instead of assigning a new one.
        activity.contentList.clear()
        activity.contentList.addAll(contentList)
        Log.e("content size", contentList.size.toString())
        activity.mBinding.tvChoose.setTextColor(
            Color.parseColor(
                if (snList.isNotEmpty()) "#222222" else "#666666"
            )
        )
        // sorted() returns a copy, so snList keeps its order. For example, [5, 2, 9] shows 第2集 -
        // 第9集, [4] shows 第4集, and an empty list shows 请选择 in the lighter grey.
        val sorted = snList.sorted()
        if (sorted.isNotEmpty()) {
            if (sorted.size > 1) activity.mBinding.tvChoose
                .text = "第${sorted.first()}集 - 第${sorted.last()}集"
            else activity.mBinding.tvChoose.text = "第${sorted.first()}集"
        } else activity.mBinding.tvChoose.text = "请选择"
    }
}
