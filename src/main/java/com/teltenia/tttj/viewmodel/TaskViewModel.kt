/*
 * Forwards banner, task list, task detail and series list requests to serviceApi as suspend calls,
 * returning the BaseResp wrappers unchanged.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BannerBean
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.PageBean
import com.teltenia.tttj.bean.SeriesBean
import com.teltenia.tttj.bean.TaskBean

class TaskViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Always passes 1 as the first argument, with the caller's type second.
     */
    suspend fun taskBanner(type: Int): BaseResp<List<BannerBean>> = serviceApi.banner(1, type)
    /**
     * Sends the fixed value "tags" first, then the caller's filters and sorts in the order given;
     * unset filters go through as null.
     */
    suspend fun taskList(
        usage: String,
        page: Int,
        categoryId: Int? = null,
        timeSort: String? = null,
        commissionSort: String? = null,
        channel: Int? = null,
        keyword: String? = null,
    ): BaseResp<PageBean<TaskBean>> = serviceApi.taskList(
        "tags",
        usage,
        page,
        categoryId,
        timeSort,
        commissionSort,
        channel,
        keyword,
    )

    /**
     * Adds the same fixed "tags" argument after the task id.
     */
    suspend fun taskDetails(taskId: Int): BaseResp<TaskBean> = serviceApi.taskDetails(taskId, "tags")
    suspend fun popularizeList(id: Int): BaseResp<PageBean<SeriesBean>> = serviceApi.seriesList(id)
}
