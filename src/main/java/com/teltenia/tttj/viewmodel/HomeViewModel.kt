/*
 * Supplies the three home-screen lists (tasks, templates and banners), each as a direct serviceApi
 * call with no caching.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BannerBean
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.bean.TemplateBean

class HomeViewModel(app: Application) : BaseViewModel(app) {

    suspend fun indexTask(): BaseResp<List<TaskBean>>{
        return serviceApi.homeTask()
    }

    suspend fun indexTemplate(): BaseResp<List<TemplateBean>>{
        return serviceApi.homeTemplate()
    }

    suspend fun indexBanner(): BaseResp<List<BannerBean>>{
        // Every banner request sends the fixed argument 0.
        return serviceApi.indexBanner(0)
    }
}
