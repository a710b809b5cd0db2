/*
 * Collects the route path strings for app screens as constants, each an /app prefix plus one
 * segment. It also keeps the UnnecessaryLoginRouters subset, which callers read through its
 * getter.
 */
package com.teltenia.tttj.utils

object RouterPath {

    const val LAUNCH = "/app/launch"
    const val BASESETTING = "/app/baseSetting"
    const val PRIVATEXY = "/app/PrivateXy"
    const val GUIDESEX = "/app/guideSex"
    const val animationGuide = "/app/animationGuide"
    const val GUIDEQUANXIAN = "/app/GuideQuanxian"

    const val web = "/app/web"
    const val OPEN_FLOAT = "/app/openFloat"
    //小米定制悬浮
    const val OPEN_SETTING_XIAOMI = "/app/openFloatXiaomi"
    // login
    const val LOGIN = "/app/login"

    //main
    const val MAIN = "/app/main"

    const val CHAT = "/app/chat"
    const val TRANSPARENT_CHAT = "/app/transparentChat"

    //会话
    const val CHAT_HISTORY_MANAGE = "/app/chatHistoryManage"

    const val MEMBERCENTER = "/app/membercenter"

    const val MINE = "/app/mine"

    const val GUIDEAGE = "/app/guideAge"

    const val SAMPLE_VIDEO = "/app/sampleVideo"

    const val ACCOUNTSET = "/app/AccountSet"
    const val ACCOUNTCANCEL = "/app/AccountCancel"
    const val USERINFO = "/app/UserInfo"

    const val ABOUTAPP = "/app/aboutApp"

    const val SEARCH_HISTORY = "/app/searchHistory"
    const val SEARCH_RESULT = "/app/searchResult"

    const val PhotoLook = "/app/PhotoLook"
    //团购
    const val HomePurchasing = "/app/home_purchasing"

    /**
     * Returns exactly HomePurchasing, for callers that need a function rather than a compile-time
     * constant.
     */
    fun homePruchasingPath(): String = HomePurchasing

    /**
     * This holds seven of the paths above; CHAT, MINE, SEARCH_RESULT and every other path not
     * named here are outside the set.
     */
    private val UnnecessaryLoginRouters = arrayOf(LAUNCH, PRIVATEXY, animationGuide, web, MAIN, LOGIN, CHAT_HISTORY_MANAGE)

    /**
     * Returns this same array each time, so any element a caller overwrites changes the set for
     * all later callers.
     */
    fun getUnnecessaryLoginRouters() = UnnecessaryLoginRouters
}
