/*
 * Entry screen for removing subtitles from a video. It checks VIP status and the point balance,
 * takes a video from a URL dialog or from the gallery, and sends its URL to the view model.
 * Gallery picks are uploaded first, and both paths end in removeSubtitle. Each import sets
 * canceled to false, and the cancel button sets it to true. removeSubtitle drops the request while
 * the flag is set. The point cost and the user's own points are each read once, in initView.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityRemoveSubtitlesEntranceBinding
import com.teltenia.tttj.ui.dialog.LoadingPlusDialog
import com.teltenia.tttj.ui.dialog.PointNotEnoughDialog
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.ui.dialog.UrlImportDialog
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.selectVideo
import com.teltenia.tttj.utils.upload
import com.teltenia.tttj.viewmodel.DouyinViewModel
import kotlinx.coroutines.Job

/**
 * 视频去除字幕 入口
 * */
class RemoveSubtitlesEntranceActivity : BaseActivity<ActivityRemoveSubtitlesEntranceBinding>() {
    private val douyinViewModel: DouyinViewModel by viewModels()
    var canceled = false //是否取消上传

    /**
     * 消耗的积分
     * */
    private var expendPoint = 0

    /**
     * 自己的积分
     * */
    private var myPoint = 0

    private var currentPosition = 0


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView() {
        // The cost comes from MMKVUtil, and the bottom point bar appears only when the cost is
        // above zero.
        expendPoint = MMKVUtil.getWhzmPoint()
        if (expendPoint > 0) {
            mBinding.pointBottomRl.visibility = View.VISIBLE
            mBinding.pointTv.setText("$expendPoint")
        }
        // The balance is read only here, because onResume only calls super. Later checks use the
        // value from when the screen was created.
        getMyPoints()
        mBinding.titleView.rightTv.apply {
            setTextColor(Color.parseColor("#EDEDED"))
            textSize = 14f
            setOnClickListener {
                FeatureWorkActivity.launch(this@RemoveSubtitlesEntranceActivity, FeatureWorkActivity.WorkType.REMOVE_SUBTITLES)
            }
        }
    }

    override fun initData() {
    }

    override fun prepareData(bundle: Bundle?) {

    }

    override fun includeTopBar(): Boolean {
        return false
    }

    override fun onSetupTopBar(top: Int) {
        super.onSetupTopBar(top)
        // includeTopBar returns false, so the status-bar inset passed as top becomes the title
        // view's top margin.
        mBinding.titleView.layoutParams = (mBinding.titleView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(leftMargin, top, rightMargin, bottomMargin)
        }
    }

    override fun statusLight(): Boolean {
        return true
    }

    override fun initEvent() {

        mBinding.urlImportTv.setOnClickListener {
            if (!UserManager.isVip()) {
                RechargeDialog.showNow{

                }
                return@setOnClickListener
            }
            // checkPoints returns true after it has shown the shortfall dialog, which ends the
            // click.
            if (checkPoints()) return@setOnClickListener
            UrlImportDialog.show(launchMode = 2) {
                canceled = false
                removeSubtitle(it)
            }
        }
        mBinding.photoImportTv.setOnClickListener {
            if (!UserManager.isVip()) {
                RechargeDialog.showNow{

                }
                return@setOnClickListener
            }
            if (checkPoints()) return@setOnClickListener
            selectVideo(this) {
                canceled = false
                // The loading dialog opens 500 ms later on the main looper. The upload callback
                // passes its result to removeSubtitle as the URL.
                Handler(Looper.getMainLooper()).postDelayed({
                    LoadingPlusDialog.show()
                }, 500)
                upload(it, this) {
                    removeSubtitle(it)
                }
            }
        }
        mBinding.cancelTv.setOnClickListener {
            mBinding.loadingLayout.visibility = View.GONE
            canceled = true
            // This cancels every child job of the lifecycleScope's Job. Any callback that still
            // reaches removeSubtitle is stopped there by the flag.
            lifecycleScope.coroutineContext[Job.Key]?.children?.forEach { child ->
                child.cancel()
            }
        }
    }

    private fun getMyPoints() {
        UserManager.currentUser?.let {
            // With no current user, myPoint stays 0.
            myPoint = it.integral + it.temporaryIntegral
        }
    }

    fun checkPoints(): Boolean {
        // Example: integral 30 plus temporaryIntegral 5 gives 35. With a cost of 40, 35 < 40, so
        // the dialog shows and the action is blocked.
        if (myPoint < expendPoint) {
            PointNotEnoughDialog.show(this, expendPoint) {
                PointActivity.launch(this)
            }
            return true
        }
        return false
    }

    /**
     * 提交任务
     * */
    private fun removeSubtitle(url: String) {
        // This drops the request if the user pressed cancel during the upload.
        if (canceled) return
        mBinding.loadingLayout.visibility = View.GONE
        launch(this) {
            douyinViewModel.removeSubtitle(url)
                .onSuccess {
                    // On success, the loading dialog is hidden and the work list opens. finish
                    // removes this screen, so back does not return to it.
                    LoadingPlusDialog.hide()
                    FeatureWorkActivity.launch(this@RemoveSubtitlesEntranceActivity, FeatureWorkActivity.WorkType.REMOVE_SUBTITLES)
                    finish()
                }.onFailed { code, msg ->
                    ToastUtils.showShort(msg)
                    LoadingPlusDialog.hide()
                }
        }
    }

    companion object {
        fun launch(context: Context) {
            // A user who is not logged in is sent to login, and this screen is not started.
            if (!UserManager.isLogin()){
                UserManager.toLogin(context)
                return
            }
            val intent = Intent(context, RemoveSubtitlesEntranceActivity::class.java)
            context.startActivity(intent)
        }
    }
}
