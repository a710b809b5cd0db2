/*
 * Runs phone-number one-click login through PhoneNumberAuthHelper, with WeChat and SMS-dialog
 * fallbacks, as one shared instance. init creates the SDK helper with mTokenListener, registers on
 * EventBus, applies the auth-page look and a custom layout, then preloads the page. showLogin
 * stores the context and starts an environment check. The check's callback either requests a login
 * token or opens PhoneLoginDialog. Every SDK result comes back through mTokenListener, which
 * routes by result code and by the isCheckEnv flag to checkEnvCallback, loginSuccessCallback or
 * the failure fallbacks. init must run first: until then mAliComAuthHelper is null and every `?.`
 * call on it does nothing.
 */
package com.teltenia.tttj.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.teltenia.tttj.ApiService
import com.teltenia.tttj.MyApp
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.BaseResp
import com.teltenia.tttj.bean.LoginBean
import com.teltenia.tttj.bean.ProtocolType
import com.teltenia.tttj.bean.event.CloseLoginPageEvent
import com.teltenia.tttj.bean.event.LoginStatusEvent
import com.teltenia.tttj.ui.dialog.LoadingDialog
import com.teltenia.tttj.ui.dialog.PhoneLoginDialog
import com.teltenia.tttj.ui.dialog.ProtocolConfirmDialog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.text.toIntOrNull

class OneKeyLoginHelper {
    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers get one instance. All
         * mutable fields below are therefore shared by every caller.
         */
        val INSTANCE: OneKeyLoginHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            OneKeyLoginHelper()
        }
    }

    /**
     * Flipped on each "700003" UI click event and reset to false by showLogin.
     */
    private var isChecked = false
    /**
     * Created once in init and bound to mTokenListener; later init calls reuse it.
     */
    private var mAliComAuthHelper: PhoneNumberAuthHelper? = null
    /**
     * Last context given to showLogin; mTokenListener uses it to show toasts.
     */
    private var context: Context? = null
    /**
     * True while an environment check is pending. onTokenFailed reads it to decide whether a
     * failure answers checkEnvCallback or goes to the login-failure path. checkEnvAvailable sets
     * it; showLogin and a "600024" result clear it.
     */
    var isCheckEnv = false
    var checkEnvCallback:((available:Boolean)->Unit)? = null
    var loginFailedCallback:((code:String)->Unit)? = null
    /**
     * Set true on a "600024" result. On the failure path it is recomputed from the parsed code:
     * "700002" gives true, "600011" gives false, and a non-numeric code gives null and so false.
     */
    var envIsAvailable = false
    /**
     * Default token handler. It sends the SDK token to the server's oneKeyLogin in a main-scope
     * coroutine. On code 0 it logs the user in, closes the auth page and stores last login type 1,
     * which onViewCreated later shows as the iv_last_login_auto badge. Any other code closes the
     * page and toasts the server message.
     */
    var loginSuccessCallback: ((token: String) -> Unit)? = { token ->
        MainScope().launch {
            val resp = serviceApi.oneKeyLogin(token)
            if (resp.code == 0) {
                UserManager.login(resp.data)
                mAliComAuthHelper?.quitLoginPage()
                ToastUtils.showShort("登录成功")
                MMKVUtil.setLastLoginType(1)
            } else {
                mAliComAuthHelper?.quitLoginPage()
                ToastUtils.showShort(resp.message)
            }
        }
    }

    /**
     * The EventBus registration and helper creation are guarded, so they happen once. The UI
     * config, click listener and custom layout are applied again on every call.
     */
    fun init(activity: Activity) {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        if (mAliComAuthHelper == null) {
            mAliComAuthHelper = PhoneNumberAuthHelper.getInstance(activity, mTokenListener)
        }
        // 48% of the screen height in px, passed through getPxToDp. For example, a 2400 px screen
        // gives 1152 px before conversion.
        val dialogHeight = getPxToDp(ScreenUtils.getScreenHeight() * 0.48f)

        mAliComAuthHelper?.run {
            setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
            setAuthPageUseDayLight(false)

            val numberColor = "#222222"
            val numberSize = 24
            val numFieldOffsetY = 32

            // Width -1 with setDialogBottom(true) shows the page as a bottom sheet of height
            // dialogHeight.
            setAuthUIConfig(
                AuthUIConfig.Builder()
                    .setNavHidden(true)
                    .setNumberTypeface(Typeface.DEFAULT_BOLD)
                    .setNumberSizeDp(numberSize)
                    .setNumberColor(Color.parseColor(numberColor))
                    .setNumFieldOffsetY(numFieldOffsetY)
                    .setAppPrivacyOne("《用户协议》", ProtocolType.USER.url)
                    .setAppPrivacyTwo("《用户隐私协议》", ProtocolType.PRIVACY.url)
                    .setAppPrivacyColor(Color.parseColor("#666666"), Color.BLACK)
                    .setPrivacyTextSizeDp(12)
                    .setLogBtnOffsetY(111)
                    .setLogBtnText("一键登录")
                    .setLogBtnHeight(50)
                    .setLogBtnTextSizeDp(16)
                    .setLogBtnBackgroundPath("login_btn_bg")
                    .setLogBtnTextColor(Color.parseColor("#ffffff"))
                    .setSwitchAccHidden(true)
                    .setSwitchAccText("验证码登录")
                    .setSloganTextColor(Color.parseColor("#666666"))
                    .setSloganTextSizeDp(12)
                    .setSloganOffsetY(66)
                    .setCheckedImgDrawable(MyApp.getInstance().getDrawable(R.drawable.ic_login_checked))
                    .setUncheckedImgDrawable(MyApp.getInstance().getDrawable(R.drawable.ic_login_check))
                    .setLogBtnToastHidden(false)
                    .setPrivacyAlertIsNeedShow(true) //设置协议面板初始值
                    .setPrivacyAlertIsNeedAutoLogin(true) //选择后自动登录
                    .setPrivacyAlertMaskIsNeedShow(true) //是否显示遮罩
                    .setPrivacyAlertWidth(280) //协议面板宽度
                    .setPrivacyAlertHeight(200) //协议面板高度
                    .setPrivacyAlertContentColor(Color.parseColor("#2C68F6"))
                    .setPrivacyAlertCornerRadiusArray(intArrayOf(15, 15, 15, 15)) //协议面板圆角
                    .setPrivacyAlertContentHorizontalMargin(20) //协议面板两段留白
                    .setPrivacyAlertContentVerticalMargin(10) //协议面板垂直留白
                    .setPrivacyAlertCloseBtnShow(false) //关闭协议面板按钮
                    .setPrivacyAlertBtnTextColor(Color.WHITE) //协议按钮文字颜色
                    .setPrivacyAlertContentBaseColor(Color.parseColor("#333333")) //协议面板文字颜色
                    .setPrivacyAlertAlignment(0)
                    .setPrivacyAlertBtnBackgroundImgDrawable(MyApp.getInstance().getDrawable(R.drawable.login_btn_bg))
                    .setPrivacyAlertContentTextSize(12)
                    .setPrivacyAlertTitleTextSize(20)
                    .setPrivacyAlertBtnHeigth(50)
                    .setPrivacyOffsetY_B(24)
                    .setAuthPageActIn("in_activity", "out_activity")
                    .setAuthPageActOut("in_activity", "out_activity")
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setStatusBarColor(Color.TRANSPARENT)
                    .setDialogWidth(-1)
                    .setDialogHeight(dialogHeight)
                    .setDialogBottom(true)
                    .create()
            )
            // p0 is the SDK's UI event code. Only "700003" and "700001" are acted on; every event
            // is logged.
            setUIClickListener { p0, p1, p2 ->
                Log.e("TAG", "init: $p0")
                when (p0) {
                    "700003" -> {
                        this@OneKeyLoginHelper.isChecked = !this@OneKeyLoginHelper.isChecked
                    }

                    "700001" -> {
                        // Opens the SMS dialog first, then closes the auth page.
                        PhoneLoginDialog().showNow()
                        quitLoginPage()
                    }
                }
            }
            closeAuthPageReturnBack(true)  //弹框关闭后任在app当前页面
            // Inflates activity_login_phone_auth_layout over the auth page. onViewCreated wires
            // the close, WeChat and phone buttons and the last-login badge.
            addAuthRegisterXmlConfig(
                AuthRegisterXmlConfig.Builder()
                    .setLayout(
                        R.layout.activity_login_phone_auth_layout,
                        object : AbstractPnsViewDelegate() {
                            override fun onViewCreated(rootView: View?) {
                                // Shows one badge for stored types 1, 2 or 3; any other value
                                // shows none. Type 1 is written by loginSuccessCallback.
                                when(MMKVUtil.getLastLoginType()){
                                    1->{
                                        findViewById(R.id.iv_last_login_auto)?.isVisible = true
                                    }
                                    2->{
                                        findViewById(R.id.iv_last_login_wechat)?.isVisible = true
                                    }
                                    3->{
                                        findViewById(R.id.iv_last_login_phone)?.isVisible = true
                                    }
                                }
                                findViewById(R.id.page_close_img)?.setOnClickListener {
                                    quitLoginPage()
                                }
                                findViewById(R.id.login_wechat)?.setOnClickListener {
                                    // WeChat login starts at once only if the SDK privacy checkbox
                                    // is ticked. Otherwise ProtocolConfirmDialog asks first, and
                                    // its confirm callback runs the same flow.
                                    if (queryCheckBoxIsChecked()) {
                                        quitLoginPage()
                                        // The auth page is closed, then wxLogin is posted on the
                                        // main looper 200 ms later.
                                        val handler = Handler(Looper.getMainLooper())
                                        handler.postDelayed({
                                            // wxLogin hands back a code, and wechatLogin exchanges
                                            // it with the server. On success the user is logged
                                            // in, the loading dialog is hidden and
                                            // LoginStatusEvent is posted. On failure only the
                                            // loading dialog is hidden, with no message. This path
                                            // does not update the stored last login type.
                                            OtherUtils.wxLogin { token ->
                                                MainScope().launch {
                                                    LoadingDialog.show()
                                                    wechatLogin(token).onSuccess {
                                                        UserManager.login(it)
                                                        LoadingDialog.hide()
                                                        EventBus.getDefault()
                                                            .post(LoginStatusEvent())
                                                        ToastUtils.showShort("登录成功")
                                                    }.onFailed { code, msg ->
                                                        LoadingDialog.hide()
                                                    }
                                                }
                                            }
                                        }, 200)
                                    } else {
                                        // The top activity hosts the confirm dialog, since
                                        // onViewCreated gives no activity of its own.
                                        ProtocolConfirmDialog.show(
                                            ActivityUtils.getTopActivity(),
                                            arrayOf(ProtocolType.USER, ProtocolType.PRIVACY)
                                        ) {
                                            quitLoginPage()
                                            val handler = Handler(Looper.getMainLooper())
                                            handler.postDelayed({
                                                OtherUtils.wxLogin { token ->
                                                    MainScope().launch {
                                                        LoadingDialog.show()
                                                        wechatLogin(token).onSuccess {
                                                            UserManager.login(it)
                                                            LoadingDialog.hide()
                                                            EventBus.getDefault()
                                                                .post(LoginStatusEvent())
                                                            ToastUtils.showShort("登录成功")
                                                        }.onFailed { code, msg ->
                                                            LoadingDialog.hide()
                                                        }
                                                    }
                                                }
                                            }, 200)
                                        }
                                    }
                                }
                                // Closes the auth page and opens PhoneLoginDialog 200 ms later on
                                // the main looper.
                                findViewById(R.id.login_phone)?.setOnClickListener {
                                    quitLoginPage()
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed({
                                        PhoneLoginDialog().showNow()
                                    }, 200)
                                }
                            }
                        }).build()
            )
        }
        // Preloads the auth page as the last step of init.
        accelerateLoginPage()
    }

    fun accelerateLoginPage() {
        // Passes a timeout of 5000 and a null listener, so the outcome of the preload is not
        // reported here.
        mAliComAuthHelper?.accelerateLoginPage(5000, null)
    }

    // Cached API proxy that shows a toast on request errors
    val serviceApi: ApiService by lazy {
        val retrofit = RetrofitFactory.retrofitInstance
        API_SERVICE_CACHE_BY_SHOW_ERROR_TOAST.getOrPut(ApiService::class.java) {
            proxyRetrofit(retrofit.create(ApiService::class.java), true)
        } as ApiService
    }

    /**
     * Receives both environment-check and token results from the SDK as JSON strings, parsed into
     * TokenRet.
     */
    private val mTokenListener = object : TokenResultListener {
        override fun onTokenSuccess(result: String?) {
            // A null result is ignored.
            result ?: return
            val tokenRet = Gson().fromJson(result, TokenRet::class.java)
            Log.e("xxxxxxxxx", "onTokenSuccess: ${tokenRet.code}=== ${tokenRet.msg}")
            when (tokenRet.code) {
                "600000" -> {
                    // Passes the token to loginSuccessCallback, whose default is the server login
                    // above.
                    loginSuccessCallback?.invoke(tokenRet.token)
                }

                "600024" -> {
                    // The flag is cleared before the callback runs. That matters because
                    // showLogin's callback requests a token right away, and a failure of that
                    // request must take the non-check branch in onTokenFailed.
                    isCheckEnv = false
                    checkEnvCallback?.invoke(true)
                    envIsAvailable = true
                    return
                }

                "600001" -> {
                    // "600001" ends the handler with no action.
                    return
                }

                else -> {
                    // Any other code opens the SMS dialog and toasts the SDK's message.
                    PhoneLoginDialog().showNow()
                    Toast.makeText(context, tokenRet.msg, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Failure results take one of two paths, chosen by isCheckEnv.
        override fun onTokenFailed(result: String?) {
            "onekey fail：$result".log()
            // This flag is set by checkEnvAvailable and is cleared once the check succeeds, so
            // failures during showLogin's token request take the other branch.
            if (isCheckEnv) {
                // A failed check reports false, and showLogin then opens PhoneLoginDialog.
                checkEnvCallback?.invoke(false)
            } else {
                // The handling below runs only when loginFailedCallback is set and the result is
                // non-null. The callback itself is not invoked here.
                loginFailedCallback?.let {
                    if (result != null) {
                        val tokenRet = Gson().fromJson(result, TokenRet::class.java)
                        val c = tokenRet.code.toIntOrNull()
                        envIsAvailable = c is Int && c in (700000..700010)
                        // For "700000" no dialog or toast is shown. For "700001" the SDK message
                        // is toasted. Any other code shows a fixed toast, and only when context is
                        // non-null. In all of these cases PhoneLoginDialog opens except for
                        // "700000".
                        if (tokenRet.code != "700000"){
                            PhoneLoginDialog().showNow()
                            if (tokenRet.code == "700001"){
                                Toast.makeText(context, tokenRet.msg, Toast.LENGTH_SHORT).show()
                            }else{
                                context?.let { Toast.makeText(it, "当前网络环境不支持一键登录，请使用验证码登录", Toast.LENGTH_SHORT).show() }
                            }
                        }
                        // The page is closed for every non-null failure handled in this branch.
                        mAliComAuthHelper?.quitLoginPage()
                    }
                }
            }
        }
    }

    /**
     * Posts a body with the WeChat code and a device map: the Android ID, plus Build.BRAND and
     * Build.MODEL joined by a space. The request goes through BaseViewModel.serviceApi, not this
     * helper's serviceApi.
     */
    suspend fun wechatLogin(code: String): BaseResp<LoginBean> {
        return BaseViewModel.serviceApi.wechatLogin(
            mapOf(
                "code" to code,
                "device" to mapOf(
                    "identifier" to DeviceUtils.getAndroidID(),
                    "name" to (Build.BRAND + " " + Build.MODEL)
                )
            ).toRequestBody()
        )
    }
    /**
     * The flag and callback are stored before the request so the listener can route its answer.
     * Each call replaces the callback, so only the latest caller is notified.
     */
    fun checkEnvAvailable(checkEnvCallback:(available:Boolean)->Unit){
        isCheckEnv = true
        this.checkEnvCallback = checkEnvCallback
        mAliComAuthHelper?.checkEnvAvailable(2)
    }


    /**
     * Resets isChecked and stores context for listener toasts. If the environment is available, it
     * requests a token with a 5000 timeout; otherwise it opens PhoneLoginDialog. isCheckEnv is
     * cleared here but set again at once by checkEnvAvailable.
     */
    fun showLogin(context: Context) {
        isCheckEnv = false
        isChecked = false
        this.context = context
        checkEnvAvailable{
            if (it){
                mAliComAuthHelper?.getLoginToken(context,5000)
            }else{
                PhoneLoginDialog().showNow()
            }
        }
    }

    /**
     * Delivered on the main thread once init has registered this instance. runCatching discards
     * any exception thrown while closing the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseLoginPageEvent) {
        runCatching {
            mAliComAuthHelper?.quitLoginPage()
        }
    }
}
