/*
 * Hosts a single-video editing screen that builds an editor timeline from a ReeditConfigBean
 * passed in the Intent, previews it, and applies ratio, cut, de-duplication and volume settings as
 * the hosted fragments report changes. Two launch paths exist: resultContract returns the edited
 * bean to the caller, while launchRemoveDuplication shows only the de-duplication page and exports
 * the video instead. Every change handler writes into the shared reeditConfigBean first and then
 * pushes the same value into the editor, so the bean always mirrors what the preview shows. The
 * lazy editor, timeline, lanes and asset are created on first use, and initView reaches them
 * before initData replays the stored settings and starts looping playback between the cut bounds.
 * The editor's play callbacks keep the progress text, the action icon and the play control view in
 * step.
 */
package com.teltenia.tttj.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor
import com.huawei.hms.videoeditor.sdk.asset.HVEVideoAsset
import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect
import com.luck.picture.lib.thread.PictureThreadUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.CutConfigBean
import com.teltenia.tttj.bean.ReeditConfigBean
import com.teltenia.tttj.bean.RemoveDuplicatesType
import com.teltenia.tttj.databinding.ActivityReeditVideoBinding
import com.teltenia.tttj.ui.adapter.CckViewPagerAdapter
import com.teltenia.tttj.ui.fragment.ReeditCutFragment
import com.teltenia.tttj.ui.fragment.ReeditRatioFragment
import com.teltenia.tttj.ui.fragment.ReeditRemoveDuplicationFragment
import com.teltenia.tttj.ui.fragment.ReeditVolumeFragment
import com.teltenia.tttj.ui.view.DefaultPlayControlView
import com.teltenia.tttj.utils.EditorManager
import com.teltenia.tttj.utils.TimeUtils
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.launch
import com.teltenia.tttj.utils.launchPlusLoading
import com.teltenia.tttj.utils.log
import com.teltenia.tttj.utils.tvFontWeight
import com.teltenia.tttj.viewmodel.ReeditViewModel
import kotlinx.coroutines.delay

/**
 * Receives the editor's play callbacks directly; they may arrive off the main thread, so each UI
 * update is posted back to it.
 */
class ReeditVideoActivity : BaseActivity<ActivityReeditVideoBinding>(),
    HuaweiVideoEditor.PlayCallback {

    companion object {
        private const val REEDIT_CONFIG_BEAN_KEY = "REEDIT_CONFIG_BEAN_KEY"
        private const val REMOVE_DUPLICATION_TYPE_KEY = "remove_duplication_type_key"

        /**
         * The same extra key carries the bean in both directions, so the result is read back
         * exactly as it was sent.
         */
        fun resultContract(): ActivityResultContract<ReeditConfigBean, ReeditConfigBean?> {
            return object :
                ActivityResultContract<ReeditConfigBean, ReeditConfigBean?>() {
                override fun createIntent(
                    context: Context,
                    input: ReeditConfigBean
                ): Intent {
                    val intent = Intent(context, ReeditVideoActivity::class.java)
                    intent.putExtra(REEDIT_CONFIG_BEAN_KEY, input)
                    return intent
                }

                override fun parseResult(
                    resultCode: Int,
                    intent: Intent?
                ): ReeditConfigBean? {
                    // resultCode is never checked: any returned Intent holding the extra yields a
                    // bean, and a null Intent, as on back without a result, yields null.
                    return intent?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            it.getParcelableExtra(
                                REEDIT_CONFIG_BEAN_KEY,
                                ReeditConfigBean::class.java
                            )
                        } else {
                            it.getParcelableExtra<ReeditConfigBean>(REEDIT_CONFIG_BEAN_KEY)
                        }
                    }
                }
            }
        }

        /**
         * Starts without a result contract; this mode ends by exporting and opening the preview
         * screen, not by returning a bean.
         */
        fun launchRemoveDuplication(context: Context, videoPath: String) {
            val intent = Intent(context, ReeditVideoActivity::class.java)
            intent.putExtra(REMOVE_DUPLICATION_TYPE_KEY, true)
            intent.putExtra(REEDIT_CONFIG_BEAN_KEY, ReeditConfigBean(videoPath))
            context.startActivity(intent)
        }
    }

    /**
     * Read once; a missing extra or missing Intent means the normal four-tab mode.
     */
    private val removeDuplication by lazy {
        intent?.getBooleanExtra(REMOVE_DUPLICATION_TYPE_KEY, false) ?: false
    }

    private val reeditViewModel: ReeditViewModel by viewModels()

    /**
     * The extra is required: if neither read finds it, the !! throws NullPointerException at first
     * use, which initView triggers.
     */
    private val reeditConfigBean by lazy {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(REEDIT_CONFIG_BEAN_KEY, ReeditConfigBean::class.java)
            } else {
                it.getParcelableExtra<ReeditConfigBean>(REEDIT_CONFIG_BEAN_KEY)
            }
        }!!
    }

    /**
     * Built on first access with the bean's projectId; that access happens in initView, so the
     * editor exists before setDisplay in initData.
     */
    private val videoEditor: HuaweiVideoEditor by lazy {
        HuaweiVideoEditor.create(this, reeditConfigBean.projectId).apply {
            initEnvironment()
        }
    }

    /**
     * Lanes are appended only when absent, so a timeline that already has lanes is reused without
     * duplicating them.
     */
    private val timeLine by lazy {
        videoEditor.timeLine.apply {
            // Order sets the indices: the first effect lane becomes index 0 (effectLane) and the
            // second index 1 (filterLane).
            if (allEffectLane.isEmpty()) {
                // effect lane and filter lane
                appendEffectLane()
                appendEffectLane()
            }
            if (allStickerLane.isEmpty()) {
                appendStickerLane()
            }
            // The source video becomes the sole asset of video lane 0, which videoLane and
            // videoAsset then read.
            if (allVideoLane.isEmpty()) {
                appendVideoLane().appendVideoAsset(reeditConfigBean.videoPath)
            }
        }
    }

    private val videoLane by lazy {
        timeLine.getVideoLane(0)
    }

    /**
     * Assumes lane 0 holds at least one asset and that the first one is a video; otherwise first()
     * or the cast throws.
     */
    private val videoAsset by lazy {
        videoLane.assets.first() as HVEVideoAsset
    }

    /**
     * Makes onPlayProgress size the seek bar and total time only on the first progress tick.
     */
    private var isFirst = true

    /**
     * Holds the single special effect written by addSpecialEffects.
     */
    private val effectLane by lazy {
        timeLine.getEffectLane(0)
    }

    /**
     * Holds the single filter written by filter.
     */
    private val filterLane by lazy {
        timeLine.getEffectLane(1)
    }

    /**
     * Holds the frame sticker written by appendFrame.
     */
    private val frameLane by lazy {
        timeLine.getStickerLane(0)
    }

    /**
     * Registering videoEditor with EditorManager forces its lazy creation here, before initData
     * uses it.
     */
    override fun initView() {
        setupTitleView()
        EditorManager.getInstance().setEditor(videoEditor)
        // The tabs turn the pages: a swipe belongs to the tool row, crop bar or volume bar on them.
        mBinding.viewPager2.isUserInputEnabled = false
        // De-duplication mode hides the tabs and pages through a single fragment.
        if (removeDuplication) {
            mBinding.tabLayout.visibility = View.GONE
            mBinding.removeDuplicateTitleTv.visibility = View.VISIBLE
            // setupTitleView has already set a click listener on this button; setting another here
            // replaces it, so the button exports rather than returning a result.
            mBinding.titleView.rightTv.apply {
                text = "导出"
                setOnClickListener {
                    this@ReeditVideoActivity.launchPlusLoading {
                        val exportedPath = reeditViewModel.exportVideo(
                            videoEditor,
                            videoAsset.width to videoAsset.height,
                            reeditConfigBean.exportFrameRate()
                        )
                        WorkPreviewActivity.launch(this@ReeditVideoActivity, exportedPath, null)
                        finish()
                    }
                }
            }
            // The fragment reports choices through onRemoveDuplicationChange, the same handler the
            // tab mode uses.
            val fragment = ReeditRemoveDuplicationFragment.newInstance(
                reeditConfigBean.removeDuplicationConfig, this::onRemoveDuplicationChange
            )
            mBinding.viewPager2.adapter = CckViewPagerAdapter(
                supportFragmentManager, lifecycle, listOf(fragment)
            )
        } else {
            setupTabLayout()
            setViewPager2()
            ViewPager2Delegate.install(mBinding.viewPager2, mBinding.tabLayout)
            // Defaults the cut to the whole timeline, 0 to endTime, only in tab mode; in
            // de-duplication mode cut stays as passed, and the cut handlers return early while it
            // is null.
            reeditConfigBean.cut = reeditConfigBean.cut ?: CutConfigBean(0, timeLine.endTime)
        }
        // Only play and pause act here; voice and full-screen clicks are ignored.
        mBinding.topPlayControlView.setOnPlayControlListener(
            object : DefaultPlayControlView.OnPlayControlClickListener {
                override fun onPlayStateChange(isPlay: Boolean) {
                    Log.e(TAG, "onPlayStateChange: $isPlay")
                    changeVideoPlay(isPlay)
                }

                override fun onVoiceStateChange(isMute: Boolean) {

                }

                override fun onFullScreenClick() {

                }
            }
        )
    }


    /**
     * Resumes from the current position to the timeline's end, not to the cut end that the looping
     * code uses.
     */
    private fun changeVideoPlay(isPlay: Boolean) {
        if (isPlay) {
            videoEditor.playTimeLine(
                timeLine.currentTime,
                timeLine.endTime
            )
            mBinding.topPlayControlView.setVideoPlaying(true)
        } else {
            videoEditor.pauseTimeLine()
            mBinding.topPlayControlView.setVideoPlaying(false)
        }
    }

    /**
     * Styles the right title button and, in tab mode, makes it save the project and return the
     * bean.
     */
    private fun setupTitleView() {
        mBinding.titleView.rightTv.apply {
            setTextColor(Color.WHITE)
            textSize = 14F
            tvFontWeight(this, 500)
            setBackgroundResource(R.drawable.main_btn_bg_corner_8)
            setPadding(10.dpToPx, 6.dpToPx, 10.dpToPx, 6.dpToPx)
            // The project is saved before reading projectId so the returned bean names the project
            // just written, and a later launch with it can reopen the same timeline.
            setOnClickListener {
                videoEditor.saveProject()
                reeditConfigBean.projectId = videoEditor.projectId
                val intent = Intent()
                intent.putExtra(REEDIT_CONFIG_BEAN_KEY, reeditConfigBean)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * A selected action icon means paused; onPlayStopped and onPlayProgress set the same flag, so
     * the icon follows the player whichever side changed it.
     */
    override fun initEvent() {
        mBinding.actionIv.setOnClickListener {
            it.isSelected = !it.isSelected
            if (it.isSelected) {
                videoEditor.pauseTimeLine()
            } else {
                videoEditor.playTimeLine(videoEditor.timeLine.currentTime, videoEditor.timeLine.endTime)
            }
        }
    }

    /**
     * Replays the settings stored in the bean onto the fresh timeline, then starts playback.
     */
    override fun initData() {
        videoEditor.setDisplay(mBinding.previewLayout)
        videoEditor.setPlayCallback(this)
        // Ratio and volume have no page in de-duplication mode, so they are not reapplied there.
        if (!removeDuplication) {
            onRatioChange(reeditConfigBean.videoRatio)
            onVolumeChange(reeditConfigBean.volume)
        }
        // Each non-null choice is pushed through the same handler a fragment would call, so the
        // preview matches the stored config on reopen.
        reeditConfigBean.removeDuplicationConfig.also {
            if (it.effect != null) {
                onRemoveDuplicationChange(RemoveDuplicatesType.EFFECT, it.effect)
            }
            if (it.filter != null) {
                onRemoveDuplicationChange(RemoveDuplicatesType.FILTER, it.filter)
            }
            if (it.mask != null) {
                onRemoveDuplicationChange(RemoveDuplicatesType.MASK, it.mask)
            }
            if (it.frame != null) {
                onRemoveDuplicationChange(RemoveDuplicatesType.FRAME, it.frame)
            }
            // The flag is inverted before onChangeMirror, which calls changeMirror and then
            // applies whatever mirror now holds to the asset.
            if (it.mirror) {
                it.mirror = !it.mirror
                onChangeMirror()
            }
        }
        // Playback starts only after the seek completes, from the cut start to the cut end, or
        // from 0 to the timeline end without a cut.
        videoEditor.seekTimeLine(reeditConfigBean.cut?.start ?: 0) {
            videoEditor.playTimeLine(timeLine.currentTime, reeditConfigBean.cut?.end ?: timeLine.endTime)
        }
    }

    /**
     * Pushes the title bar down by the top inset, since includeTopBar returns false.
     */
    override fun onSetupTopBar(top: Int) {
        super.onSetupTopBar(top)
        mBinding.titleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(leftMargin, top, rightMargin, bottomMargin)
        }
    }

    /**
     * Adds four text tabs whose order must match the fragment order in setViewPager2, which
     * ViewPager2Delegate pairs with them.
     */
    private fun setupTabLayout() {
        mBinding.tabLayout.configTabLayoutConfig {
            // On a new selection, the item passed as itemView gets weight 400 and every selected
            // view weight 500, both at 15sp; reselecting changes nothing.
            onSelectViewChange = { itemView, selectViewList, reselect, _ ->
                if (!reselect) {
                    (itemView as? TextView)?.apply {
                        textSize = 15F
                        tvFontWeight(this, 400)
                    }
                    for (selectView in selectViewList) {
                        (selectView as? TextView)?.apply {
                            textSize = 15F
                            tvFontWeight(this, 500)
                        }
                    }
                }
            }
        }
        // The labels correspond in order to the ratio, cut, de-duplication and volume fragments.
        listOf("尺寸", "裁剪", "去重", "音量").forEach { name ->
            val textView = TextView(this).apply {
                text = name
                val params = DslTabLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                gravity = Gravity.CENTER
                layoutParams = params
                params.rightMargin = 40.dpToPx
            }
            mBinding.tabLayout.addView(textView)
        }
    }


    /**
     * Builds the four pages, each seeded from the bean and wired back to a handler here.
     */
    private fun setViewPager2() {
        videoAsset.volume
        // Saves first, so the cut fragment receives the editor's current projectId.
        videoEditor.saveProject()
        val ratioFragment =
            ReeditRatioFragment.newInstance(reeditConfigBean.videoRatio, this::onRatioChange)
        val cutFragment = ReeditCutFragment.newInstance(
            videoEditor.projectId,
            reeditConfigBean.cut,
            ReeditCutFragment.CutListener(
                onStart = this::onCutStart,
                onCut = this::onCut,
                onEnd = this::onCutEnd
            )
        )
        val removeDuplicationFragment =
            ReeditRemoveDuplicationFragment.newInstance(
                reeditConfigBean.removeDuplicationConfig,
                this::onRemoveDuplicationChange
            )
        val volumeFragment =
            ReeditVolumeFragment.newInstance(reeditConfigBean.volume, this::onVolumeChange)
        // This order must match the tab labels.
        val fragmentList =
            listOf(ratioFragment, cutFragment, removeDuplicationFragment, volumeFragment)
        mBinding.viewPager2.adapter = CckViewPagerAdapter(
            supportFragmentManager,
            lifecycle,
            fragmentList
        )
    }

    /**
     * The ratio is stored before ratioHVERational is read from the bean, so the canvas gets the
     * new ratio.
     */
    private fun onRatioChange(ratio: String) {
        reeditConfigBean.videoRatio = ratio
        videoEditor.setCanvasRational(reeditConfigBean.ratioHVERational)
        log("比例：$ratio")
    }

    private fun onVolumeChange(volume: Int) {
        reeditConfigBean.volume = volume
        // Maps the page's integer to the editor's scale at 0.02 per step, so 50 becomes 1.0 and
        // 100 becomes 2.0.
        videoAsset.setVolume(volume * 0.02f)
        log("音量：$volume")
    }

    /**
     * Empty strings stand for a cleared choice: each append method removes what it added, then
     * returns early on an empty path.
     */
    private fun onRemoveDuplicationChange(removeDuplicatesType: RemoveDuplicatesType, data: String?) {
        log("onRemoveDuplicationChange:${removeDuplicatesType},$data")
        when (removeDuplicatesType) {
            RemoveDuplicatesType.EFFECT -> addSpecialEffects(data ?: "")
            RemoveDuplicatesType.FILTER -> filter(data ?: "")
            RemoveDuplicatesType.MASK -> appendMask(data ?: "")
            RemoveDuplicatesType.FRAME -> appendFrame(data ?: "")
            RemoveDuplicatesType.MD5 -> onChangeMd5()
            RemoveDuplicatesType.RESOLUTION -> onChangeResolution()
            RemoveDuplicatesType.FRAME_RATE -> onChangeFrameRate()
            RemoveDuplicatesType.MIRROR -> onChangeMirror()
            else -> {}
        }
    }

    /**
     * The asset's mirror state is taken from the config after changeMirror runs, so both stay the
     * same.
     */
    private fun onChangeMirror() {
        reeditConfigBean.removeDuplicationConfig.changeMirror()
        videoAsset.setHorizontalMirrorState(reeditConfigBean.removeDuplicationConfig.mirror)
    }

    private fun onCutStart() {
        videoEditor.pauseTimeLine()
    }

    /**
     * Both edges are in timeline time. A reverse drag measures from the end: with duration 10000
     * and time 2000, the end becomes 8000. The preview then seeks to the edge that moved.
     */
    private fun onCut(time: Long, reverse: Boolean) {
        val cut = reeditConfigBean.cut ?: return
        if (reverse) {
            cut.end = timeLine.duration - time
        } else {
            cut.start = time
        }
        videoEditor.seekTimeLine(if (reverse) cut.end else cut.start)
    }

    /**
     * When dragging stops, playback restarts from the cut start and runs only to the cut end.
     */
    private fun onCutEnd() {
        val cut = reeditConfigBean.cut ?: return
        videoEditor.seekTimeLine(cut.start) {
            videoEditor.playTimeLine(cut.start, cut.end)
        }
    }

    private fun onChangeMd5() {
        reeditConfigBean.removeDuplicationConfig.changeMD5()
    }

    private fun onChangeFrameRate() {
        reeditConfigBean.removeDuplicationConfig.changeFrameRate()
    }

    private fun onChangeResolution() {
        reeditConfigBean.removeDuplicationConfig.changeResolution()
    }

    /**
     * The progress argument is not used; the text and seek bar read timeLine.currentTime instead.
     */
    override fun onPlayProgress(progress: Long) {
        runOnUiThread {
            mBinding.progressTimeTv.text = this.let {
                val time = TimeUtils.makeTimeString(it, timeLine.currentTime)
                val totalTime =
                    TimeUtils.makeTimeString(it, timeLine.duration)
                "$time/$totalTime"
            }
            mBinding.actionIv.isSelected = false
            // Sets the seek bar length and total time once, on the first tick, since the duration
            // is known only when playback runs.
            if (isFirst) {
                mBinding.topPlayControlView.setVideoSeekBarLength(
                    videoEditor.timeLine
                        .duration
                        .toInt()
                )
                mBinding.topPlayControlView.setTotalTime(videoEditor.timeLine.duration)
                //首次播放
                mBinding.topPlayControlView.setVideoPlaying(true)
                isFirst = false
            }
            mBinding.topPlayControlView.setVideoSeekBar(timeLine.currentTime)
        }
    }

    /**
     * Marks the action icon as paused when the editor stops.
     */
    override fun onPlayStopped() {
        log("onPlayStopped")
        PictureThreadUtils.runOnUiThread {
            mBinding.actionIv.isSelected = true
        }
    }

    /**
     * Loops playback: on reaching the end, it seeks back to the cut start and plays to the cut end
     * again.
     */
    override fun onPlayFinished() {
        log("onPlayFinished")
        PictureThreadUtils.runOnUiThread {
            videoEditor.seekTimeLine(reeditConfigBean.cut?.start ?: 0) {
                videoEditor.playTimeLine(timeLine.currentTime, reeditConfigBean.cut?.end ?: timeLine.endTime)
                mBinding.topPlayControlView.setVideoPlaying(true)
            }
        }
    }

    override fun onPlayFailed() {
        log("onPlayFailed")
    }


    /**
     * Resumes only once the editor reports it is ready, so the first onResume, before initData's
     * seek completes, does not start playback.
     */
    override fun onResume() {
        super.onResume()
        if (videoEditor.isReadyPlay()) {
            videoEditor.playTimeLine(timeLine.currentTime, reeditConfigBean.cut?.end ?: timeLine.endTime)
        }

    }

    override fun onPause() {
        super.onPause()
        videoEditor.pauseTimeLine()
        mBinding.topPlayControlView.setVideoPlaying(false)
    }

    /**
     * Stops the editor when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        videoEditor.stopEditor()
        mBinding.topPlayControlView.setVideoPlaying(false)
    }

    override fun includeTopBar(): Boolean {
        return false
    }

    override fun prepareData(savedInstanceState: Bundle?) {

    }

    override fun statusLight(): Boolean {
        return true
    }


    /**
     * parent: /content/effect
     */
    private fun addSpecialEffects(effectPath: String) {
        // The given path is relative to the app's files directory under content/effect; the full
        // path doubles as the effect description.
        val absolutePach = "${filesDir.absolutePath}/content/effect/${effectPath}"
        val cckEffectName = absolutePach
        val effectDuration = timeLine.duration
        // Clearing first keeps at most one effect, and with an empty path the effect is only
        // removed.
        effectLane.removeAllEffects()
        if (effectPath.isEmpty()) return
        // The name is the last path segment: for a/b/glow it is glow.
        val effectName = absolutePach.substring(absolutePach.lastIndexOf("/") + 1)
        effectLane.appendEffect(
            HVEEffect.Options(
                "cck",
                effectName,
                cckEffectName
            ), 0, effectDuration
        )
    }

    /**
     * parent: /content/filter
     */
    private fun filter(
        path: String
    ) {
        // Same layout as addSpecialEffects, rooted at content/filter; the lane is cleared first,
        // so one filter at most is present.
        val absolutePach = "${filesDir.absolutePath}/content/filter/${path}"
        val name = absolutePach.substring(absolutePach.lastIndexOf("/") + 1)
        val description = absolutePach
        val duration = timeLine.duration
        filterLane.removeAllEffects()
        if (path.isEmpty()) {
            return
        }
        val filter = filterLane.appendEffect(
            HVEEffect.Options(
                "filter", name, description
            ), 0, duration
        )
        // The filter is applied at strength 0.85 on the 0 to 1 scale.
        filter.setFloatVal("FILTER_STRENTH_KEY", 0.85f)
    }

    /**
     * 添加遮罩
     * parent： /content/masking
     */
    private fun appendMask(
        txRandomMaskPath: String
    ) {
        val absolutePach = "${filesDir.absolutePath}/content/masking/${txRandomMaskPath}"
        val name = absolutePach.substring(absolutePach.lastIndexOf("/") + 1)
        val options = HVEEffect.Options(
            "name", name, absolutePach
        )
        // Masks are attached to each asset of video lane 0, not to a lane.
        val allVideoLane = videoEditor.timeLine.getVideoLane(0)
        for (asset in allVideoLane.assets) {
            // An empty path removes every MASK effect from the asset.
            if (txRandomMaskPath.isEmpty()) {
                asset as HVEVisibleAsset
                val allEffects = asset.effects
                // An asset with no effects ends the whole method, not just this iteration.
                if (allEffects.isEmpty()) {
                    return
                }
                for (effect in allEffects) {
                    if (effect.effectType == HVEEffect.HVEEffectType.MASK) {
                        asset.removeEffect(effect.index)
                    }
                }
            } else {
                asset as HVEVisibleAsset
                // Requests a mask unique of type MASK; a null result leaves nothing to tune, and
                // the named shapes below get fixed starting parameters.
                val maskEffect = asset.appendEffectUniqueOfType(options, HVEEffect.HVEEffectType.MASK)
                maskEffect?.also {
                    when (it.effectName) {
                        "MASKEFFCT_CIRCLE" -> {
                            it.setFloatVal("MASK_SIZE_RATE", 0.8f)
                            it.setFloatVal("DIFF", 2.5f)
                            it.setFloatVal("SCALE_X", 0.8f)
                            it.setFloatVal("SCALE_Y", 0.8f)
                        }

                        "RectangleMask" -> {
                            it.setFloatVal("MASKWIDTH", 540f)
                            it.setFloatVal("MASKHEIGHT", 540f)
                            it.setFloatVal("CENTERX", 0.5f)
                            it.setFloatVal("CENTERY", 0.5f)
                            it.setFloatVal("DIFF", 480f)
                        }

                        "SemiplaneMask" -> {
                            it.setFloatVal("ROTATION", 0f)
                            it.setFloatVal("CENTERX", 0.5f)
                            it.setFloatVal("CENTERY", 0.4f)
                            it.setFloatVal("DIFF", 740f)
                        }

                        "StripMask" -> {
                            it.setFloatVal("ROTATION", 0f)
                            it.setFloatVal("CENTERX", 0.5f)
                            it.setFloatVal("CENTERY", 0.5f)
                            it.setFloatVal("DIFF", 650f)
                        }

                        else -> {}
                    }
                }
            }
        }

    }

    /**
     * 添加画框
     */
    private fun appendFrame(framePath: String) {
        // The frame lane is cleared first, so at most one frame sticker exists; an empty path only
        // clears it.
        frameLane.removeAllAssets()
        if (framePath.isEmpty()) {
            return
        }
        // The sticker spans the whole timeline from 0.
        val stickerAsset = frameLane.appendStickerAsset(
            framePath,
            0,
            timeLine.duration
        )
        // 保持宽高一致
        launch {
            // Polls every 20 ms until the sticker reports both size and position, then resizes it
            // to match the video's width and height.
            while (true) {
                if (stickerAsset.size != null && stickerAsset.position != null) {
                    break
                }
                delay(20)
            }
            stickerAsset.setSize(videoAsset.size.width, videoAsset.size.height)
        }

    }
}
