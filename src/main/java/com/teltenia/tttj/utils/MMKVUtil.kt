/*
 * Stores app flags, identifiers, counters and cached server data in MMKV's default instance, and
 * `init` has to run once before any other method because every method goes through
 * `MMKV.defaultMMKV()`. Booleans, ints and strings are written directly under fixed keys. Login
 * and OSS beans are written as Parcelables. Lists and config beans are turned into JSON strings
 * with Gson and parsed back through TypeTokens, and most readers return null or an empty list on
 * missing or broken data. The system config list is saved as one JSON string and then filtered by
 * `enable == 1` and `slug` to serve the lookups, the integral point getters and the assembled
 * `AppConfigBean`.
 */
package com.teltenia.tttj.utils

import android.content.Context
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.teltenia.tttj.bean.AppConfigBean
import com.teltenia.tttj.bean.BgmBean
import com.teltenia.tttj.bean.CaptionBean
import com.teltenia.tttj.bean.CartoonIntegralBean
import com.teltenia.tttj.bean.CategoriesBean
import com.teltenia.tttj.bean.DefaultConfigBean
import com.teltenia.tttj.bean.FontBean
import com.teltenia.tttj.bean.IntegralShopBean
import com.teltenia.tttj.bean.LocalHistoryBean
import com.teltenia.tttj.bean.LoginBean
import com.teltenia.tttj.bean.ModelBean
import com.teltenia.tttj.bean.OSSDataBean
import com.teltenia.tttj.bean.SelectBean
import com.teltenia.tttj.bean.ShopBean
import com.teltenia.tttj.bean.SystemConfigBean
import com.teltenia.tttj.bean.ToneBean
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel

/**
 * A singleton with no state of its own beyond `cachedConfigData`; everything else lives in MMKV,
 * so values outlast the process.
 */
object MMKVUtil {

    //初始化
    fun init(context: Context) {
        // Puts MMKV's files under `filesDir/mmkv` with debug-level logging; any `defaultMMKV()`
        // call made before this throws.
        MMKV.initialize(
            context,
            context.filesDir.absolutePath + "/mmkv",
            MMKVLogLevel.LevelDebug
        )
    }

    fun setFirstDownloadHwMaterial(dl: Boolean) {
        // The read side defaults to false, so the flag stays false until it is explicitly written
        // true.
        MMKV.defaultMMKV().encode("first_download_hw_material2", dl)
    }

    fun getFirstDownloadHwMaterial(): Boolean {
        return MMKV.defaultMMKV().decodeBool("first_download_hw_material2", false)
    }

    /**
     * 记录取消的版本号
     */
    fun cancelVersion(day: String) {
        // The string is stored exactly as passed, whatever the parameter name suggests.
        MMKV.defaultMMKV().encode("cancel_version", day)
    }

    fun getCancelVersion(): String? {
        return MMKV.defaultMMKV().decodeString("cancel_version")
    }

    /**
     * 记录生成的唯一设备标识符
     */
    fun upUUIdCode(uuid: String?) {
        // A null or empty value returns without writing, so the previously stored identifier is
        // kept.
        uuid?.let {
            if (uuid.isNotEmpty())
                MMKV.defaultMMKV().encode("cck_radom_uuid", uuid)
        }
    }

    /**
     * Returns null when nothing has been stored yet.
     */
    fun getUUIDCODe(): String? {
        return MMKV.defaultMMKV().decodeString("cck_radom_uuid")
    }

    fun upOaidCode(oaid: String?) {
        oaid?.let {
            if (oaid.isNotEmpty())
                MMKV.defaultMMKV().encode("cck_oaid", oaid)
        }
    }

    fun saveOssInfoData(it: OSSDataBean?) {
        MMKV.defaultMMKV().encode("cck_czx_oss_data_bean", it)
    }

    /**
     * The `null` argument is the default, returned when no bean is stored under this key.
     */
    fun getOssInfoData(): OSSDataBean? {
        return MMKV.defaultMMKV()
            .decodeParcelable("cck_czx_oss_data_bean", OSSDataBean::class.java,null)
    }

    /**
     * Falls back to "unknown" when no value is stored, so callers never get null.
     */
    fun getOaidCode(): String {
        return MMKV.defaultMMKV().decodeString("cck_oaid") ?: "unknown"
    }

    fun upPrivateDialogShowFlag() {
        // The flag is inverted: the reader defaults to true, and after this call it returns false.
        MMKV.defaultMMKV().encode("czx_private_dialog", false)
    }

    fun getPrivateDialogShowFlag(): Boolean {
        return MMKV.defaultMMKV().decodeBool("czx_private_dialog", true)
    }

    /*
     * 是否显示「已自动选择素材」引导
     */
    fun getGuideAutoSelectMaterial():Boolean {
        // These guide flags all default to false; each setter defaults its argument to true, so a
        // bare call marks the guide.
        return MMKV.defaultMMKV().decodeBool("getAutoSelectMaterialGuide", false)
    }

    /*
     * 引导为「已自动选择素材」
     */
    fun setGuideAutoSelectMaterial(flag:Boolean = true) {
        MMKV.defaultMMKV().encode("getAutoSelectMaterialGuide", flag)
    }

    /*
     * 是否显示「去下载」引导
     */
    fun getGuideDownload():Boolean {
        return MMKV.defaultMMKV().decodeBool("getGuideDownload", false)
    }

    /*
     * 引导为 「去下载」
     */
    fun setGuideDownload(flag:Boolean = true) {
        MMKV.defaultMMKV().encode("getGuideDownload", flag)
    }

    /*
     * 是否显示「复制链接」引导
     */
    fun getGuideCopyLink():Boolean {
        return MMKV.defaultMMKV().decodeBool("getGuideCopyLink", false)
    }

    /*
     * 引导为 「复制链接」
     */
    fun setGuideCopyLink(flag:Boolean = true) {
        MMKV.defaultMMKV().encode("getGuideCopyLink", flag)
    }

    /*
     * 是否显示「红包」分享引导
     */
    fun getShareHongbao():Boolean {
        return MMKV.defaultMMKV().decodeBool("getShareHongbao", false)
    }

    /*
     * 引导为 「红包」分享
     */
    fun setShareHongbao(flag:Boolean = true) {
        MMKV.defaultMMKV().encode("getShareHongbao", flag)
    }


    fun upRemindLinkDownloadGuide(b: Boolean = true) {
        // The reader defaults to false when nothing is stored.
        MMKV.defaultMMKV().encode("next_remind_link_download_guide", b)
    }

    fun nextRemindLinkDownloadGuide(): Boolean {
        return MMKV.defaultMMKV().decodeBool("next_remind_link_download_guide", false)
    }

    fun login(loginBean: LoginBean?) {
        // Stored as a Parcelable under "login_bean"; `getLogin` reads the same key back.
        MMKV.defaultMMKV().encode("login_bean", loginBean)
    }

    fun getLogin(): LoginBean? {
        return MMKV.defaultMMKV()
            .decodeParcelable("login_bean", LoginBean::class.java, null)
    }

    fun setLastUser(currentUser: LoginBean?) {
        MMKV.defaultMMKV().encode("last_user", currentUser)
    }

    /*
        保存去重设置项列表
     */
    fun saveLocalQvChongSetItemList(list: ArrayList<SelectBean>) {
        // Overwrites the whole stored list with a JSON array string each time.
        val json = Gson().toJson(list)
        MMKV.defaultMMKV().encode("saveLocalSetItemList", json)
    }

    /*
        获取去重设置项列表
     */
    fun getLocalQvChongSetItemList(): ArrayList<SelectBean> {
        // A missing or whitespace-only value gives a new empty list; unlike the readers further
        // down, a Gson parse error here is not caught and reaches the caller.
        val json = MMKV.defaultMMKV().decodeString("saveLocalSetItemList")?.trim()
        return if (json.isNullOrEmpty()) {
            ArrayList()
        } else Gson().fromJson(
            json,
            object : TypeToken<ArrayList<SelectBean>>() {}.type
        )
    }

    fun isPermissionLocalDenied(perName: String): Boolean {
        // The permission name itself is the key, so it shares one key space with every other entry
        // here; true means denied, and the default is false.
        return MMKV.defaultMMKV().decodeBool(perName, false)
    }

    fun setPermiassionDenied(perName: String) {
        // Marks the permission as denied by storing true under its own name.
        MMKV.defaultMMKV().encode(perName, true)
    }

    fun setPermiassionGrant(perName: String) {
        // Storing false makes `isPermissionLocalDenied` return false again, the same as if nothing
        // had been stored.
        MMKV.defaultMMKV().encode(perName, false)
    }


    fun upFirstVideoScroll() {
        // Another inverted flag: the reader defaults to true until this writes false.
        MMKV.defaultMMKV().encode("upFirstVideoScroll", false)
    }

    fun isFirstVideoScroll(): Boolean {
        return MMKV.defaultMMKV().decodeBool("upFirstVideoScroll", true)
    }


    /**
     * 记录免费使用次数
     */
    fun upFreeUsage() {
        // Read, add one, write back: starting from the default 0, the first call stores 1.
        val me = getFreeUsage() + 1
        MMKV.defaultMMKV().encode("cck_free_usage", me)
    }

    fun getFreeUsage():Int {
        return MMKV.defaultMMKV().decodeInt("cck_free_usage", 0)
    }

    /**
     * 记录app配置
     */

    fun saveAppConfigData(systemConfigs: List<SystemConfigBean>) {
        // Replaces the whole stored config list; the lookups below re-read and re-parse it on
        // every call.
        val json = Gson().toJson(systemConfigs)
        MMKV.defaultMMKV().encode("save_app_config_data", json)
    }


    fun getSystemConfigs(): List<SystemConfigBean>? {
        val json = MMKV.defaultMMKV().decodeString("save_app_config_data")
        // A missing or empty value returns null before Gson is called.
        if (json.isNullOrEmpty()) return null

        return try {
            // 尝试解析为 ArrayList（结构与 appConfig 相同）
            Gson().fromJson(
                json,
                object : TypeToken<ArrayList<SystemConfigBean>>() {}.type
            )
        } catch (e: Exception) {
            null // 如果解析异常，返回 null
        }
    }

    fun findSystemConfig(key: String): SystemConfigBean? {
        // Only enabled entries (`enable == 1`) are searched, and the first one whose slug matches
        // wins; null when none match or nothing is stored.
        return getSystemConfigs()?.filter {
            it.enable == 1
        }?.firstOrNull {
            it.slug == key
        }
    }
    /**
     * Parses the `value` of the enabled "cartoon_integral" entry as JSON; a malformed value throws
     * from `fromJson` because nothing here catches it.
     */
    private fun getCartoonIntegralConfig(): CartoonIntegralBean? {
        return getSystemConfigs()
            ?.filter { it.enable == 1 }
            ?.firstOrNull { it.slug == "cartoon_integral" }
            ?.value?.let { string ->
                Gson().fromJson(string, CartoonIntegralBean::class.java)
            }
    }

    /**
     * Each point getter re-parses the config and yields 0 when the entry, its value or the field
     * is missing.
     */
    fun getVideoPoint(): Int =
        getCartoonIntegralConfig()?.video ?: 0

    val hzxfPoint: Int
        get() = getCartoonIntegralConfig()?.hzxf ?: 0

    val jqfjPoint: Int
        get() = getCartoonIntegralConfig()?.jqfj ?: 0

    fun getWhzmPoint(): Int =
        getCartoonIntegralConfig()?.whzm ?: 0


    /**
     * Set only when `getAppConfigData` parses successfully.
     */
    private var cachedConfigData: AppConfigBean? = null

    /**
     * Builds one object from the stored system configs: each enabled slug is a field, and a value
     * holding JSON is read as that JSON. Any parse failure returns null and leaves
     * cachedConfigData unchanged.
     */
    fun getAppConfigData(): AppConfigBean? {
        val configs = getSystemConfigs() ?: return null
        return try {
            val json = JsonObject()
            // Each value is first parsed as JSON and otherwise wrapped as a string. Example: "5"
            // becomes number 5, `{"video":2}` becomes an object, and text that will not parse
            // stays a string. A null value is added as JsonNull, and a repeated slug replaces the
            // earlier one.
            configs.filter { it.enable == 1 }.forEach { config ->
                json.add(config.slug, config.value?.let { runCatching { JsonParser.parseString(it) }.getOrElse { _ -> JsonPrimitive(it) } })
            }
            // Gson maps each slug key onto the `AppConfigBean` field of the same serialized name;
            // keys with no matching field are dropped.
            Gson().fromJson(json, AppConfigBean::class.java).also {
                cachedConfigData = it
            }
        } catch (e: Exception) {
            null
        }
    }


    fun updateBuildType(b: Boolean) {
        MMKV.defaultMMKV().encode("BuildType", b)
    }

    fun getBuildType(): Boolean {
        // Defaults to true when nothing has been written.
        return MMKV.defaultMMKV().decodeBool("BuildType", true)
    }



    // 沙盒版本配置
    fun updateSandbox(b: Boolean){
        // Paired with `getSandbox` below, which defaults to true.
        MMKV.defaultMMKV().encode("Sandbox",b)
    }

    /**
     * 如果为true,使用沙盒包
     * 如果为false
     * 线上包
     *
     */

    fun getSandbox() : Boolean{
        return MMKV.defaultMMKV().decodeBool("Sandbox",true)
    }


    /**
     * 配置标题分享图的数据源
     */

    fun shareTitle(title:String){
        // The title is stored as given and `getShareTitle` returns null until it is set.
        MMKV.defaultMMKV().encode("shareTitle", title)
    }

    fun getShareTitle(): String? {
        return MMKV.defaultMMKV().decodeString("shareTitle")
    }

    /**
     * 预览的广告
     */

    fun setPreviewAD(title:String){
        MMKV.defaultMMKV().encode("PreviewAD", title)
    }

    fun getPreviewAD(): String? {
        return MMKV.defaultMMKV().decodeString("PreviewAD")
    }


    /**
     * 智能解析规则
     */
    fun saveSmartType(i: Int) {
        // `getSmartType` falls back to 0 when unset.
        MMKV.defaultMMKV().encode("smartType", i)
    }

    fun getSmartType(): Int {
        return MMKV.defaultMMKV().decodeInt("smartType", 0)
    }



    /**
     * 标记已同意隐私政策
     */
    fun upPrivatePolicy() {
        // Only ever written as true; `privatePolicy` defaults to false until this runs.
        MMKV.defaultMMKV().encode("love_tip_private_policy", true)
    }

    val privatePolicy: Boolean
        get() = MMKV.defaultMMKV().decodeBool("love_tip_private_policy",false)


    fun upSearchLocal(localSearch: LocalHistoryBean?,i:Int = 1) {
        // A null bean is ignored. Otherwise the current history for slot `i` is loaded, any entry
        // with the same name is dropped, and the new entry is put first. Example: stored [B, A,
        // C], adding A writes [A, B, C].
        localSearch?.let {
            val searchLocalHistory = getSearchLocalHistory(i)
            var temp = if (searchLocalHistory.isNullOrEmpty()) arrayListOf() else searchLocalHistory
            if (temp.size > 10){
                temp.removeAt(temp.size - 1)
            }
            val inputList = mutableListOf<LocalHistoryBean>()
            temp.forEach { table->
                if (!table.name.equals(it.name)){
                    inputList.add(table)
                }
            }
            inputList.add(0,it)
            val json = Gson().toJson(inputList)
            // Each `i` has its own key, for example "search_local_1", so separate histories do not
            // mix.
            MMKV.defaultMMKV().encode("search_local_$i", json)
        }
    }

    fun clearSearchLocalHistory(i: Int = 1) {
        // After removal, `getSearchLocalHistory` for the same slot returns an empty list.
        MMKV.defaultMMKV().remove("search_local_$i")
    }


    fun getSearchLocalHistory(i: Int = 1): ArrayList<LocalHistoryBean> {
        // Empty or unparsable data gives an empty list. More than 10 entries are cut to the first
        // 10, the newest ones given the order `upSearchLocal` writes, and then copied into a fresh
        // ArrayList rather than handed back as a subList view.
        val json = MMKV.defaultMMKV().decodeString("search_local_$i")?.trim()

        return if (json.isNullOrEmpty()) {
            arrayListOf()
        } else {
            return try {
                val searchHistory = Gson().fromJson<ArrayList<LocalHistoryBean>>(json,
                    object : TypeToken<ArrayList<LocalHistoryBean>>() {}.type
                )
                val limitedHistory = if (searchHistory.size > 10) {
                    searchHistory.subList(0, 10).also {
                        Log.e("TAG", "initView: 数量" + it.size)
                    }
                } else {
                    searchHistory
                }
                val list = arrayListOf<LocalHistoryBean>()
                list.addAll(limitedHistory)
                list
            } catch (e: Exception) {
                arrayListOf()
            }
        }
    }


    // 最近登录的方式
    fun getLastLoginType(): Int {
        // Defaults to 0 when no login type has been saved.
        return MMKV.defaultMMKV().decodeInt("last_login_type", 0)
    }

    fun setLastLoginType(loginType: Int) {
        MMKV.defaultMMKV().encode("last_login_type", loginType)
    }

    private fun saveString(key: String, t: String) {
        MMKV.defaultMMKV().encode(key, t)
    }

    // 获取
    private fun getString(key: String): String? {
        return MMKV.defaultMMKV().decodeString(key)
    }

    fun guideFinish() {
        MMKV.defaultMMKV().encode("guide_finish", true)
    }

    fun needGuide(): Boolean {
        return false
    }


    // 存储Bean
    private fun <T> saveT(key: String, t: T) {
        // Writes through the utilcode `GsonUtils` while the readers parse with a new `Gson()`, so
        // both sides depend on the two agreeing on field names.
        MMKV.defaultMMKV().encode(key, GsonUtils.toJson(t))
    }

    fun saveShopList(showLocation:Int,shopBeans: List<ShopBean>) {
        // The key carries the location, so for example `showLocation` 2 is stored under
        // "shop_list_2" and each location keeps its own list.
        saveT("shop_list_$showLocation", shopBeans)
    }

    fun getShopList(showLocation:Int): List<ShopBean>? {
        return getListTypeT("shop_list_$showLocation")
    }
    fun saveIntegralShopList(shopBeans: List<IntegralShopBean>) {
        saveT("integral_shop_list", shopBeans)
    }

    fun getIntegralShopList(): List<IntegralShopBean>? {
        return getListTypeT("integral_shop_list")
    }

    fun saveFontList(fontLists: List<FontBean>) {
        saveT("fontLists", fontLists)
    }

    fun getFontList(): List<FontBean>? {
        return getListTypeT("fontLists")
    }

    fun saveCategoriesList(categoriesLists: List<CategoriesBean>) {
        saveT("categoriesBean", categoriesLists)
    }

    fun getCategoriesList(): List<CategoriesBean>? {
        return getListTypeT("categoriesBean")
    }

    fun saveCaptionList(captionLists: List<CaptionBean>) {
        saveT("captionLists", captionLists)
    }

    fun getCaptionList(): List<CaptionBean>? {
        return getListTypeT("captionLists")
    }

    fun saveBgmList(bgmLists: List<BgmBean>) {
        saveT("bgmList", bgmLists)
    }

    fun getBgmList(): List<BgmBean>? {
        return getListTypeT("bgmList")
    }

    fun saveModelList(modelLists: List<ModelBean>) {
        saveT("modelList", modelLists)
    }
    fun getModelList(): List<ModelBean>? {
        return getListTypeT("modelList")
    }

    fun saveToneList(toneLists: List<ToneBean>) {
        saveT("toneList", toneLists)
    }

    fun getToneList(): List<ToneBean>? {
        return getListTypeT("toneList")
    }

    fun saveDefaultConfig(defaultConfigBean: DefaultConfigBean) {
        // Saved as a single JSON object rather than a list, and therefore read back with
        // `getTypeT`.
        saveT("defaultConfigBean", defaultConfigBean)
    }

    fun getDefaultConfig(): DefaultConfigBean? {
        return getTypeT("defaultConfigBean")
    }

    // 获取剩余试用次数直接修改参数
    fun tryNumber():Int {
        // The count is kept per user under "try_number_" plus the user id, and starts at 1 when
        // nothing is stored for that id.
        return getInt("try_number_"+UserManager.getUserId(), 1)
    }

    fun tryOut() {
        // Writes one less than the current value: 1 becomes 0, and a further call gives -1.
        saveInt("try_number_"+UserManager.getUserId(),tryNumber() - 1)
    }

    // 存储int数据
    private fun saveInt(key: String, t: Int) {
        MMKV.defaultMMKV().encode(key, t)
    }

    // 获取
    private fun getInt(key: String,default:Int = 0): Int {
        return MMKV.defaultMMKV().decodeInt(key,default)
    }

    // 获取List<T>
    private inline fun <reified T> getListTypeT(key: String): List<T>? {
        // Because `T` is reified, the TypeToken keeps the element type, so elements come back as
        // `T` and not as generic maps.
        val json = MMKV.defaultMMKV().decodeString(key)?.trim()
        if (json.isNullOrEmpty()) return null
        val type = object : TypeToken<List<T>>() {}.type
        // Malformed JSON is swallowed by `runCatching` and returned as null, the same result as a
        // missing key.
        return runCatching { Gson().fromJson<List<T>>(json, type) }.getOrNull()
    }

    private inline fun <reified T> getTypeT(key: String): T? {
        val json = MMKV.defaultMMKV().decodeString(key)?.trim()
        if (json.isNullOrEmpty()) return null
        // Uses `T::class.java` directly, which suits a single bean; parse failures come back as
        // null.
        return runCatching { Gson().fromJson(json, T::class.java) }.getOrNull()
    }
}
