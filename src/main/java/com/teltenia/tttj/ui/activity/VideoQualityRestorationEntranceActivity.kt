/*
 * Lets a logged-in user submit a video for quality restoration, either from a URL or by picking a
 * local video that is uploaded first. initView reads the per-job cost from MMKVUtil.hzxfPoint and
 * the user's balance. Each import button then checks VIP status before points. Both paths end in
 * videoQualityRestoration, which calls DouyinViewModel and, on success, opens the
 * quality-restoration work list and closes this screen. The cancel button and the import callbacks
 * share the canceled flag, which stops a late upload from starting a job.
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
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.databinding.ActivityVideoQualityRestorationBinding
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
 * 画质修复入口
 */
class VideoQualityRestorationEntranceActivity : BaseActivity<ActivityVideoQualityRestorationBinding>() {

    /**
     * Set by the cancel button and cleared when a new import is chosen; videoQualityRestoration
     * returns early while it is true.
     */
    var canceled = false
    /**
     * Cost of one job; with 0 the cost row stays hidden.
     */
    private var expendPoint = 0
    /**
     * Read once in initView and not refreshed afterwards; stays 0 when there is no current user.
     */
    private var myPoint = 0
    private val douyinViewModel: DouyinViewModel by viewModels()
    private val configViewModel: ConfigViewModel by applicationViewModels()

    companion object {
        // A user who is not logged in is sent to login instead of this screen.
        fun launch(context: Context) {
            if (!UserManager.isLogin()) {
                UserManager.toLogin(context)
            } else {
                context.startActivity(Intent(context, VideoQualityRestorationEntranceActivity::class.java))
            }
        }
    }

    override fun prepareData(savedInstanceState: Bundle?) {
    }

    override fun initView() {
        expendPoint = MMKVUtil.hzxfPoint
        if (expendPoint > 0) {
            mBinding.pointBottomRl.visibility = View.VISIBLE
            mBinding.pointTv.text = expendPoint.toString()
        }
        getMyPoints()
        // The refresh result is ignored here; only the call is made.
        configViewModel.refreshOSSData {
        }

        mBinding.titleView.rightTv.run {
            setTextColor(Color.parseColor("#EDEDED"))
            textSize = 14f
            setBackgroundResource(R.drawable.corner_20_black_40)
            // The title bar's right button opens the existing restoration works.
            setOnClickListener {
                FeatureWorkActivity.launch(this@VideoQualityRestorationEntranceActivity, FeatureWorkActivity.WorkType.QUALITY_RESTORATION)
            }
        }
    }

    override fun initData() {
    }

    override fun initEvent() {
        mBinding.apply {
            urlImportTv.setOnClickListener {
                // VIP is checked before points, so a non-VIP user sees the recharge dialog even
                // with enough points.
                if (!UserManager.isVip()) {
                    RechargeDialog.showNow {  }
                    return@setOnClickListener
                }
                // checkPoints returns true when it has blocked the action and shown its own
                // dialog.
                if (checkPoints()) return@setOnClickListener
                UrlImportDialog.show(launchMode = 2) {
                    canceled = false
                    videoQualityRestoration(it)
                }
            }
            photoImportTv.setOnClickListener {
                if (!UserManager.isVip()) {
                    RechargeDialog.showNow {  }
                    return@setOnClickListener
                }
                if (checkPoints()) return@setOnClickListener
                selectVideo(this@VideoQualityRestorationEntranceActivity) {
                    canceled = false
                    // The loading dialog appears 500 ms after selection and covers the upload; the
                    // success and failure branches of videoQualityRestoration hide it.
                    Handler(Looper.getMainLooper()).postDelayed({
                        LoadingPlusDialog.show()
                    }, 500L)
                    upload(it, this@VideoQualityRestorationEntranceActivity) {
                        videoQualityRestoration(it)
                    }
                }
            }
            cancelTv.setOnClickListener {
                loadingLayout.visibility = View.GONE
                canceled = true
                // Cancels every child coroutine of lifecycleScope, but the scope itself stays
                // active, so later imports can still launch.
                lifecycleScope.coroutineContext[Job.Key]?.children?.forEach { it.cancel() }
            }
        }
    }

    private fun getMyPoints() {
        UserManager.currentUser?.let {
            myPoint = it.integral + it.temporaryIntegral
        }
    }

    fun checkPoints(): Boolean {
        // Example: a cost of 10 with a balance of 8 shows the dialog, whose action opens
        // PointActivity, and returns true.
        if (myPoint < expendPoint) {
            PointNotEnoughDialog.show(this, expendPoint) {
                PointActivity.launch(this)
            }
            return true
        }
        return false
    }

    fun videoQualityRestoration(url: String) {
        if (canceled) return
        mBinding.loadingLayout.visibility = View.GONE
        launch(this) {
            douyinViewModel.videoQualityRestoration(url)
                .onSuccess {
                    LoadingPlusDialog.hide()
                    FeatureWorkActivity.launch(this@VideoQualityRestorationEntranceActivity, FeatureWorkActivity.WorkType.QUALITY_RESTORATION)
                    // Finishing means Back from the work list does not return to this entry
                    // screen.
                    finish()
                }
                .onFailed { _, msg ->
                    LoadingPlusDialog.hide()
                    ToastUtils.showShort(msg)
                }
        }
    }

    override fun onSetupTopBar(topBarHeight: Int) {
        super.onSetupTopBar(topBarHeight)
        // Because includeTopBar returns false, the title view is pushed below the status area by
        // hand using the given height.
        mBinding.titleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = topBarHeight
        }
    }

    override fun includeTopBar(): Boolean {
        return false
    }

    override fun statusLight(): Boolean {
        return true
    }

}
