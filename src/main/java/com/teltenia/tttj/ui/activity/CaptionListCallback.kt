/*
 * Keeps the loaded caption list on the activity, selects the caption matching the task's captionId
 * or else the first entry, then shows its name.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.CaptionBean

class CaptionListCallback(private val activity: MakeVideoActivity) :
    ((List<CaptionBean>) -> Unit) {
    override fun invoke(captionList: List<CaptionBean>) {
        activity.captionList = captionList

        activity.selectCaption =
            captionList.firstOrNull { it.id == activity.taskBean.option!!.captionId }
                ?: captionList.firstOrNull()
        activity.mBinding.subtitleValueTv.text = activity.selectCaption?.name
    }
}
