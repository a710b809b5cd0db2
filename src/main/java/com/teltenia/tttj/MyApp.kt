package com.teltenia.tttj

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.facebook.flipper.plugins.network.NetworkFlipperPlugin
import com.teltenia.tttj.utils.ChannelHelper
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.OneKeyLoginHelper
import com.teltenia.tttj.utils.OtherUtils
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.viewmodel.ConfigViewModel

/**
 * Holds the app-scoped view models. Storage, the signed-in user and routing are ready at start;
 * the SDKs start in init, once the privacy policy is accepted.
 */
class MyApp : Application(), ViewModelStoreOwner {

    companion object {
        @get:JvmName("instance")
        lateinit var instance: MyApp
            private set

        fun getInstance(): MyApp = instance

        val networkFlipperPlugin = NetworkFlipperPlugin()
    }

    override val viewModelStore = ViewModelStore()

    val configViewModel: ConfigViewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))[ConfigViewModel::class.java]
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKVUtil.init(this)
        UserManager.init()
        // ARouter finds its route groups by scanning the APK's dex files; where there are none (the
        // JVM), the groups are handed to it before init, which looks up its interceptor service.
        LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
        LogisticsCenter.addRouteGroupDynamic("app", `ARouter$$Group$$app`())
        ARouter.init(this)
    }

    fun init(activity: Activity) {
        OtherUtils.init(this)
        OneKeyLoginHelper.INSTANCE.init(activity)
        UserManager.checkEnvAvailable()
        JPushInterface.init(this)
        AppLog.init(this, InitConfig(BuildConfig.APPLICATION_ID, ChannelHelper.getChannelName()))
    }
}
