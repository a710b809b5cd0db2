/*
 * Stores the caption list and selects the caption whose id matches the option's captionId, or the
 * first one, showing its name.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.CaptionBean

class InitDataCaptionListCallback(val activity: MakeVideoQuickActivity) : ((List<CaptionBean>) -> Unit) {

    override fun invoke(it: List<CaptionBean>) {
        activity.captionList = it
        activity.selectCaption = it.firstOrNull {
            it.id == activity.taskBean.option!!.captionId
        } ?: it.firstOrNull()
        activity.mBinding.subtitleValueTv.text = activity.selectCaption?.name
    }
}
