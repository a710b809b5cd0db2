/*
 * Fetches one page of FeatureWorkBean results for a task type from serviceApi.getWorkListNoTime,
 * passing both arguments through unchanged.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.bean.PageBean

class FeatureWorkViewModel(app: Application) : BaseViewModel(app) {

    suspend fun getFeatureWork(taskType : Int, page: Int): BaseResp<PageBean<FeatureWorkBean>> {
        return serviceApi.getWorkListNoTime(taskType, page)
    }
}
