/*
 * Plays one video file in a loop through the Huawei video editor SDK and offers saving it, sharing
 * it to Douyin or opening a linked page. Two launch overloads pack the video path, plus either a
 * feature work bean with guide flags or a template bean, into the intent, and lazy properties read
 * them back. initView builds a one-lane timeline from the path and starts playback. The
 * PlayCallback methods keep the time label, seek bar and play icon in step and restart from zero
 * when playback finishes. In guide mode, back is blocked and the save or share buttons detour
 * through guideLogin unless the user is a VIP.
 */
package com.teltenia.tttj.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import com.blankj.utilcode.util.ToastUtils
import com.huawei.hms.videoeditor.sdk.HVETimeLine
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor
import com.huawei.hms.videoeditor.sdk.lane.HVEVideoLane
import com.luck.picture.lib.thread.PictureThreadUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.FeatureWorkBean
import com.teltenia.tttj.bean.TemplateBean
import com.teltenia.tttj.databinding.ActivityWorkPreviewBinding
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.OtherUtils
import com.teltenia.tttj.utils.TimeUtils
import com.teltenia.tttj.utils.UserManager
import com.teltenia.tttj.utils.VideoUtils
import com.teltenia.tttj.utils.delay
import com.teltenia.tttj.utils.getDpToPx
import com.teltenia.tttj.utils.loadImage
import com.teltenia.tttj.utils.log
import java.io.File
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Registers itself as the editor's PlayCallback, and each callback that touches views posts that
 * work to the UI thread.
 */
class WorkPreviewActivity : BaseActivity<ActivityWorkPreviewBinding>(), HuaweiVideoEditor.PlayCallback {

    companion object {
        private const val WORK_BEAN_KEY = "WORK_BEAN_KEY"
        private const val TEMPLATE_BEAN_KEY = "TEMPLATE_BEAN_KEY"
        private const val VIDEO_PATH_KEY = "VIDEO_PATH_KEY"
        private const val GUIDE_KEY = "GUIDE_KEY"
        private const val TRY_USE_KEY = "TRY_USE_KEY"

        /**
         * featureWorkBean may be null, and initData then hides the product panel and the
         * popular-publish button; guide turns on the guided flow.
         */
        fun launch(
            context: Context,
            videoPath: String,
            featureWorkBean: FeatureWorkBean? = null,
            guide: Boolean = false,
            tryUse: Boolean = false
        ) {
            context.startActivity(Intent(context, WorkPreviewActivity::class.java).apply {
                putExtra(WORK_BEAN_KEY, featureWorkBean)
                putExtra(VIDEO_PATH_KEY, videoPath)
                putExtra(GUIDE_KEY, guide)
                putExtra(TRY_USE_KEY, tryUse)
            })
        }

        /**
         * Sets no guide flag, so isGuide reads false; a non-null templateBean is what makes
         * initView show the use-template button.
         */
        fun launch(
            context: Context,
            videoPath: String,
            templateBean: TemplateBean
        ) {
            context.startActivity(Intent(context, WorkPreviewActivity::class.java).apply {
                putExtra(TEMPLATE_BEAN_KEY, templateBean)
                putExtra(VIDEO_PATH_KEY, videoPath)
            })
        }
    }

    override fun statusLight(): Boolean = true

    override fun includeTopBar(): Boolean = false

    override fun prepareData(data: Bundle?) {}

    private val workBean: FeatureWorkBean? by lazy {
        // API 33 and later use the typed getParcelableExtra; older versions fall back to the
        // untyped overload. The result is null when the launch carried no bean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(WORK_BEAN_KEY, FeatureWorkBean::class.java)
        } else {
            intent?.getParcelableExtra(WORK_BEAN_KEY)
        }
    }

    private val templateBean: TemplateBean? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra(TEMPLATE_BEAN_KEY, TemplateBean::class.java)
        } else {
            intent?.getParcelableExtra(TEMPLATE_BEAN_KEY)
        }
    }

    /**
     * A missing path becomes an empty string, which is passed unchanged to appendVideoAsset and
     * File.
     */
    private val videoPath: String by lazy { intent.getStringExtra(VIDEO_PATH_KEY) ?: "" }
    private val isGuide: Boolean by lazy { intent.getBooleanExtra(GUIDE_KEY, false) }
    private val isTryUse: Boolean by lazy { intent.getBooleanExtra(TRY_USE_KEY, false) }

    /**
     * Created on first access in initView and stopped in onDestroy; the first touch of videoLane
     * creates the editor and its timeline and appends exactly one lane, because each step is lazy.
     */
    private val videoEditor: HuaweiVideoEditor by lazy { HuaweiVideoEditor.create(this).apply { initEnvironment() } }
    private val timeLine: HVETimeLine by lazy { videoEditor.timeLine }
    private val videoLane: HVEVideoLane by lazy { timeLine.appendVideoLane() }

    /**
     * True from touch start until a posted task after release, so onPlayProgress does not move the
     * thumb while the user drags.
     */
    private var seekBarDragging = false
    /**
     * Set by guideLogin so the delayed prompt in initView does not open a second time if a button
     * already triggered it.
     */
    private var showLogin = false

    /**
     * Enabled with an empty handler, so back presses are swallowed; it is registered only in guide
     * mode and disabled by guideLogin once the user is logged in.
     */
    private val backCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 引导流程中屏蔽返回键
            }
        }
    }

    override fun initView() {
        // The asset must be appended before timeLine.duration is read, or the seek bar max would
        // not cover the clip; the max uses the same timestamp units that seeking and
        // onPlayProgress use.
        videoLane.appendVideoAsset(videoPath)

        videoEditor.setDisplay(mBinding.previewLayout)
        mBinding.seekBar.max = timeLine.duration.toInt()
        videoEditor.setPlayCallback(this@WorkPreviewActivity)
        // Playback starts inside the seek completion callback, so it begins at position 0 once the
        // seek has finished.
        videoEditor.seekTimeLine(0) {
            videoEditor.playTimeLine(timeLine.currentTime, timeLine.endTime)
        }

        if (isGuide) {
            mBinding.backIv.visibility = View.GONE
            onBackPressedDispatcher.addCallback(this, backCallback)
        }

        if (isGuide && !UserManager.isLogin()) {
            // A guided user who is not logged in gets the login prompt after 2000 ms unless a
            // button has already shown it.
            delay(2000) {
                if (!showLogin) {
                    guideLogin()
                }
            }
        }

        if (templateBean != null) {
            mBinding.useTemplateTv.visibility = View.VISIBLE
        }
    }

    override fun initEvent() {
        mBinding.backIv.setOnClickListener {
            if (isGuide) {
                MainActivity.launch(this@WorkPreviewActivity)
                return@setOnClickListener
            }
            finish()
        }

        // In guide mode, non-VIP users are sent to guideLogin instead of saving; otherwise the
        // file goes to VideoUtils and a success toast is shown.
        mBinding.downloadTv.setOnClickListener {
            if (isGuide && !UserManager.isVip()) {
                guideLogin()
                return@setOnClickListener
            }
            VideoUtils.videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(
                this@WorkPreviewActivity,
                File(videoPath)
            )
            ToastUtils.showShort("下载成功")
        }
        mBinding.publishToDouyinTv.setOnClickListener {
            if (isGuide && !UserManager.isVip()) {
                guideLogin()
                return@setOnClickListener
            }
            VideoUtils.videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(
                this@WorkPreviewActivity,
                File(videoPath)
            )
            // Elvis binds tighter than ==, so a missing config value counts as "0" and leads to
            // jumpDouyinSplash; any other value shares the file with the work title, or an empty
            // title.
            if (MMKVUtil.findSystemConfig("douyin_sdk_enable")?.value ?: "0" == "0") {
                OtherUtils.jumpDouyinSplash(this@WorkPreviewActivity)
            } else {
                OtherUtils.shareDouYin(this@WorkPreviewActivity, videoPath, workBean?.title ?: "")
            }
        }

        mBinding.publishToDouyinPopularTv.setOnClickListener {
            if (isGuide && !UserManager.isVip()) {
                guideLogin()
                return@setOnClickListener
            }
            VideoUtils.videoSaveToNotifyGalleryToRefreshWhenVersionGreaterQ(
                this@WorkPreviewActivity,
                File(videoPath)
            )
            // The video is saved even when no URL exists; a null or empty URL ends the click
            // there, and a missing handler app is only logged.
            val douyinUrl = workBean?.xintu?.douyinUrl
            if (douyinUrl.isNullOrEmpty()) return@setOnClickListener
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(douyinUrl)))
            } catch (e: ActivityNotFoundException) {
                log("no activity for douyinUrl")
            }
        }

        mBinding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBarDragging = true
            }

            // Seeks to the released position and resumes. The flag is cleared in a posted task
            // rather than at once, so progress updates keep off the thumb until after the release
            // is handled.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                videoEditor.seekTimeLine(seekBar.progress.toLong()) {
                    videoEditor.playTimeLine(timeLine.currentTime, timeLine.endTime)
                }
                seekBar.post {
                    seekBarDragging = false
                }
            }

        })

        mBinding.actionLayout.setOnClickListener {
            // A selected actionIv means paused, and each tap flips the state and either pauses or
            // resumes from the current time.
            mBinding.actionIv.isSelected = !mBinding.actionIv.isSelected
            if (mBinding.actionIv.isSelected) {
                videoEditor.pauseTimeLine()
            } else {
                videoEditor.playTimeLine(videoEditor.timeLine.currentTime, videoEditor.timeLine.endTime)
            }
        }

        mBinding.useTemplateTv.setOnClickListener {
            // The non-null assertion relies on this button being visible only when templateBean is
            // non-null.
            MakeVideoQuickActivity.launch(this, templateBean!!)
        }
    }

    /**
     * Logged-in users get the back button restored and back-blocking turned off, and non-VIPs also
     * get the recharge dialog, which opens MainActivity when it closes; logged-out users are sent
     * to login.
     */
    private fun guideLogin() {
        showLogin = true
        if (UserManager.isLogin()) {
            mBinding.backIv.visibility = View.VISIBLE
            backCallback.isEnabled = false
            // 非会员弹充值
            if (!UserManager.isVip()) {
                RechargeDialog.showNow {
                    MainActivity.launch(this@WorkPreviewActivity)
                }
            }
            return
        }
        // 未登录则跳转去登录
        UserManager.toLogin(this)
    }

    override fun initData() {
        // Each counter is a random number from 1 to 9999, both ends included, drawn anew each time
        // initData runs.
        mBinding.fragmentDouYinNumTxDianzan.text = (1..9999).random().toString()
        mBinding.fragmentDouYinNumTxPinglun.text = (1..9999).random().toString()
        mBinding.fragmentDouYinNumTxShoucang.text = (1..9999).random().toString()
        mBinding.fragmentDouYinNumTxShare.text = (1..9999).random().toString()

        if (workBean != null) {
            mBinding.productDetail.visibility = View.VISIBLE
            mBinding.coverIv.loadImage(workBean?.xintu?.demandIcon, radius = 4.getDpToPx())
            mBinding.urlTitleTv.text = workBean?.xintu?.demandName
            mBinding.fragmentDouYinTodayTime.text = workBean?.createdAt?.let { formatDate(it) }
            mBinding.commissionTv.text = workBean?.xintu?.commissionRateText
            mBinding.tipsTv.text = workBean?.xintu?.demandName + "#上热门\uD83D\uDD25"
            mBinding.publishToDouyinPopularTv.visibility = View.VISIBLE
        } else {
            mBinding.productDetail.visibility = View.GONE
            mBinding.publishToDouyinPopularTv.visibility = View.GONE
            // The tint is cleared so the plain drawable shows its own colours when no product
            // panel is present.
            mBinding.publishToDouyinTv.backgroundTintList = null
            mBinding.publishToDouyinTv.setBackgroundResource(R.drawable.main_btn_bg_corner_12)
        }
    }

    /**
     * Input must match yyyy-MM-dd HH:mm:ss exactly or LocalDateTime.parse throws
     * DateTimeParseException; the output keeps only the year, month and day, with the time
     * dropped.
     */
    fun formatDate(input: String): String {
        // 定义输入和输出的日期格式
        val inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val outputFormatter = DateTimeFormatter.ofPattern("yyyy年MM月dd日")

        // 解析输入字符串为 LocalDateTime
        val dateTime = LocalDateTime.parse(input, inputFormatter)

        // 格式化为输出字符串
        return dateTime.format(outputFormatter)
    }

    override fun onResume() {
        super.onResume()
        // Resumes from the current time only when the editor reports it is ready to play.
        if (videoEditor.isReadyPlay) {
            videoEditor.playTimeLine(timeLine.currentTime, timeLine.endTime)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume, so playback halts whenever the activity leaves the foreground.
        videoEditor.pauseTimeLine()
    }

    override fun onPlayStopped() {
        PictureThreadUtils.runOnUiThread {
            // Shows the paused state so the next tap on actionLayout resumes playback.
            mBinding.actionIv.isSelected = true
        }
    }

    override fun onPlayFinished() {
        log("onPlayFinished")
        PictureThreadUtils.runOnUiThread {
            // Seeks back to 0 and plays again from the seek callback, which makes the preview loop
            // endlessly.
            videoEditor.seekTimeLine(0) {
                videoEditor.playTimeLine(timeLine.currentTime, timeLine.endTime)
            }
        }
    }

    override fun onPlayFailed() {
        log("onPlayFailed")
    }

    /**
     * timeStamp goes straight to the seek bar, whose max is the timeline duration; the label is
     * built from the timeline's current time and duration instead.
     */
    override fun onPlayProgress(timeStamp: Long) {
        runOnUiThread {
            val currentDurTimeStr = TimeUtils.makeTimeString(this, timeLine.currentTime)
            val endTimeStr = TimeUtils.makeTimeString(this, timeLine.duration)

            mBinding.timeTv.text = "$currentDurTimeStr/$endTimeStr"
            if (!seekBarDragging) {
                mBinding.seekBar.progress = timeStamp.toInt()
            }

            mBinding.actionIv.isSelected = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the editor created lazily in initView, ending the playback that the callbacks
        // report on.
        videoEditor.stopEditor()
    }

}
