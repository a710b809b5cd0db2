/*
 * Reads material tasks: a paged list filtered by a tag keyword and an unpaged hot list filtered by
 * tags, both taken straight from serviceApi.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.PageBean
import com.teltenia.tttj.bean.TaskBean

class MaterilaViewModel(app: Application) : BaseViewModel(app) {

    suspend fun getCategoryChildMaterialList(keyword: String, page: Int): BaseResp<PageBean<TaskBean>> {
        // The first two arguments are fixed; only the page and the keyword vary.
        return serviceApi.taskList("tags","list",page, tagKeyword = keyword)
    }

    suspend fun hotList(tags: String): BaseResp<List<TaskBean>>{
        return serviceApi.hotList(tags = tags)
    }
}
