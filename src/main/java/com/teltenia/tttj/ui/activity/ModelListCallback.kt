/*
 * Selects the task's saved model, or else the first entry, then refreshes the recycler view with
 * the whole list; an empty list leaves selectModel null.
 */
package com.teltenia.tttj.ui.activity

import com.teltenia.tttj.bean.ModelBean
import com.zl.recyclerviewext.refreshData

class ModelListCallback(private val activity: MakeVideoActivity) : ((List<ModelBean>) -> Unit) {
    override fun invoke(modelList: List<ModelBean>) {
        activity.selectModel = modelList.firstOrNull { it.id == activity.taskBean.option!!.modelId }
            ?: modelList.firstOrNull()
        activity.mBinding.recyclerView.refreshData(modelList)
    }
}
