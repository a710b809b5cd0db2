/*
 * After a successful submission, marks the guide finished, attaches the activity's task to the
 * result, opens the success screen with the content list, then finishes this activity.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.utils.MMKVUtil

class TaskSubmitSuccessHandler(private val activity: MakeVideoActivity) : Function1<FeatureWorkBean, Unit> {
    override fun invoke(it: FeatureWorkBean) {
        MMKVUtil.guideFinish()
        it.xintu = activity.taskBean
        TaskSubmitSuccessActivity.launch(activity, it, list = activity.contentList)
        activity.finish()
    }
}
