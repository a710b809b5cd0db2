/*
 * Takes a video link that the user typed or pasted and sends it to DouyinViewModel for parsing
 * while a loading indicator shows. If the download flag is set, the parsed url is passed through
 * download(). The dialog then closes and the final string goes to the caller's listener. Callers
 * use show(), which stores the flag and launch mode in arguments, attaches the listener and shows
 * the dialog at once. Empty input, a failed parse or an empty result each shows a toast and leaves
 * the dialog open.
 */
package com.teltenia.tttj.ui.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.base.BaseDataBindingDialog
import com.teltenia.tttj.databinding.DialogUrlImportBinding
import com.teltenia.tttj.utils.download
import com.teltenia.tttj.utils.isSuccess
import com.teltenia.tttj.utils.launchPlusLoading
import com.teltenia.tttj.utils.launchPlusLoadingOnlyShow
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.setOnSafeClickListener
import com.teltenia.tttj.viewmodel.DouyinViewModel

class UrlImportDialog : BaseDataBindingDialog<DialogUrlImportBinding>() {

    companion object {
        private const val DOWNLOAD_KEY = "DOWNLOAD_KEY"
        private const val LAUNCH_MODE = "LAUNCH_MODE"
        /**
         * Arguments are set before showNow(), so the lazy fields below read them on first use. The
         * listener is kept only on this instance, not in the Bundle.
         */
        fun show(download: Boolean = false, launchMode: Int = 1, successListener: (String) -> Unit) {
            val urlImportDialog = UrlImportDialog()
            urlImportDialog.arguments = Bundle().also {
                it.putBoolean(DOWNLOAD_KEY, download)
                it.putInt(LAUNCH_MODE, launchMode)
            }
            urlImportDialog.successListener = successListener
            urlImportDialog.showNow()
        }
    }

    private var successListener: ((String) -> Unit)? = null
    private val needDownload by lazy {
        // Read once. Falls back to false when the dialog has no arguments.
        arguments?.getBoolean(DOWNLOAD_KEY) ?: false
    }
    private val launchMode by lazy {
        // The fallback 2 applies only when arguments are null. A Bundle without the key gives 0
        // from getInt, and 0, like 2, takes the else branch below.
        arguments?.getInt(LAUNCH_MODE) ?: 2
    }

    private val douyinViewModel by viewModels<DouyinViewModel>()

    override fun initView() {
        mBinding.startTv.setOnSafeClickListener {
            val contentStr = mBinding.contentEt.text.toString()
            if (contentStr.isEmpty()) {
                ToastUtils.showShort("请输入视频链接")
                return@setOnSafeClickListener
            }
            // Mode 1 uses launchPlusLoading. Any other value uses launchPlusLoadingOnlyShow, and
            // that branch hides LoadingPlusDialog itself on each failure path.
            if (launchMode == 1) {
                launchPlusLoading {
                    val parseResult = douyinViewModel.parseDouyinUrl(contentStr).onFailed { _, _ ->
                        ToastUtils.showShort("任务提交失败")
                    }
                    // Stops on a null or unsuccessful result. The onFailed handler has already
                    // shown its toast.
                    if (parseResult == null || !parseResult.isSuccess()) return@launchPlusLoading
                    // Assumes a successful result always carries data.
                    var downloadUrl = parseResult.data!!.url
                    if (needDownload) downloadUrl = downloadUrl.download()
                    if (downloadUrl.isEmpty()) {
                        ToastUtils.showShort("短剧解析失败")
                        return@launchPlusLoading
                    }
                    // Switches to the UI thread. The dialog is dismissed before the listener
                    // receives the url.
                    ThreadUtils.runOnUiThread {
                        dismissAllowingStateLoss()
                        successListener?.invoke(downloadUrl)
                    }
                }
            } else {
                launchPlusLoadingOnlyShow {
                    val parseResult = douyinViewModel.parseDouyinUrl(contentStr).onFailed { _, _ ->
                        LoadingPlusDialog.hide()
                        ToastUtils.showShort("任务提交失败")
                    }
                    if (parseResult == null || !parseResult.isSuccess()) return@launchPlusLoadingOnlyShow
                    var downloadUrl = parseResult.data!!.url
                    if (needDownload) downloadUrl = downloadUrl.download()
                    if (downloadUrl.isEmpty()) {
                        LoadingPlusDialog.hide()
                        ToastUtils.showShort("短剧解析失败")
                        return@launchPlusLoadingOnlyShow
                    }
                    ThreadUtils.runOnUiThread {
                        dismissAllowingStateLoss()
                        successListener?.invoke(downloadUrl)
                    }
                }
            }

        }
        mBinding.pasteTv.setOnClickListener {
            // Replaces any text already in the field with the clipboard contents.
            mBinding.contentEt.setText(ClipboardUtils.getText())
        }
        mBinding.cancelTv.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun getWidthRatio(): Float {
        // The dialog width is 90% of the ratio base defined in BaseDataBindingDialog.
        return 0.9f
    }
}
