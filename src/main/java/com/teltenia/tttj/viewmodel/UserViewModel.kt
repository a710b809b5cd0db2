/*
 * Wraps serviceApi account calls as suspend functions that callers run in their own coroutines,
 * plus one fire-and-forget refresh. Every user-info fetch that succeeds stores the user on
 * UserManager.loginBean and then passes that bean to UserManager.login.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application

import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.onSuccess

class UserViewModel(val app: Application) : BaseViewModel(app) {

    /**
     * Returns the fetch result itself; on success, a null loginBean skips storing the user but
     * login still receives null.
     */
    suspend fun getUserInfo() = serviceApi.getUserInfo()
            .apply {
                onSuccess {
                    UserManager.loginBean?.user = it
                    UserManager.login(UserManager.loginBean)
                }
            }

    suspend fun getTodayData() = serviceApi.todayData()


    /**
     * Starts the fetch with launchLoading when showLoading is true, otherwise with launch;
     * successListener runs only after the cache update succeeds.
     */
    fun updateUserInfo(showLoading: Boolean = false, successListener: (() -> Unit)? = null) {
        if (showLoading) {
            launchLoading {
                serviceApi.getUserInfo()
                        .onSuccess {
                            UserManager.loginBean?.user = it
                            UserManager.login(UserManager.loginBean)
                            successListener?.invoke()
                        }
            }
        } else {
            launch {
                serviceApi.getUserInfo()
                        .onSuccess {
                            UserManager.loginBean?.user = it
                            UserManager.login(UserManager.loginBean)
                            successListener?.invoke()
                        }
            }
        }

    }

    suspend fun closeAccount() = serviceApi.closeAccount()
    suspend fun logout() = serviceApi.logout()

    suspend fun setupUserInfo(name: String? = null, avatarPath: String? = null) =
            serviceApi.updateUserInfo(name, avatarPath)

    suspend fun bindWechat(code: String) = serviceApi.bindWechat(code)
    suspend fun unbindWechat() = serviceApi.unbindWechat()

    suspend fun bindPhone(phone: String, code: String) = serviceApi.bindPhone(phone, code)
    /**
     * Requests a verification code with the fixed "bind" type.
     */
    suspend fun sendBindPhoneCode(phone: String) = serviceApi.sendCode("bind", phone)

}
