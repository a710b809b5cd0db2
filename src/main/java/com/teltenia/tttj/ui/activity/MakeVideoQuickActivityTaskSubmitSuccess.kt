/*
 * Success handler for task submission: it marks the guide finished, attaches the activity's
 * taskBean to the returned work, opens TaskSubmitSuccessActivity with contentList, and then
 * finishes this activity.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.utils.MMKVUtil

class MakeVideoQuickActivityTaskSubmitSuccess(private val activity: MakeVideoQuickActivity) :
    (FeatureWorkBean) -> Unit {
    override fun invoke(it: FeatureWorkBean) {
        MMKVUtil.guideFinish()
        it.xintu = activity.taskBean
        TaskSubmitSuccessActivity.launch(activity, it, list = activity.contentList)
        activity.finish()
    }
}
