/*
 * Serves the category list from the MMKVUtil cache when it holds any entries, and asks the server
 * through serviceApi.categories only when the cache is null or empty.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.CategoriesBean
import com.teltenia.tttj.utils.MMKVUtil

class CategoriesViewModel(val app: Application) : BaseViewModel(app) {

    suspend fun getCategories(): BaseResp<List<CategoriesBean>> {
        val categoriesList = MMKVUtil.getCategoriesList()
        return if (!categoriesList.isNullOrEmpty()) {
            BaseResp.withSuccess(categoriesList)
        } else {
            serviceApi.categories()
        }
    }

}
