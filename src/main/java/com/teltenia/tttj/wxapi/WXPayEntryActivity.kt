/*
 * Handles the WeChat SDK callbacks, mainly pay results. The intent flow is the same as for login:
 * onCreate and onNewIntent pass the intent to the IWXAPI, which then calls onReq or onResp. onResp
 * first branches on the response type. A successful payment calls and clears the pay handler
 * stored in OtherUtils, while a cancelled or failed payment shows a toast. Auth, share and type 37
 * responses only close the activity. Every path ends with finish and overridePendingTransition(0,
 * 0), so the activity leaves without an exit animation.
 */
package com.teltenia.tttj.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Window
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.utils.OtherUtils
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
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
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) {
        // When baseReq is null, the type is null and matches no branch.
        when (baseReq?.type) {
            ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX -> {
                val isShowMessage = baseReq is ShowMessageFromWX.Req
            }
        }
    }

    private fun handleReq(extInfo: String) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Logs the type and errCode of every response before any branching.
        Log.e("TAG", "微信回调onResp: 支付" + resp.type + "====" + resp.errCode)
        when (resp.type) {
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> { // 成功
                        // As with login, the pay handler is called once and then set to null, so a
                        // duplicate success reply cannot trigger it again.
                        OtherUtils.wechatPaySuccessHandler?.invoke()
                        OtherUtils.wechatPaySuccessHandler = null
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> { //用户取消
                        ToastUtils.showShort("取消支付")
                    }
                    else -> {
                        // Any errCode other than OK or cancel ends up here, and its number is
                        // shown to the user.
                        ToastUtils.showShort("支付失败，请联系客服:" + resp.errCode)
                    }
                }
            }
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // The cast is valid because this branch is entered only when the type is
                // COMMAND_SENDAUTH.
                val code = (resp as SendAuth.Resp).code
                finish()
                // Passing 0 for both animations straight after finish removes the exit transition.
                overridePendingTransition(0, 0)
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                ToastUtils.showShort("分享成功")
                finish()
                overridePendingTransition(0, 0)
            }
            37 -> {
                finish()
                overridePendingTransition(0, 0)
            }
        }
        // This runs after every branch, including unmatched types, so the activity closes for any
        // response.
        finish()
        overridePendingTransition(0, 0)
    }
}
