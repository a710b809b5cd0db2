/*
 * Entrance screen for video splitting: it admits only logged-in users, then gates each import
 * behind VIP status and a point check. initView reads the per-use cost from MMKVUtil and the
 * user's balance, and initEvent wires the buttons. A video arrives either as a pasted URL or as a
 * picked local file that is uploaded first. Both paths end in videoSplit, which submits the URL
 * and, on success, opens the video-split work list and closes this screen. The canceled flag is
 * shared state: each new import clears it, and the cancel button sets it.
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
import com.teltenia.tttj.databinding.ActivityVideoSplitEntranceBinding
import com.teltenia.tttj.ui.dialog.LoadingPlusDialog
import com.teltenia.tttj.ui.dialog.PointNotEnoughDialog
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.ui.dialog.UrlImportDialog
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.applicationViewModels
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.onFailed
import com.teltenia.tttj.utils.onSuccess
import com.teltenia.tttj.utils.selectVideo
import com.teltenia.tttj.utils.upload
import com.teltenia.tttj.viewmodel.ConfigViewModel
import com.teltenia.tttj.viewmodel.DouyinViewModel
import kotlinx.coroutines.Job

/**
 * 视频拆分分镜-入口
 *
 */
class VideoSplitSceneEntranceActivity : BaseActivity<ActivityVideoSplitEntranceBinding>() {

    companion object {
        /**
         * Users who are not logged in are sent to login and this screen is not started.
         */
        fun launch(context: Context) {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(context)
                return
            }
            context.startActivity(Intent(context, VideoSplitSceneEntranceActivity::class.java))
        }
    }

    /**
     * Checked at the start of videoSplit, so a split requested after the user pressed cancel does
     * nothing.
     */
    var canceled = false
    private val douyinViewModel: DouyinViewModel by viewModels()
    private val configViewModel: ConfigViewModel by applicationViewModels()

    /**
     * Balance snapshot taken once in initView; it stays 0 when there is no current user.
     */
    private var myPoint = 0
    /**
     * Cost per split; a value of 0 or less keeps the point row hidden.
     */
    private var expendPoint = 0
    override fun prepareData(bundle: Bundle?) {

    }

    override fun initView() {
        expendPoint = MMKVUtil.jqfjPoint
        if (expendPoint > 0) {
            mBinding.pointBottomRl.visibility = View.VISIBLE
            mBinding.pointTv.text = expendPoint.toString()
        }
        getMyPoints()
        configViewModel.refreshOSSData {

        }
        mBinding.titleView.rightTv.apply {
            setTextColor(Color.parseColor("#EDEDED"))
            textSize = 14f
            setOnClickListener {
                FeatureWorkActivity.launch(this@VideoSplitSceneEntranceActivity, FeatureWorkActivity.WorkType.VIDEO_SPLIT)
            }
        }
    }

    override fun initEvent() {
        mBinding.urlImportTv.setOnClickListener {
            if (!UserManager.isVip()) {
                // VIP is checked before points, so non-VIP users see the recharge dialog even when
                // their balance is enough.
                RechargeDialog.showNow {

                }
                return@setOnClickListener
            }
            // checkPoints returns true when the user lacks points, which aborts the import.
            if (checkPoints()) return@setOnClickListener
            UrlImportDialog.show(launchMode = 2) {
                canceled = false
                videoSplit(it)
            }
        }

        mBinding.photoImportTv.setOnClickListener {
            if (!UserManager.isVip()) {
                RechargeDialog.showNow {

                }
                return@setOnClickListener
            }
            if (checkPoints()) return@setOnClickListener
            selectVideo(this) { files ->
                canceled = false
                // The loading dialog appears 500 ms later on the main thread; videoSplit hides it
                // on both success and failure.
                Handler(Looper.getMainLooper()).postDelayed({
                    LoadingPlusDialog.show()
                }, 500)
                // Local files become a remote URL before splitting, so the URL and file paths
                // share videoSplit.
                upload(files, this) { url ->
                    videoSplit(url)
                }
            }
        }

        mBinding.cancelTv.setOnClickListener {
            mBinding.loadingLayout.visibility = View.GONE
            canceled = true
            // Cancels only the child jobs of the lifecycle scope, not the scope itself, so later
            // imports can still launch.
            val parent = lifecycleScope.coroutineContext[Job]
            parent?.children?.forEach {
                it.cancel()
            }
        }
    }

    private fun getMyPoints() {
        UserManager.currentUser?.let {
            // Both point kinds count toward the balance.
            myPoint = it.integral + it.temporaryIntegral
        }
    }

    /**
     * Example: cost 10 and balance 8 give 8 < 10, so the shortage dialog is shown and true is
     * returned; a balance of 10 returns false.
     */
    fun checkPoints(): Boolean {
        return if (myPoint < expendPoint) {
            PointNotEnoughDialog.show(this@VideoSplitSceneEntranceActivity, expendPoint) {
                PointActivity.launch(this@VideoSplitSceneEntranceActivity)
            }
            true
        } else {
            false
        }
    }

    override fun onSetupTopBar(top: Int) {
        super.onSetupTopBar(top)
        (mBinding.titleView.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.setMargins(it.leftMargin, top, it.rightMargin, it.bottomMargin)
            mBinding.titleView.layoutParams = it
        }
    }

    override fun initData() {

    }

    override fun includeTopBar(): Boolean = false

    override fun statusLight(): Boolean = true
    internal fun videoSplit(url: String) {
        if (canceled) return
        launch {
            // Failure hides loading and toasts the server message while staying on this screen, so
            // the user can retry.
            douyinViewModel.videoSplit(url).onSuccess {
                LoadingPlusDialog.hide()
                FeatureWorkActivity.launch(
                    this@VideoSplitSceneEntranceActivity,
                    FeatureWorkActivity.WorkType.VIDEO_SPLIT
                )
                finish()
            }.onFailed { _, msg ->
                LoadingPlusDialog.hide()
                ToastUtils.showShort(msg)
            }
        }
    }
}
