/*
 * Wraps WeChat, Douyin and Alipay calls behind one object: init builds the shared wxApi client and
 * keeps it registered, and most WeChat methods depend on it, so init must run first. goDkt,
 * goToWxKefu and shareUrl2Wx also create their own client instances, but goDkt still calls hasWx
 * on the shared one. Login and payment only send a request and park the caller's callback in
 * wechatLoginSuccessHandler or wechatPaySuccessHandler; nothing in this object invokes them.
 * Douyin video sharing copies the file into app storage, turns it into a FileProvider URI readable
 * by both Douyin packages, and passes that URI string to the share request.
 */
package com.teltenia.tttj.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.content.FileProvider
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.base.VideoObject
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.aweme.utils.AppUtil
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.teltenia.tttj.R
import com.teltenia.tttj.bean.WxPayBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object OtherUtils {
    /** 抖音lite包名 */
    const val PACKAGE_NAME_DYLITE = "com.ss.android.ugc.aweme.lite"

    /** 抖音包名 */
    const val PACKAGE_NAME_DOUYIN = "com.ss.android.ugc.aweme"

    //联系客服
    const val typeChat = 0

    //分享到朋友圈
    const val typeMoment = 1

    /** 微信开放平台 AppID */
    const val WX_APP_ID = "YOUR_WX_APP_ID"

    /**
     * Set only by init; any method that reads it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var wxApi: IWXAPI

    fun init(context: Context) {
        // The third argument turns on the SDK's signature check; registerApp must follow before
        // requests are sent.
        wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true)
        wxApi.registerApp(WX_APP_ID)
        /** 注册广播接收器 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The overload taking an export flag exists from API 33 (TIRAMISU); the receiver is
            // exported so a broadcast from another app can reach it. Each init call registers one
            // more receiver on the given context and replaces wxApi.
            context.registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // Re-registers the app id with the shared client whenever the refresh
                        // action arrives.
                        wxApi.registerApp(WX_APP_ID)
                    }
                }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"),
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        wxApi.registerApp(WX_APP_ID)
                    }
                }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")
            )
        }
    }

    /** 检测是否安装微信 */
    fun hasWx() =
        wxApi.isWXAppInstalled

    /** 分享视频到抖音 */
    fun shareDouYin(activity: Activity, videoPath: String, title: String) {
        // Unlike goDkt and shareUrl2Wx, this uses the Douyin SDK's own installed check.
        val douYinOpenApi = DouYinOpenApiFactory.create(activity)
        if (!douYinOpenApi.isAppInstalled) {
            ToastUtils.showShort("当前手机未安装抖音")
            return
        }
        val request = Share.Request().apply {
            newShare = true
            mMediaContent = MediaContent().apply {
                // copyFile runs here on the calling thread, copies the whole video and may throw;
                // the list holds the resulting content URI string, not the original path.
                mMediaObject = VideoObject().apply { mVideoPaths = ArrayList<String>().apply { add(copyFile(activity, videoPath)) } }
            }
            shareParam = ShareParam().apply { titleObject = TitleObject().apply { this.title = title } }
        }
        douYinOpenApi.share(request)
    }

    /** 跳转抖音星图小程序 */
    fun goDouYinStar(context: Context) {
        // Same value as PACKAGE_NAME_DOUYIN.
        val dyApp = "com.ss.android.ugc.aweme"
        if (!AppUtil.isAppInstalled(context, dyApp)) {
            ToastUtils.showShort("未安装抖音")
            return
        }
        val null_intent = Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1128://microapp?app_id=DOUYIN_MICROAPP_ID"))
        null_intent.setPackage(dyApp)
        // Null when no activity in that package handles the URI, so an installed Douyin without a
        // handler gets the same toast as a missing one.
        val resolveInfos: ComponentName? = null_intent.resolveActivity(context.packageManager)
        if (resolveInfos != null) {
            context.startActivity(null_intent)
        } else {
            ToastUtils.showShort("未安装抖音")
        }
    }
    /**
     * @param userName 小程序原始id
     * @param path 需要跳转的路径
     */
    fun goDkt(context: Context, userName: String, path: String) {
        // hasWx reads the shared wxApi, so init is required even though a separate client is
        // created below.
        if (!hasWx()) {
            ToastUtils.showShort("当前手机未安装微信")
            return
        }
        // This client is created with the two-argument factory and is not registered here.
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName
        req.path = path
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 可选打开 开发版，体验版和正式版

        wxApi.sendReq(req)
    }
    /** 跳转微信客服 */
    fun goToWxKefu(context: Context) {
        val wxapi = WXAPIFactory.createWXAPI(context, WX_APP_ID)
        // All three settings come from MMKVUtil; "kefu_jump_web" equal to "1" opens kefu_link in a
        // browser, any other value or a missing entry takes the WeChat path.
        val systemConfig = MMKVUtil.findSystemConfig("kefu_jump_web")
        val isWeb = systemConfig?.value == "1"
        wxapi.let { api ->
            MMKVUtil.findSystemConfig("kefu_link")?.value?.let {
                if (isWeb) {
                    val uri = Uri.parse(it)
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else {
                    // 微信客服接口所需的最低微信版本
                    if (api.wxAppSupportAPI >= 671090490) {
                        val req = WXOpenCustomerServiceChat.Req()
                        MMKVUtil.findSystemConfig("kefu_id")?.value?.let { kefuId ->
                            req.corpId = kefuId
                            req.url = it
                            req.toBundle(Bundle())
                            api.sendReq(req)
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the callback from the latest wxLogin call; a later call replaces an earlier one.
     */
    var wechatLoginSuccessHandler: ((String) -> Unit)? = null

    /** 微信登录 */
    fun wxLogin(successHandler: ((String) -> Unit)) {
        if (!hasWx()) {
            ToastUtils.showShort("当前手机未安装微信")
            return
        }
        // Stored before the request goes out, so it is in place by the time a response can arrive.
        wechatLoginSuccessHandler = successHandler
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_sdk_demo_test"
        }
        wxApi.sendReq(req)
    }

    /**
     * No installed or version check here, unlike goToWxKefu; the corp id and URL are fixed in
     * code.
     */
    fun wxCustomerService() {
        val req = WXOpenCustomerServiceChat.Req()
        req.corpId = "YOUR_WECOM_CORP_ID"//客服调用需要企微id
        req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
        wxApi.sendReq(req)
    }




    /**
     * @param wxScene 分享场景，默认为聊天界面
     */
    fun shareUrl2Wx(url: String, title: String, desc: String, pic: Bitmap?, context: Context, wxScene: Int = SendMessageToWX.Req.WXSceneSession) {
        // A fresh client is registered only when WeChat is installed; otherwise the method toasts
        // and returns.
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(context, WX_APP_ID, true)
        if (wxapi.isWXAppInstalled) {
            wxapi.registerApp(WX_APP_ID)
        } else {
            ToastUtils.showShort("当前设备未安装微信")
            return
        }
        val webPage = WXWebpageObject().apply { webpageUrl = url }
        val msg = WXMediaMessage(webPage).apply { this.title = title }
        // Keeps at most the first 1024 characters, e.g. a 1500-character desc is sent as 1024.
        msg.description =if (desc.length>1024) desc.substring(0,1024) else desc
        if (pic!=null){
            // needRecycle is false, so the caller's bitmap stays usable.
            msg.thumbData = bmpToByteArray(pic, false)
        }else{
            // Fallback thumbnail: launcher icon scaled to 150×150, then halved again to 75×75 by
            // the encoder; both the original and the scaled copy end up recycled.
            val thumb = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            val thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true)
            thumb.recycle()
            msg.thumbData = bmpToByteArray(thumbBmp, true)
        }
        val req = SendMessageToWX.Req().apply {
            transaction = System.currentTimeMillis().toString()
            message = msg
            scene = wxScene
        }
        wxapi.sendReq(req)
    }
    /*** bmp转为byteArray
     * @param needRecycle 是否降底内存
     * */
    private fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        var i = 50
        var result = bmpToByteArray(bmp, i)
        Log.d(">>>", "zipBitmap: quality=" + 100 + "   size=" + result.size)
        //微信分享的照片大小不能超过32KB
        while (result.size > 32 * 1024) {
            i = if (i > 10) i - 10 //每次都减少10
            else i - 1 //速度太快会直接降低到 0 , 所以需要减慢递减的速度

            if (i <= 0) {
                Log.e(">>>", "zipBitmap: 失败，很无奈清晰度已经降为0，但压缩的图像依然不符合微信的要求，最后size=" + result.size)
                break
            }
            // Each pass re-encodes from the untouched source bitmap rather than from the previous
            // bytes.
            result = bmpToByteArray(bmp, i)
            Log.d(">>>", "zipBitmap: quality=" + i + "   size=" + result.size)
        }
        if (needRecycle) {
            bmp.recycle()
        }
        return result
    }

    fun bmpToByteArray(bmp: Bitmap, quality: Int): ByteArray {
        // The output is half the source size in RGB_565. A 300×300 source gives a 150×150 bitmap,
        // filled with the whole source scaled down.
        val bitmap = Bitmap.createBitmap((bmp.width*0.5).toInt(),(bmp.height*0.5).toInt(), Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        do {
            // Maps the whole source rectangle onto the half-size target, so the output is a scaled
            // copy, not a crop.
            canvas.drawBitmap(bmp, Rect(0, 0, bmp.width, bmp.height), Rect(0, 0, (bmp.width * 0.5).toInt(), (bmp.height * 0.5).toInt()), null)
            val output = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
            // Recycles only the halved copy; the source bmp is left to the caller.
            bitmap.recycle()
            val result = output.toByteArray()
            try {
                output.close()
                return result
            } catch (e: Exception) {
            }
        } while (true)



    }



    fun sharePic(bitmap : Bitmap, type: Int, title: String) {
        // A supported API level of 0 or less is treated as WeChat not installed.
        if (wxApi.wxAppSupportAPI<=0){
            ToastUtils.showShort("当前手机未安装微信App")
            return
        }
        val msg = WXMediaMessage()
        val bos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
        val imageObject = WXImageObject(bitmap)
        msg.mediaObject = imageObject
        msg.description = title
        msg.title = title
        val req = SendMessageToWX.Req().apply { transaction = System.currentTimeMillis().toString() }

        // Any type other than typeChat or typeMoment leaves req.scene unset.
        when (type) {
            typeChat ->req.scene= SendMessageToWX.Req.WXSceneSession
            typeMoment ->req.scene= SendMessageToWX.Req.WXSceneTimeline
        }
        req.message = msg
        // The caller's bitmap is recycled before sending and must not be drawn or reused
        // afterwards.
        bitmap.recycle()
        wxApi.sendReq(req)
    }

    fun shareLink(url: String, type: Int, title: String, context: Context){
        if (wxApi.wxAppSupportAPI<=0){
            ToastUtils.showShort("当前手机未安装微信App")
            return
        }
        val msg = WXMediaMessage()
        val webpageObject = WXWebpageObject().apply { webpageUrl = url }
        msg.mediaObject = webpageObject
        // Fixed description; only the url, title and scene vary per call.
        msg.description = "海量素材，创作视频，视频剪同款，带货变现尽在创作秀App"
        msg.title = title
        val req = SendMessageToWX.Req().apply { transaction = System.currentTimeMillis().toString() }
        when (type) {
            typeChat ->req.scene= SendMessageToWX.Req.WXSceneSession
            typeMoment ->req.scene= SendMessageToWX.Req.WXSceneTimeline
        }
        // The full-size launcher icon goes straight to setThumbImage, without the 32 KB
        // compression loop used by shareUrl2Wx.
        val thumbBmp = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
        req.apply {
            message = msg
            message.setThumbImage(thumbBmp)
        }

        wxApi.sendReq(req)
    }

    var wechatPaySuccessHandler: (()->Unit)? = null
    fun wxPay(pay :WxPayBean?, successHandler :()->Unit){
        // A null order shows the failure toast before the installed check runs.
        pay ?: run {
            ToastUtils.showShort("下单失败")
            return
        }
        if (wxApi.wxAppSupportAPI<=0){
            ToastUtils.showShort("当前手机未安装微信App")
            return
        }

        // Each PayReq field is copied as is from the server order; packageX fills packageValue.
        val req = PayReq().apply {
            appId = pay.appid
            partnerId = pay.partnerid
            prepayId = pay.prepayid
            packageValue = pay.packageX
            nonceStr = pay.noncestr
            timeStamp = pay.timestamp
            sign = pay.sign
        }
        // Set only once both checks pass, replacing any earlier handler.
        wechatPaySuccessHandler=successHandler
        wxApi.sendReq(req)
    }

//    AlipaySDK
    fun aliPay(activity : Activity, orderInfo: String, onPayCallback :(status: String, memo: String)->Unit){
        // payV2 blocks until the payment flow ends, so it runs on a new thread and the result is
        // posted back with runOnUiThread.
        val runnable = Runnable {
//        构造PayTask 对象
            val alipay = PayTask(activity)
            alipay.showLoading();
//        调用支付接口获取支付结果
            val result = alipay.payV2(orderInfo, true)
            // If resultStatus is missing, the loading view stays up and no callback fires; if memo
            // is missing, the callback is skipped too.
            result["resultStatus"]?.let { code ->
                alipay.dismissLoading()
                activity.runOnUiThread { result["memo"]?.let{ onPayCallback(code, it) } }
            }
        }
//    必须异步调用
        Thread(runnable).start()
    }


    /**拷贝单个文件到指定的目录下，不检查源文件是否存在*/
    fun copyFile(context: Context, path: String): String {
        //获取拓展名
        val str = path.split('.')
        require(str.isNotEmpty()) { "读取拓展名错误" }
        // Takes the text after the last dot, e.g. "/sdcard/a.MP4" gives "MP4"; a path ending in
        // "." gives an empty string, which fails the next check.
        val extensionName: String = str.last().trim()
        require(extensionName.isNotEmpty()) { "无效的拓展名$extensionName" }

        // Creates the folder under filesDir with a non-recursive mkdir, which is enough because
        // filesDir itself exists.
        val sharePath = File(context.filesDir, "/newMedia").apply {
            if (!this.exists()) this.mkdir()
        }
        // Always named with the current millisecond and ".mp4", whatever the source extension; two
        // copies in the same millisecond share one file.
        val newMediaFile = File(sharePath, "${System.currentTimeMillis()}.mp4").apply {
            createNewFile()
        }
        // A missing source path throws FileNotFoundException here, after the empty target file has
        // been created.
        FileInputStream(path).use { input ->
            FileOutputStream(newMediaFile).use { output ->
                input.copyTo(output)
            }
        }
        // Returns a content URI string, not a file path.
        return shareWithProvider(context, newMediaFile)
    }


    /** 通过FileProvider获取uri，并授权给抖音读取 */
    private fun shareWithProvider(context: Context?, file: File): String {
        // A null context gives an empty string instead of throwing.
        return context?.let {
            // The authority "<packageName>.fileProvider" must match a provider declared for this
            // app, or getUriForFile throws.
            FileProvider.getUriForFile(it, "${it.packageName}.fileProvider", file).apply {
                // Read access is granted to both the lite and the regular Douyin package, since
                // either may handle the share.
                it.grantUriPermission(PACKAGE_NAME_DYLITE, this, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                it.grantUriPermission(PACKAGE_NAME_DOUYIN, this, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }?.toString().orEmpty()
    }

    fun jumpDouyinSplash(activity: Activity) {
        // No package is set, so any app that handles this scheme may resolve it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1128://oweme/detail"))
        val resolveActivity = intent.resolveActivity(activity.packageManager)
        // When nothing resolves, the method returns without a toast; the catch covers only a
        // failed start.
        if (resolveActivity != null) {
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showShort("打开抖音失败")
            }
        }
    }

}
