/*
 * Wraps the login server calls: sending an SMS code, one-key login, SMS-code login and WeChat
 * login. The two code-based logins build a nested request body whose device map carries the
 * Android ID and a brand-plus-model name.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.LoginBean
import com.teltenia.tttj.utils.toRequestBody

class LoginViewModel(app: Application) : BaseViewModel(app) {

    suspend fun sendCode(phone: String): BaseResp<Any> {
        // The fixed value "login" is sent as the first argument of every code request made here.
        return serviceApi.sendCode("login", phone)
    }

    suspend fun oneKeyLogin(code: String): BaseResp<LoginBean> {
        return serviceApi.oneKeyLogin(code)
    }

    suspend fun loginByCode(phone: String, code: String): BaseResp<LoginBean> {
        // The name joins brand and model with one space, so brand "A" and model "B1" give "A B1".
        val deviceBody = mapOf(
            "identifier" to DeviceUtils.getAndroidID(),
            "name" to "${Build.BRAND} ${Build.MODEL}",
        )
        val map = mapOf(
            "phone" to phone,
            "sms_code" to code,
            "device" to deviceBody
        )
        // The map, with its nested device map, is turned into the request body by toRequestBody.
        return serviceApi.loginByCode(map.toRequestBody())
    }

    suspend fun wechatLogin(code: String): BaseResp<LoginBean> {
        val deviceBody = mapOf(
            "identifier" to DeviceUtils.getAndroidID(),
            "name" to "${Build.BRAND} ${Build.MODEL}",
        )
        val map = mapOf(
            "code" to code,
            "device" to deviceBody
        )
        return serviceApi.wechatLogin(map.toRequestBody())
    }
}
