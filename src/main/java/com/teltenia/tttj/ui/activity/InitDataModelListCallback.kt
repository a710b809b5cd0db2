/*
 * Selects the model matching the option's modelId, or the first model, and refreshes the recycler
 * view with the whole list.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.ModelBean
import com.zl.recyclerviewext.refreshData

class InitDataModelListCallback(val activity: MakeVideoQuickActivity) : ((List<ModelBean>) -> Unit) {

    override fun invoke(it: List<ModelBean>) {
        activity.selectModel = it.firstOrNull() {
            it.id == activity.taskBean.option!!.modelId
        } ?: it.firstOrNull()
        activity.mBinding.recyclerView.refreshData(it)
    }
}
