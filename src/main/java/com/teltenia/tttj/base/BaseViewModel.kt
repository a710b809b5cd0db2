/*
 * Supplies view models with a shared API service in two variants, plus coroutine launchers that
 * log uncaught errors. Both services are built lazily from one Retrofit instance. They are stored
 * in separate caches keyed by the ApiService class and differ only in the flag passed to
 * proxyRetrofit. launchLoading runs a block between showing and hiding the loading dialog.
 */
package com.teltenia.tttj.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.teltenia.tttj.ApiService
import com.teltenia.tttj.ui.dialog.LoadingDialog
import com.teltenia.tttj.utils.API_SERVICE_CACHE_BY_HIDE_ERROR_TOAST
import com.teltenia.tttj.utils.API_SERVICE_CACHE_BY_SHOW_ERROR_TOAST
import com.teltenia.tttj.utils.RetrofitFactory
import com.teltenia.tttj.utils.log
import com.teltenia.tttj.utils.proxyRetrofit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseViewModel(app: Application) : AndroidViewModel(app) {

    companion object {

        val serviceApi: ApiService by lazy {
            val retrofit = RetrofitFactory.retrofitInstance
            // getOrPut reuses any entry already in this cache, so proxyRetrofit runs only when
            // none exists; this variant passes true, the other passes false.
            API_SERVICE_CACHE_BY_SHOW_ERROR_TOAST.getOrPut(ApiService::class.java) {
                proxyRetrofit(retrofit.create(ApiService::class.java), true)
            } as ApiService
        }

        val serviceApiNoToast: ApiService by lazy {
            val retrofit = RetrofitFactory.retrofitInstance
            API_SERVICE_CACHE_BY_HIDE_ERROR_TOAST.getOrPut(ApiService::class.java) {
                proxyRetrofit(retrofit.create(ApiService::class.java), false)
            } as ApiService
        }

        val exceptionHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, e -> log(e.stackTraceToString()) }

    }

    fun launch(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(exceptionHandler, block = block)
    }

    fun launchLoading(block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch(exceptionHandler) {
            LoadingDialog.show()
            try {
                block()
            } finally {
                LoadingDialog.hide()
            }
        }
    }

}
