/*
 * Shows web pages in a WebView behind the "/app/web" route, and answers the page's file-upload
 * requests with an image or file the user picks. The companion builders put the url, title,
 * title-bar flag or POST body into the route extras, and initView reads them back to load the page
 * by GET or POST. When a page asks for a file, the pending callback is kept in mUploadMessage. A
 * permission check and a picker run next, and the picker result (or null) is handed back to that
 * callback. The field is cleared after it is answered, so a later request starts fresh.
 */
package com.teltenia.tttj.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityWebBinding
import com.teltenia.tttj.utils.FileTuUtils
import com.teltenia.tttj.utils.GlideEngine
import com.teltenia.tttj.utils.JsFun
import com.teltenia.tttj.utils.UserManager

import java.io.File

@Route(path = "/app/web")
class WebActivity : BaseActivity<ActivityWebBinding>() {

    companion object {
        fun toThis(url: String, title: String? = null, showTitle: Boolean = true) {
            var url2 = url
            if (url.isNotEmpty()) {
                UserManager.loginBean?.let {
                    val split = if (url.contains("?")) {
                        "&"
                    } else {
                        "?"
                    }
                    url2 = url + split + "token" + "=" + it.token
                }
            }
            ARouter.getInstance()
                .build("/app/web")
                .withString("url", url2)
                .withBoolean("showTitle", showTitle)
                .withString("title", title)
                .navigation()
        }

        /**
         * Opens the page with data sent as a POST body through the data_str extra, and marks it
         * with post_type 1001. No token is appended here, unlike toThis.
         */
        fun toThisYjFk(url: String, data: String, title: String? = null) {
            ARouter.getInstance()
                .build("/app/web")
                .withString("url", url)
                .withString("data_str", data)
                .withInt("post_type", 1001)
                .withString("title", title)
                .navigation()
        }
    }

    /**
     * Read from the post_type extra in initView; it defaults to 0 when the screen was opened
     * through toThis.
     */
    private var postType = 0
    private var url = ""
    var interceptBack = false

    /**
     * The WebView follows the screen's lifecycle, so page activity pauses and resumes with it.
     */
    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.webView.onPause()
    }

    override fun prepareData(bundle: Bundle?) {
    }

    override fun initView() {
        // Scripts in the page reach JsFun as window.Android. The script injected in onPageFinished
        // depends on that exact name.
        mBinding.webView.addJavascriptInterface(JsFun(this), "Android")

        val settings = mBinding.webView.settings
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadWithOverviewMode = true
        mBinding.pageClose.setOnClickListener {
            finish()
        }
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                try {
                    // Returning the default result lets the WebView load http and https links
                    // itself, inside this screen.
                    if (url.startsWith("https://") || url.startsWith("http://")) {
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                    // For weixin links the WebView first steps back in its history, and then the
                    // link is handed to another app below.
                    if (url.startsWith("weixin://") && mBinding.webView.canGoBack()) {
                        mBinding.webView.goBack()
                    }

                    //处理非http开头的url，如打开支付宝或其他app
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // NEW_TASK lets the external app start as its own task, outside this
                    // activity's stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    view!!.context.startActivity(intent)
                    return true
                } catch (e: Exception) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    // Returning false lets the WebView try the url itself when no app can handle
                    // the scheme.
                    return false
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Reads the content attribute of the element with id "lzd" and passes it to
                // window.Android.callbackMeta. This runs after every finished page load.
                val js =
                    "javascript:var element = document.getElementById(" +
                            "\"lzd\");window.Android.callbackMeta(element.getAttribute(\"content\"))"
                mBinding.webView.loadUrl(js)
                mBinding.stateView.showContent()

                // A title containing "http" is taken to be a bare address and is not shown, so the
                // title from the extras stays in place.
                if (view?.title?.contains("http") == true) {
                    return
                }
                mBinding.titleName.text = view?.title
            }
        }

        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.domStorageEnabled = true
        mBinding.webView.settings.pluginState = WebSettings.PluginState.ON
        mBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // The loading state stays visible until onPageFinished calls showContent.
        mBinding.stateView.showLoading()

        postType = intent.getIntExtra("post_type", 0)
        val data = intent.getStringExtra("data_str") ?: ""
        url = intent.getStringExtra("url") ?: ""
        val t = intent.getStringExtra("title")
        // showTitle defaults to true, so the title bar is hidden only when the extra is explicitly
        // false.
        if (!intent.getBooleanExtra("showTitle", true)) {
            mBinding.rlTitle.visibility = View.GONE
        }
        mBinding.titleName.text = t

        // Non-empty data is posted as the request body, encoded as UTF-8 bytes by toByteArray.
        // Otherwise the url is loaded with a plain GET.
        if (!TextUtils.isEmpty(data)) {
            mBinding.webView.postUrl(url, data.toByteArray())
        } else {
            mBinding.webView.loadUrl(url)
        }

        mBinding.webView.webChromeClient = object : WebChromeClient() {

            // This overload waits until both camera and media-image permissions are granted, then
            // opens the system content chooser. Its result comes back through onActivityResult
            // under request code 10001.
            fun openFileChooser(uploadMsg: ValueCallback<Array<Uri>>) {
                XXPermissions.with(this@WebActivity)
                    .permission(Manifest.permission.CAMERA)
                    .permission(Manifest.permission.READ_MEDIA_IMAGES)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            if (!all) {
                                return
                            }
                            if (mUploadMessage != null) {
                                mUploadMessage!!.onReceiveValue(null)
                                mUploadMessage = uploadMsg
                            } else {
                                mUploadMessage = uploadMsg
                            }

                            // 创建内容选择Intent
                            val i = Intent(Intent.ACTION_GET_CONTENT)
                            i.addCategory(Intent.CATEGORY_OPENABLE)
                            i.type = "*/*"
                            // 结果在onActivityResult中处理
                            startActivityForResult(
                                Intent.createChooser(i, "File Chooser"),
                                10001
                            )
                        }

                        override fun onDenied(permissions: List<String>, never: Boolean) {

                        }

                    })
            }

            // A callback still pending from an earlier request is answered with null first, so the
            // page's older chooser is closed before the new callback is stored. Then the image
            // picker flow runs.
            fun openFileChooser(
                uploadMsg: ValueCallback<Array<Uri>>,
                acceptType: String
            ) {
                if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(null)
                }
                mUploadMessage = uploadMsg

                selectPic()
            }

            // android-all shows WebChromeClient's hidden openFileChooser, which the public SDK hides.
            @Suppress("ACCIDENTAL_OVERRIDE")
            fun openFileChooser(
                uploadMsg: ValueCallback<Array<Uri>>,
                acceptType: String,
                capture: String
            ) {
                if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(null)
                }
                mUploadMessage = uploadMsg

                selectPic()
            }

            // Returning true tells the WebView that the app handles the chooser and will call
            // filePathCallback later, through selectPic's flow.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                if (mUploadMessage != null) {
                    mUploadMessage!!.onReceiveValue(null)
                }
                // Callback 后面要用
                mUploadMessage = filePathCallback

                selectPic()

                return true
            }
        }
    }

    /**
     * On a partial grant or a denial, the pending callback is answered with null and cleared. This
     * releases the page's file input, which would otherwise keep waiting.
     */
    private fun selectPic() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .permission(Manifest.permission.READ_MEDIA_IMAGES)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (!all) {
                        mUploadMessage?.onReceiveValue(null)
                        mUploadMessage = null
                        return
                    }
                    selectPic2()
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    mUploadMessage?.onReceiveValue(null)
                    mUploadMessage = null
                }
            })
    }

    private fun selectPic2() {
        val selectorStyle = PictureSelectorStyle()
        val bottomBarStyle = BottomNavBarStyle()
        bottomBarStyle.isCompleteCountTips = false
        bottomBarStyle.bottomPreviewSelectText = ""

        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(true)
            .setSelectorUIStyle(selectorStyle)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result.isNullOrEmpty()) {
                        return
                    }
                    // Single selection mode gives at most one item, so only the first entry is
                    // used.
                    val localMedia = result[0]
                    val uri = Uri.fromFile(File(localMedia.realPath))
                    if (uri != null) {
                        mUploadMessage?.onReceiveValue(arrayOf(uri))
                        mUploadMessage = null
                    }
                }

                // When the user cancels, the page gets null, so its file input can be used again.
                override fun onCancel() {
                    mUploadMessage?.onReceiveValue(null)
                    mUploadMessage = null
                }
            })

        selectorStyle.bottomBarStyle = bottomBarStyle
    }

    override fun initData() {

    }

    override fun initEvent() {

    }

    /**
     * The back key walks back through the WebView's history first, and leaves the activity only
     * when there is no earlier page.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 图片选择回调
     */
    @JvmField
    var mUploadMessage: ValueCallback<Array<Uri>>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Request code 1 with result code 88 makes the page run its global refresh function. This
        // is checked before the chooser handling and does not depend on it.
        if (requestCode == 1 && resultCode == 88) {
            mBinding.webView.loadUrl("javascript:window.refresh();")
        }

        // Only the content chooser started with code 10001 is handled here, and only while a
        // callback is still waiting for an answer.
        if (requestCode != 10001 || mUploadMessage == null) {
            return
        }

        // A cancelled chooser, or a result with no data, gives a null uri. The page is then
        // answered with null.
        val uri = if (intent != null && resultCode == Activity.RESULT_OK) {
            intent.data
        } else {
            null
        }

        if (null == uri) {
            mUploadMessage!!.onReceiveValue(null)
            mUploadMessage = null
            return
        }
        val filePath: String = FileTuUtils.getPath(this, uri)
        if (TextUtils.isEmpty(filePath)) {
            mUploadMessage!!.onReceiveValue(null)
            mUploadMessage = null
            return
        }
        val results = Uri.fromFile(File(filePath))
        mUploadMessage!!.onReceiveValue(arrayOf(results))
        mUploadMessage = null
    }
}
