/*
 * Declares the backend's HTTP endpoints for Retrofit, grouped into config, shop, auth, user, task,
 * work and tool calls. Every method is a suspend function that returns a BaseResp wrapping its
 * payload, so callers run it in a coroutine and check the response code before reading the data.
 * Paths are relative and resolve against the base URL of the Retrofit instance that creates the
 * service. Form-encoded methods send their @Field values as a url-encoded body, while the login
 * methods take a ready-made RequestBody.
 */
package com.teltenia.tttj

import com.teltenia.tttj.bean.BannerBean
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.BgmBean
import com.teltenia.tttj.bean.CaptionBean
import com.teltenia.tttj.bean.CategoriesBean
import com.teltenia.tttj.bean.DefaultConfigBean
import com.teltenia.tttj.bean.DouyinParseBean
import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.bean.FeatureWorkListBean
import com.teltenia.tttj.bean.FontBean
import com.teltenia.tttj.bean.IntegralLogBean
import com.teltenia.tttj.bean.IntegralShopBean
import com.teltenia.tttj.bean.LoginBean
import com.teltenia.tttj.bean.ModelBean
import com.teltenia.tttj.bean.OSSDataBean
import com.teltenia.tttj.bean.OrderBean
import com.teltenia.tttj.bean.PageBean
import com.teltenia.tttj.bean.SeriesBean
import com.teltenia.tttj.bean.ShopBean
import com.teltenia.tttj.bean.SystemConfigBean
import com.teltenia.tttj.bean.TaskBean
import com.teltenia.tttj.bean.TemplateBean
import com.teltenia.tttj.bean.TodayDataBean
import com.teltenia.tttj.bean.ToneBean
import com.teltenia.tttj.bean.UploadImageBean
import com.teltenia.tttj.bean.UserBean
import com.teltenia.tttj.bean.VersionCheckBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Nothing here is implemented by hand; Retrofit.create builds a proxy from the annotations, so
 * renaming a path or a parameter's annotation value changes the request actually sent.
 */
interface ApiService {

    // config
    @GET("config/default")
    suspend fun getDefaultConfig(): BaseResp<DefaultConfigBean>

    /**
     * Like getDefaultConfig, these config reads take no parameters; each returns a list of its own
     * bean type.
     */
    @GET("config/fonts")
    suspend fun getFontsList(): BaseResp<List<FontBean>>

    @GET("config/captions")
    suspend fun getCaptionList(): BaseResp<List<CaptionBean>>

    @GET("config/models")
    suspend fun getModelList(): BaseResp<List<ModelBean>>

    @GET("config/bgms")
    suspend fun getBgmList(): BaseResp<List<BgmBean>>

    @GET("config/tones")
    suspend fun getToneList(): BaseResp<List<ToneBean>>

    /**
     * Returns a list of SystemConfigBean entries, each with a slug, an enable flag and a value,
     * rather than one config object.
     */
    @GET("config/system")
    suspend fun getSystemConfig(): BaseResp<List<SystemConfigBean>>

    /**
     * The OSSDataBean carries the credentials that AliyunUploadFile later signs uploads with.
     */
    @GET("config/oss")
    suspend fun getOSSData(): BaseResp<OSSDataBean>

    @GET("categories")
    suspend fun categories(): BaseResp<List<CategoriesBean>>

    /**
     * Same endpoint as banner, but only place is sent; type is left out of the query.
     */
    @GET("banners")
    suspend fun indexBanner(@Query("place") place: Int): BaseResp<List<BannerBean>>

    /**
     * Sends both values as query parameters, e.g. place 1 and type 2 give banners?place=1&type=2.
     */
    @GET("banners")
    suspend fun banner(@Query("place") place: Int, @Query("type") type: Int): BaseResp<List<BannerBean>>

    @GET("version/check")
    suspend fun checkVersion(): BaseResp<VersionCheckBean>

    @FormUrlEncoded
    @POST("device/refresh")
    suspend fun refreshDeviceInfo(
        @Field("oaid") oaid: String?,
        @Field("client_id") clientId: String?,
        @Field("android_id") androidId: String?,
    ): BaseResp<Any>

    @Multipart
    @POST("upload/image")
    suspend fun uploadImage(@Part image: MultipartBody.Part): BaseResp<UploadImageBean>

    // shop
    @GET("shops")
    suspend fun shopList(@Query("show_location") showLocation: Int): BaseResp<List<ShopBean>>

    @GET("integral/shops")
    suspend fun getIntegralShopList(): BaseResp<List<IntegralShopBean>>

    /**
     * The Kotlin parameter id is sent as the shop_id form field.
     */
    @FormUrlEncoded
    @POST("orders")
    suspend fun createOrder(
        @Field("shop_id") id: Int,
        @Field("pay_gateway") payGateway: Int,
        @Field("platform") platform: Int,
    ): BaseResp<OrderBean>

    /**
     * Same form fields as createOrder, posted to integral/orders instead.
     */
    @FormUrlEncoded
    @POST("integral/orders")
    suspend fun createIntegralOrder(
        @Field("shop_id") id: Int,
        @Field("pay_gateway") payGateway: Int,
        @Field("platform") platform: Int,
    ): BaseResp<OrderBean>

    /**
     * Paged: page selects the page, and the returned PageBean holds the IntegralLogBean items.
     */
    @GET("integral/logs")
    suspend fun integralLog(@Query("page") page: Int, @Query("type") type: Int): BaseResp<PageBean<IntegralLogBean>>

    // auth
    @FormUrlEncoded
    @POST("auth/sms-code")
    suspend fun sendCode(@Field("scene") scene: String, @Field("phone") phone: String): BaseResp<Any>

    /**
     * The body is sent exactly as given, for example the JSON built by Ext's Map.toRequestBody; no
     * form encoding is applied.
     */
    @POST("auth/sms-login")
    suspend fun loginByCode(@Body body: RequestBody): BaseResp<LoginBean>

    /**
     * Same contract as loginByCode: a prebuilt body goes in and a LoginBean comes back.
     */
    @POST("auth/wechat-login")
    suspend fun wechatLogin(@Body body: RequestBody): BaseResp<LoginBean>

    /**
     * Exchanges a one-key-login token for a LoginBean.
     */
    @FormUrlEncoded
    @POST("auth/one-key-login")
    suspend fun oneKeyLogin(@Field("token") token: String): BaseResp<LoginBean>

    /**
     * A POST with no parameters; Retrofit sends an empty body.
     */
    @POST("auth/logout")
    suspend fun logout(): BaseResp<Any>

    // user
    @GET("user")
    suspend fun getUserInfo(): BaseResp<UserBean>

    @GET("user/today")
    suspend fun todayData(): BaseResp<TodayDataBean>

    /**
     * Either value may be null, and a null one is left out of the form, so only the fields that
     * are given are sent.
     */
    @FormUrlEncoded
    @POST("user/update")
    suspend fun updateUserInfo(@Field("nickname") name: String?, @Field("avatar") avatar: String?): BaseResp<Any>

    @FormUrlEncoded
    @POST("user/bind-wechat")
    suspend fun bindWechat(@Field("code") code: String): BaseResp<Any>

    @POST("user/unbind-wechat")
    suspend fun unbindWechat(): BaseResp<Any>

    @FormUrlEncoded
    @POST("user/bind-phone")
    suspend fun bindPhone(@Field("phone") phone: String, @Field("sms_code") code: String): BaseResp<Any>

    @POST("user/close")
    suspend fun closeAccount(): BaseResp<Any>

    // tasks
    @GET("home/tasks")
    suspend fun homeTask(): BaseResp<List<TaskBean>>

    @GET("home/templates")
    suspend fun homeTemplate(): BaseResp<List<TemplateBean>>

    /**
     * include, usage and page are always sent, and each defaulted parameter left null is omitted,
     * e.g. taskList("a", "b", 1) requests tasks?include=a&usage=b&page=1.
     */
    @GET("tasks")
    suspend fun taskList(
        @Query("include") include: String,
        @Query("usage") usage: String,
        @Query("page") page: Int,
        @Query("category_id") categoryId: Int? = null,
        @Query("time_sort") timeSort: String? = null,
        @Query("commission_sort") commissionSort: String? = null,
        @Query("channel") channel: Int? = null,
        @Query("keyword") keyword: String? = null,
        @Query("tag_keyword") tagKeyword: String? = null,
    ): BaseResp<PageBean<TaskBean>>

    /**
     * tags is sent as one query value, not as a repeated parameter.
     */
    @GET("tasks/hot")
    suspend fun hotList(@Query("tags") tags: String): BaseResp<List<TaskBean>>

    /**
     * taskId fills the {id} path segment, URL-encoded; include goes in the query.
     */
    @GET("tasks/{id}")
    suspend fun taskDetails(@Path("id") taskId: Int, @Query("include") include: String): BaseResp<TaskBean>

    /**
     * Returns a PageBean even though no page parameter is sent.
     */
    @GET("tasks/{id}/series")
    suspend fun seriesList(@Path("id") id: Int): BaseResp<PageBean<SeriesBean>>

    // works
    @FormUrlEncoded
    @POST("works")
    suspend fun taskSubmit(@FieldMap map: Map<String, String>): BaseResp<FeatureWorkBean>

    /**
     * task_type filters and page selects the page; the items are FeatureWorkListBean.
     */
    @GET("works")
    suspend fun getWorkList(@Query("task_type") taskType: Int, @Query("page") page: Int): BaseResp<PageBean<FeatureWorkListBean>>

    /**
     * Same query as getWorkList, sent to works/flat, with FeatureWorkBean items instead of
     * FeatureWorkListBean.
     */
    @GET("works/flat")
    suspend fun getWorkListNoTime(@Query("task_type") taskType: Int, @Query("page") page: Int): BaseResp<PageBean<FeatureWorkBean>>

    @GET("works/{id}")
    suspend fun getWorkDetails(@Path("id") id: Int): BaseResp<FeatureWorkBean>

    /**
     * Each map entry becomes one form field of the delete request.
     */
    @FormUrlEncoded
    @POST("works/delete")
    suspend fun delWorkList(@FieldMap map: Map<String, String>): BaseResp<Any>

    /**
     * Takes the id as a String, unlike getWorkDetails, which takes an Int.
     */
    @POST("works/{id}/retry")
    suspend fun retryWork(@Path("id") id: String): BaseResp<Any>

    // tools
    @FormUrlEncoded
    @POST("tools/douyin-parse")
    suspend fun parseDouyinUrl(@Field("url") url: String): BaseResp<DouyinParseBean>

    /**
     * Like videoSplit and videoEnhance, this posts a single url form field and returns a
     * FeatureWorkBean.
     */
    @FormUrlEncoded
    @POST("tools/remove-subtitle")
    suspend fun removeSubtitle(@Field("url") url: String): BaseResp<FeatureWorkBean>

    @FormUrlEncoded
    @POST("tools/video-split")
    suspend fun videoSplit(@Field("url") url: String): BaseResp<FeatureWorkBean>

    @FormUrlEncoded
    @POST("tools/video-enhance")
    suspend fun videoEnhance(@Field("url") url: String): BaseResp<FeatureWorkBean>
}
