/*
 * Fetches remote settings, shop lists and device identifiers through serviceApi, and stores each
 * successful result in MMKVUtil for later reads. initConfig calls three methods that each start
 * their own launch block, so no order is set between system config, OSS data and the preload
 * batch. Inside preLoadConfig the seven requests run one after another in a single block, and each
 * save happens only inside its own onSuccess lambda. Shop preloading and the device report run
 * only while UserManager reports a login. uploadImage is the one suspend entry, and it hands the
 * raw response back to the caller.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bytedance.applog.AppLog
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.UploadImageBean
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class ConfigViewModel(app: Application) : BaseViewModel(app) {


    /**
     * 初始化 配置信息
     */
    fun initConfig(){
        refreshSystemConfig()
        refreshOSSData()
        preLoadConfig()
    }


    /**
     * 预加载
     */
    private fun preLoadConfig(){
        launch {
            // These calls are awaited in turn inside one block, so a slow request delays every
            // request after it.
            onSuccess(
                serviceApi.getDefaultConfig()
            ) {
                MMKVUtil.saveDefaultConfig(it)
            }

            onSuccess(
                serviceApi.getFontsList()
            ) {
                MMKVUtil.saveFontList(it)
            }
            onSuccess(
                serviceApi.categories()
            ) {
                MMKVUtil.saveCategoriesList(it)
            }

            onSuccess(serviceApi.getCaptionList()) {
                MMKVUtil.saveCaptionList(it!!)
            }
            onSuccess(serviceApi.getModelList()) {
                MMKVUtil.saveModelList(it!!)
            }

            onSuccess(serviceApi.getBgmList()) {
                MMKVUtil.saveBgmList(it!!)
            }
            onSuccess(serviceApi.getToneList()) {
                MMKVUtil.saveToneList(it!!)
            }
        }
    }


    /**
     * Refetches only the default config, the first step of preLoadConfig, and leaves the other
     * cached lists untouched.
     */
    fun onlyDefaultConfig(){
        launch {
            onSuccess(
                serviceApi.getDefaultConfig()
            ) {
                MMKVUtil.saveDefaultConfig(it)
            }
        }
    }

    /**
     * 获取系统配置信息
     *
     */
    private fun refreshSystemConfig() {
        launch {
            onSuccess(serviceApi.getSystemConfig()) {
                MMKVUtil.saveAppConfigData(it)
            }
        }
    }

    /**
     * successHandler runs only after the OSS info has been saved. On failure the method schedules
     * itself again on the UI thread 1000 ms later with the same handler, and it keeps doing so
     * until a request succeeds.
     */
    fun refreshOSSData(successHandler: (() -> Unit)? = null) {
        launch {
            onSuccess(
                serviceApi.getOSSData()
            ) {
                MMKVUtil.saveOssInfoData(it)
                successHandler?.invoke()
            }.onFailed { _, _ ->
                ThreadUtils.runOnUiThreadDelayed({
                    refreshOSSData(successHandler)
                }, 1 * 1000)
            }
        }
    }

    /**
     * 预加载商城列表
     */
    fun refreshShopList(showLocation: Int) {
        launch {
            onSuccess(
                serviceApi.shopList(showLocation)
            ) {
                // Results are keyed by showLocation, so locations 0 and 1 from preloadShopList
                // keep separate cached lists.
                MMKVUtil.saveShopList(showLocation, it)
            }
        }
    }

    /**
     * 积分商城列表
     */
    fun refreshIntegralShopList() {
        launch {
            onSuccess(
                serviceApi.getIntegralShopList()
            ) {
                MMKVUtil.saveIntegralShopList(it)
            }
        }
    }


    fun preloadShopList() {
        if (UserManager.isLogin()) {
            refreshShopList(0)
            refreshShopList(1)
            // 加载积分商城
            refreshIntegralShopList()
        }
    }

    /**
     * 上传图片
     */
    suspend fun uploadImage(path: String): BaseResp<UploadImageBean> {
        val file = File(path)
        val requestFile = file.asRequestBody("multipart/form-data".toMediaType())
        // The file is sent in the form field image under its own file name. Nothing checks that
        // the path exists before the body is built.
        val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        return serviceApi.uploadImage(body)
    }

    /**
     * 上报信息
     */
    fun uploadDevicesInfo() {
        if (UserManager.isLogin()) {
            // 上报设备信息
            launch {
                // Each identifier passes through filterCorrect, so placeholder values reach the
                // server as null.
                val oaid =  filterCorrect(MMKVUtil.getOaidCode())
                val clientId = filterCorrect(AppLog.getDid())
                val androidId = filterCorrect(DeviceUtils.getAndroidID())
                serviceApi.refreshDeviceInfo(
                  oaid,
                  clientId ,
                  androidId
                )
            }
        }
    }

    /**
     * 校验版本
     */
    fun checkVersion(){
        launch {
            serviceApi.checkVersion()
        }
    }

    /**
     * 非空过滤
     */
    private fun filterCorrect(value: String): String? {
        // The match is exact and case-sensitive. For example, unknown and NULL become null, but
        // Null and abc123 are returned unchanged.
        return if (value.isEmpty() || value == "null" || value == "NULL" || value == "unknown") {
            null
        } else {
            value
        }
    }

}
