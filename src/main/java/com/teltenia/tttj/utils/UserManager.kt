/*
 * Holds the signed-in session in memory and mirrors it to MMKV storage. init() restores loginBean
 * and currentUser from storage at startup. login() replaces both, persists them and posts a fresh
 * vipStatus, and signOut() records the session as the last user before calling login(null). Every
 * status query here derives from currentUser.
 */
package com.teltenia.tttj.utils

import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.LoginBean
import com.teltenia.tttj.bean.UserBean
import com.teltenia.tttj.ui.dialog.PhoneLoginDialog
import java.text.SimpleDateFormat
import java.util.Calendar

object UserManager {

    /**
     * Computed when the object is created, before init() sets currentUser, so it starts false and
     * changes when init() or login() posts.
     */
    val vipStatus = MutableLiveData(isVip())

    var loginBean: LoginBean? = null
    var currentUser: UserBean? = null

    fun init() {
        loginBean = MMKVUtil.getLogin()
        // currentUser always comes from loginBean.user, so a stored login without a user counts as
        // logged out.
        currentUser = loginBean?.user
        vipStatus.postValue(isVip())
    }

    fun login(loginBean: LoginBean?) {
        this.loginBean = loginBean
        this.currentUser = loginBean?.user
        MMKVUtil.login(loginBean)

        // 触发vip状态变化
        vipStatus.postValue(isVip())

        // 登录成功后预加载商品列表并上传设备信息
        if (loginBean != null) {
            // These run only for a non-null login, so signOut's login(null) skips them.
            MyApp.instance.configViewModel.preloadShopList()
            MyApp.instance.configViewModel.uploadDevicesInfo()
        }
    }

    // 是否vip
    fun isVip(): Boolean {
        // A null vip flag counts as non-VIP, as does any logged-out state.
        return isLogin() && currentUser?.vip == true
    }

    // 到期年份晚于2100年视为终身vip
    fun isLifeLongVip(): Boolean {
        if (isVip()) {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Null or empty expiry falls through to false. For example, "2999-12-31 00:00:00"
            // gives year 2999, and 2999 > 2100 returns true. Text not matching the pattern makes
            // parse throw.
            currentUser?.vipExpiredAt?.takeIf { it.isNotEmpty() }?.apply {
                simpleDateFormat.parse(this)?.let {
                    val calendar = Calendar.getInstance()
                    calendar.time = it
                    val year = calendar.get(Calendar.YEAR)
                    return year > 2100
                }
            }
        }
        return false
    }

    // 是否登录
    fun isLogin(): Boolean {
        return currentUser != null
    }

    // 获取用户id
    fun getUserId(): Int {
        // Returns 0 when logged out.
        return currentUser?.id ?: 0
    }

    // 加载用户头像
    fun loadAvatar(view: ImageView) {
        Glide.with(view)
            .load(currentUser?.avatarUrl)
            .circleCrop()
            .placeholder(R.mipmap.ic_default_head)
            .into(view)
    }

    fun toLoginActivity(context: Context) {
    }

    // 一键登录可用时使用一键登录，否则使用号码登录
    fun toLogin(context: Context) {
        if (OneKeyLoginHelper.INSTANCE.envIsAvailable) {
            OneKeyLoginHelper.INSTANCE.showLogin(context)
        } else {
            PhoneLoginDialog().showNow()
        }
    }

    fun checkEnvAvailable() {
        OneKeyLoginHelper.INSTANCE.checkEnvAvailable { }
    }

    // 退出登录
    fun signOut() {
        // Saves the outgoing session before login(null) clears loginBean.
        MMKVUtil.setLastUser(loginBean)
        login(null)
    }

}
