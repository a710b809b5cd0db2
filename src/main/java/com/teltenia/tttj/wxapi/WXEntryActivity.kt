/*
 * Handles the WeChat SDK callbacks for the login (SendAuth) flow. Both onCreate and onNewIntent
 * pass the launching intent to the IWXAPI, which reports back to this activity through onReq and
 * onResp. onResp shows a toast when login is refused or cancelled, or passes the auth code to the
 * handler stored in OtherUtils, and then closes the activity. That handler is shared static state
 * that is used once and then cleared, so each new login must set it again.
 */
package com.teltenia.tttj.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.OtherUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature is requested before super.onCreate, while it can still be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, OtherUtils.WX_APP_ID, false)
        try {
            api?.handleIntent(intent, this)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        window?.setWindowAnimations(R.style.NullAnimationDialog)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this newest intent
        // instead of the one that first started the activity.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
    }

    override fun onResp(resp: BaseResp) {
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_COMM -> { //拒绝授权
                if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    ToastUtils.showShort("拒绝了微信登录")
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> { //用户取消
                if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                    ToastUtils.showShort("取消微信登录")
                }
            }
            BaseResp.ErrCode.ERR_OK -> {
                when (resp.type) {
                    ConstantsAPI.COMMAND_SENDAUTH -> { // 用户同意
                        // The cast holds only because the type was already checked to be
                        // COMMAND_SENDAUTH, and code!! throws if the reply has no code.
                        val code = (resp as SendAuth.Resp).code
                        OtherUtils.wechatLoginSuccessHandler?.invoke(code!!)
                        // Clearing the handler after calling it means a repeated reply cannot
                        // deliver the code a second time.
                        OtherUtils.wechatLoginSuccessHandler = null
                        MMKVUtil.setLastLoginType(2)
                    }
                    else -> {}
                }
            }
        }
        // This runs for every errCode, including those not matched above, so the activity closes
        // after any response.
        finish()
    }
}
