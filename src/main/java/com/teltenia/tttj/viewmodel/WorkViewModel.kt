/*
 * Wraps serviceApi work-list calls as suspend functions that return the raw responses.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application

import com.teltenia.tttj.base.BaseViewModel

import java.util.ArrayList

class WorkViewModel(app: Application) : BaseViewModel(app) {

    suspend fun getWorkList(page: Int) = serviceApi.getWorkList(0, page)

    suspend fun getWorkDetails(id: Int) = serviceApi.getWorkDetails(id)

    /**
     * Flattens ids into indexed keys, e.g. [7, 9] becomes task_ids[0]=7 and task_ids[1]=9; an
     * empty list sends an empty map.
     */
    suspend fun delWorkList(taskIds: ArrayList<Int>) =
            serviceApi.delWorkList(buildMap<String, String> {
                taskIds.forEachIndexed { index, id ->
                    put("task_ids[$index]", "$id")
                }
            })

    suspend fun retryWork(id: Int) = serviceApi.retryWork("${id}")

}
