/*
 * Shows one video in the Huawei video editor and lets the user apply edits to it from a horizontal
 * strip of items: an effect, a filter, a mask, a sticker frame and a horizontal mirror, plus three
 * items that only switch their own highlight. initView creates the view models and the editor,
 * loads the video on an IO coroutine, then polls until the editor can play before starting
 * playback. setupRecyclerView sends each strip tap to a material dialog whose confirm callback
 * calls one of the edit methods, or to a toggle. The shared set selectPositions keeps each item's
 * highlight in step with whether its edit is applied, and the editor's play callbacks update the
 * time label and play button on the UI thread.
 */
package com.teltenia.tttj.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator
import com.huawei.hms.videoeditor.sdk.HVETimeLine
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset
import com.huawei.hms.videoeditor.sdk.asset.HVEVideoAsset
import com.huawei.hms.videoeditor.sdk.asset.HVEVisibleAsset
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect
import com.luck.picture.lib.thread.PictureThreadUtils
import com.teltenia.tttj.R
import com.teltenia.tttj.base.BaseActivity
import com.teltenia.tttj.bean.FilterData
import com.teltenia.tttj.bean.StickBean
import com.teltenia.tttj.databinding.ActivityVideoRemoveDulicationBinding
import com.teltenia.tttj.databinding.AdapterChangeVideoSettingLayoutBinding
import com.teltenia.tttj.ui.dialog.MaterialEffectDialog2
import com.teltenia.tttj.ui.dialog.MaterialFilterDialog
import com.teltenia.tttj.ui.dialog.MaterialFrameDialog
import com.teltenia.tttj.ui.dialog.MaterialMaskDialog
import com.teltenia.tttj.utils.EditorManager
import com.teltenia.tttj.utils.MultiDownloadUtil
import com.teltenia.tttj.utils.TimeUtils
import com.teltenia.tttj.utils.dpToPx
import com.teltenia.tttj.utils.log
import com.teltenia.tttj.viewmodel.EditPreviewViewModel
import com.teltenia.tttj.viewmodel.FilterPanelViewModel
import com.teltenia.tttj.viewmodel.MenuViewModel
import com.zl.recyclerviewext.BaseRvMultipleDataBindingAdapter
import com.zl.recyclerviewext.divider
import com.zl.recyclerviewext.horizontal
import com.zl.recyclerviewext.itemClickListener
import com.zl.recyclerviewext.refreshData
import com.zl.recyclerviewext.refreshItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoRemoveDuplicationActivity : BaseActivity<ActivityVideoRemoveDulicationBinding>(),
    HuaweiVideoEditor.PlayCallback {

    /**
     * Key under which filter() stores and reads the current filter in filterDataMap; nothing in
     * this class reassigns it, so the map holds one entry at most.
     */
    private var FILTER_CHANGE = 0

    private lateinit var editPreviewViewModel: EditPreviewViewModel
    lateinit var editor: HuaweiVideoEditor
    /**
     * Flipped by strip item 7 and handed to videoMirror, so each tap switches the mirror on or
     * off.
     */
    private var isMirror = false
    /**
     * Effect appended by addSpecialEffects, or null after the effect is cleared.
     */
    private var lastEffect: HVEEffect? = null
    private lateinit var mFactory: ViewModelProvider.AndroidViewModelFactory
    private lateinit var mFilterPanelViewModel: FilterPanelViewModel
    /**
     * Sticker asset used as the frame; appendFrame removes it before adding a new one, so one
     * frame is on the timeline at a time.
     */
    private var mLastFrame: HVEAsset? = null


    private lateinit var menuViewModel: MenuViewModel
    /**
     * Read only by the first-play check in initView; the click handler's own position parameter
     * shadows it and never writes here.
     */
    var position = 0
    /**
     * Cleared once the polling loop in initView has started playback.
     */
    var isFirstInit = true
    /**
     * Each dialog is built on its first tap and reused, so its confirm callback is set again
     * before each show.
     */
    private val effectDialog by lazy {
        MaterialEffectDialog2(this)
    }
    private val filterDialog by lazy {
        MaterialFilterDialog(this)
    }
    private val maskDialog by lazy {
        MaterialMaskDialog(this)
    }
    val frameDialog by lazy {
        MaterialFrameDialog(this)
    }
    /**
     * The path passed to launch; it falls back to an empty string when the extra is absent.
     */
    private val videoPath by lazy {
        intent.getStringExtra(VIDEO_PATH_KEY) ?: ""
    }

    companion object {
        private const val VIDEO_PATH_KEY = "video_path_key"

        /**
         * The path stored under VIDEO_PATH_KEY is the file initPlay appends to the video lane.
         */
        fun launch(context: Context, videoPath: String) {
            val intent = Intent(context, VideoRemoveDuplicationActivity::class.java)
            intent.putExtra(VIDEO_PATH_KEY, videoPath)
            context.startActivity(intent)
        }
    }

    /**
     * Points EditorManager's shared editor at this activity's editor, the same assignment initView
     * makes after creating it.
     */
    private fun exprotStart() {
        EditorManager.getInstance().editor = this.editor
    }

    /**
     * The editor must exist and be registered before any edit method runs, because
     * addSpecialEffects, filter and appendFrame reach it through EditorManager rather than through
     * the field.
     */
    override fun initView() {
        val application = application
        mFactory = ViewModelProvider.AndroidViewModelFactory(application)
        editPreviewViewModel =
            ViewModelProvider(this, mFactory).get(EditPreviewViewModel::class.java)
        menuViewModel = ViewModelProvider(this, mFactory).get(MenuViewModel::class.java)
        // MenuViewModel is given the preview view model before appendFrame uses it to add frames.
        menuViewModel.setEditPreviewViewModel(editPreviewViewModel)
        mFilterPanelViewModel =
            ViewModelProvider(this, mFactory).get(FilterPanelViewModel::class.java)

        editor = HuaweiVideoEditor.create(this)
        editor.initEnvironment()
        // This appended lane is video lane 0, the lane initPlay fills and every edit method reads.
        editor.timeLine.appendVideoLane()
        EditorManager.getInstance().editor = editor
        editor.setDisplay(mBinding.previewLayout)
        // Registers this activity for the onPlayProgress, onPlayStopped, onPlayFinished and
        // onPlayFailed callbacks below.
        editor.setPlayCallback(this)
        // Loading the asset runs on an IO coroutine; the 100 ms delay comes before the play button
        // is wired.
        lifecycleScope.launch(Dispatchers.IO) {
            initPlay()
            delay(100)
            // A selected button means paused: selecting pauses the timeline, and deselecting
            // resumes from the current time to the end.
            mBinding.actionIv.setOnClickListener { view ->
                view.isSelected = !view.isSelected
                if (view.isSelected) {
                    editor.pauseTimeLine()
                } else {
                    val currentTime = editor.timeLine.currentTime
                    editor.playTimeLine(currentTime, editor.timeLine.endTime)
                }
            }

            lifecycleScope.launch(Dispatchers.Main) {
                if (position == 0 && isFirstInit)
                    // Polls every 100 ms until the editor reports it can play and the timeline has
                    // a positive duration, then starts the first playback once.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(100)
                        // Wait until the editor is ready and the video has a duration
                        while (true) {
                            if (editor.isReadyPlay && editor.timeLine.duration > 0) {
                                isFirstInit = false
                                startPlayVideo()
                                break
                            }
                            delay(100)
                        }
                    }
            }

        }
        setupRecyclerView()
    }

    /**
     * Strip positions whose edit is on; the item binder reads it for the highlight, and each edit
     * method adds or removes its own position and then refreshes that item.
     */
    private val selectPositions = mutableSetOf<Int>()

    private fun setupRecyclerView() {
        // The list order fixes the positions the click handler switches on: 0 effect, 1 filter, 2
        // mask, 3 frame, 7 mirror.
        val songList = listOf(
            Pair(R.drawable.icon_effect_dark, "加特效"),
            Pair(R.drawable.icon_filter_dark, "滤镜"),
            Pair(R.drawable.icon_mask_dark, "蒙版"),
            Pair(R.drawable.ic_remove_frame_dark, "边框"),
            Pair(R.drawable.icon_md5_dark, "MD5值"),
            Pair(R.drawable.icon_hd_dark, "分辨率"),
            Pair(R.drawable.icon_tizhenlv_dark, "提帧率"),
            Pair(R.drawable.icon_mirror_dark, "视频镜像"),
        )
        mBinding.recyclerView.run {
            horizontal()
            divider(0, 10.dpToPx)
            (itemAnimator as? SimpleItemAnimator)?.run {
                supportsChangeAnimations = false
                changeDuration = 0
            }
            // An adapter is created only when none is attached yet.
            if (adapter == null) {
                adapter = BaseRvMultipleDataBindingAdapter()
            }
            (adapter as? BaseRvMultipleDataBindingAdapter)?.registerItemLayout(
                context,
                R.layout.adapter_change_video_setting_layout,
                Pair::class.java
            ) { binding: AdapterChangeVideoSettingLayoutBinding, item: Pair<Int, String>, modelPosition: Int ->
                binding.titleTv.text = item.second
                binding.iconIv.setImageResource(item.first)
                // Title and icon are highlighted together whenever this position is in
                // selectPositions.
                binding.titleTv.isSelected = selectPositions.contains(modelPosition)
                binding.iconIv.isSelected = selectPositions.contains(modelPosition)
            } ?: throw RuntimeException("使用的适配器不支持多样式布局")
            itemClickListener { _: View, _: Pair<Int, String>, position: Int ->
                when (position) {
                    0 -> {
                        effectDialog.setOnConfirmCallback {
                            addSpecialEffects(it.path)
                        }
                        effectDialog.show()
                    }
                    1 -> {
                        filterDialog.setOnConfirmCallback {
                            filter(it.path)
                        }
                        filterDialog.show()
                    }
                    2 -> {
                        maskDialog.setOnConfirmCallback {
                            // The mask dialog's "0" path means no mask; it becomes an empty path,
                            // which appendMask treats as removal.
                            if (it.path== "0") {
                                appendMask("")
                            } else {
                                appendMask(it.path)
                            }
                        }
                        maskDialog.show()
                    }
                    3 -> {
                        frameDialog.setOnConfirmCallback {
                            // An empty url clears the frame at once; otherwise the sticker is
                            // downloaded and downloadSticker's success callback applies it.
                            if (it.url.isEmpty()) {
                                frameDialog.dismiss()
                                appendFrame("")
                            } else {
                                downloadSticker(it, true)
                            }
                        }
                        frameDialog.show()
                    }

                    // Positions 4, 5 and 6 only flip their highlight in selectPositions and redraw
                    // the item.
                    4 -> {
                        if (selectPositions.contains(position)) {
                            selectPositions.remove(position)
                        } else {
                            selectPositions.add(position)
                        }
                        refreshItem(position)
                    }
                    5 -> {
                        if (selectPositions.contains(position)) {
                            selectPositions.remove(position)
                        } else {
                            selectPositions.add(position)
                        }
                        refreshItem(position)
                    }
                    6 -> {
                        if (selectPositions.contains(position)) {
                            selectPositions.remove(position)
                        } else {
                            selectPositions.add(position)
                        }
                        refreshItem(position)
                    }
                    7 -> {
                        // The flipped state is passed on, so taps alternate between mirrored and
                        // normal.
                        isMirror = !isMirror
                        videoMirror(isMirror)
                    }
                }
            }
            refreshData(songList)
        }

    }



    override fun initData() {
    }

    override fun initEvent() {
    }

    override fun prepareData(bundle: Bundle?) {
    }

    /**
     * On the first resume the editor may not be ready yet; startPlayVideo then does nothing, which
     * is why initView also polls.
     */
    override fun onResume() {
        super.onResume()
        startPlayVideo()
    }

    /**
     * Playback is paused on the UI thread whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        PictureThreadUtils.runOnUiThread {
            editor.pauseTimeLine()
        }

    }

    override fun statusLight(): Boolean {
        return true
    }

    /**
     * Runs on the UI thread and only when the editor can play: sets the time label, marks the
     * button as playing, and plays from the current time to the end.
     */
    fun startPlayVideo() {
        PictureThreadUtils.runOnUiThread {
            Log.e(TAG, "startPlayVideo: ThreName22:" + Thread.currentThread().name)
            if (editor.isReadyPlay) {
                val s = TimeUtils.makeTimeString(this, editor.timeLine.currentTime)
                val e = TimeUtils.makeTimeString(this, editor.timeLine.duration)
                mBinding.progressTimeTv.text = "$s/$e"
                mBinding.actionIv.isSelected = false
                val currentTime = editor.timeLine.currentTime
                editor.playTimeLine(currentTime, editor.timeLine.endTime)

            }
        }
    }


    /**
     * Clearing lane 0 first means repeated calls still leave only the one video asset; the lane
     * duration is then reported to the preview view model.
     */
    private fun initPlay() {
        editor.timeLine.getVideoLane(0).removeAllAssets()
        editor.timeLine.getVideoLane(0).appendVideoAsset(videoPath)
        editPreviewViewModel.setVideoDuration(editor.timeLine.getVideoLane(0).duration)
    }


    /**
     * The progress argument is ignored; the label is rebuilt from the timeline's current time and
     * total duration.
     */
    override fun onPlayProgress(progress: Long) {
        runOnUiThread {
            val s = TimeUtils.makeTimeString(this, editor.timeLine.currentTime)
            val e = TimeUtils.makeTimeString(this, editor.timeLine.duration)
            mBinding.progressTimeTv.text = "$s/$e"
        }

    }

    /**
     * Marks the button as paused when playback stops.
     */
    override fun onPlayStopped() {
        log("onPlayStopped")
        PictureThreadUtils.runOnUiThread {
            mBinding.actionIv.isSelected = true
        }

    }


    /**
     * Rewinds the timeline to 0 and clears the button's selected state.
     */
    override fun onPlayFinished() {
        log("onPlayFinished")
        PictureThreadUtils.runOnUiThread {

            editor.seekTimeLine(0) {
            }
            mBinding.actionIv.isSelected = false

        }

    }

    override fun onPlayFailed() {
        log("onPlayFailed")
    }

    /**
     * Created on the first addSpecialEffects call and reused after that, taken from
     * EditorManager's editor.
     */
    private val effectLane by lazy {
        EditorManager.getInstance().editor.getTimeLine().appendEffectLane()
    }

    /**
     * An empty or "0" path clears the effect lane and its highlight; any other path replaces
     * whatever is on the lane with one effect spanning 0 to the timeline duration.
     */
    fun addSpecialEffects(effectPath: String) {
        if (effectPath.length == 0 || effectPath == "0") {
            selectPositions.remove(0)
        } else {
            selectPositions.add(0)
        }
        mBinding.recyclerView.refreshItem(0)
        val duration = EditorManager.getInstance().editor.timeLine.duration
        effectLane.removeAllEffects()
        if (effectPath.length == 0 || effectPath == "0") {
            lastEffect = null
            return
        }
        // The effect name is the text after the last slash, so "a/b/c" gives "c"; a path with no
        // slash gives the whole path.
        val efName = effectPath.substring(effectPath.lastIndexOf("/") + 1)
        lastEffect = effectLane.appendEffect(
            HVEEffect.Options("cck", efName, effectPath),
            0, duration
        )
    }

    /**
     * An empty path removes every MASK effect from each asset on lane 0; any other path appends a
     * mask of that type to each asset and applies a preset for a known mask name.
     */
    fun appendMask(txRandomMaskPath: String) {
        if (txRandomMaskPath.isEmpty()) {
            selectPositions.remove(2)
        } else {
            selectPositions.add(2)
        }
        mBinding.recyclerView.refreshItem(2)
        val maskEffectName = txRandomMaskPath.substring(txRandomMaskPath.lastIndexOf("/") + 1)
        val options = HVEEffect.Options("name", maskEffectName, txRandomMaskPath)

        for (asset in editor.timeLine.getVideoLane(0).assets) {
            if (txRandomMaskPath.length == 0) {
                val effects = (asset as HVEVisibleAsset).effects
                // An asset with no effects ends the whole method here, so the replay at the end is
                // skipped.
                if (effects.isEmpty()) {
                    return
                }
                for (effect in effects) {
                    if (HVEEffect.HVEEffectType.MASK == effect.effectType) {
                        asset.removeEffect(effect.index)
                    }
                }
                continue
            }
            val effect = (asset as HVEVisibleAsset).appendEffectUniqueOfType(
                options, HVEEffect.HVEEffectType.MASK
            )
            if (effect != null) {
                // Presets are chosen by effect name; a mask whose name matches none of these keeps
                // its own values.
                when (effect.effectName) {
                    "RectangleMask" -> {
                        effect.setFloatVal("MASKWIDTH", 540f)
                        effect.setFloatVal("MASKHEIGHT", 540f)
                        effect.setFloatVal("CENTERX", 0.5f)
                        effect.setFloatVal("CENTERY", 0.5f)
                        effect.setFloatVal("DIFF", 480f)
                    }
                    "MASKEFFCT_CIRCLE" -> {
                        effect.setFloatVal("MASK_SIZE_RATE", 0.8f)
                        effect.setFloatVal("DIFF", 2.5.toFloat())
                        effect.setFloatVal("SCALE_X", 0.8f)
                        effect.setFloatVal("SCALE_Y", 0.8f)
                    }
                    "StripMask" -> {
                        effect.setFloatVal("ROTATION", 0.0f)
                        effect.setFloatVal("CENTERX", 0.5f)
                        effect.setFloatVal("CENTERY", 0.5f)
                        effect.setFloatVal("DIFF", 650f)
                    }
                    "SemiplaneMask" -> {
                        effect.setFloatVal("ROTATION", 0.0f)
                        effect.setFloatVal("CENTERX", 0.5f)
                        effect.setFloatVal("CENTERY", 0.4f)
                        effect.setFloatVal("DIFF", 740f)
                    }
                }
            }
        }
        refresh()
        // Replays from the start so the new mask shows at once.
        editor.playTimeLine(0, editor.getTimeLine().getEndTime())
    }


    /**
     * A non-empty path replaces the current frame; an empty path removes it and clears
     * mFLastFrame's slot.
     */
    fun appendFrame(framePath: String) {
        if (framePath.length == 0) {
            selectPositions.remove(3)
        } else {
            selectPositions.add(3)
        }
        mBinding.recyclerView.refreshItem(3)
        // The new frame is added only when the old one has been removed from its sticker lane, so
        // a failed removal keeps the old frame.
        if (framePath.length > 0) {
            if (mLastFrame == null) {
                mLastFrame =
                    menuViewModel.addGraffiti(editor, framePath, 0, 0, true) as HVEAsset
            } else {
                // Returns with no change when EditorManager has no timeline or the frame's sticker
                // lane is missing.
                var timeLine: HVETimeLine = EditorManager.getInstance().timeLine ?: return
                val stickerLane = timeLine.getStickerLane(mLastFrame!!.getLaneIndex()) ?: return
                if (stickerLane.removeAsset(mLastFrame!!.index)) {
                    mLastFrame =
                        menuViewModel.addGraffiti(editor, framePath, 0, 0, true) as HVEAsset

                }
            }
        } else if (mLastFrame != null) {
            EditorManager.getInstance().timeLine?.getStickerLane(mLastFrame!!.getLaneIndex())?.removeAsset(mLastFrame!!.index)
            mLastFrame = null
        }
        editor.playTimeLine(0, editor.getTimeLine().getEndTime())

    }

    /**
     * Sets the horizontal mirror state on each asset of lane 0; every asset there is cast to
     * HVEVideoAsset.
     */
    private fun videoMirror(isMirror: Boolean) {
        if (isMirror) {
            selectPositions.add(7)
        } else {
            selectPositions.remove(7)
        }
        mBinding.recyclerView.refreshItem(7)
        for (asset in editor.getTimeLine().getVideoLane(0).assets) {
            (asset as HVEVideoAsset).setHorizontalMirrorState(isMirror)
        }

    }

    /**
     * Holds the applied filter's effect and settings under FILTER_CHANGE, letting a later call
     * replace the filter instead of adding a second one.
     */
    private val filterDataMap = HashMap<Int, FilterData>()
    /**
     * An empty path removes FILTER effects from lane 0's assets and forgets the stored filter;
     * otherwise it either applies a new filter at strength 0.85 over the whole lane or replaces
     * the stored one, then stores the result.
     */
    fun filter(txRandomFilterPath: String) {
        if (txRandomFilterPath.length == 0) {
            selectPositions.remove(1)
        } else {
            selectPositions.add(1)
        }
        mBinding.recyclerView.refreshItem(1)
        if (txRandomFilterPath.length == 0) {
            for (asset in editor.timeLine.getVideoLane(0).assets) {
                val effects = (asset as HVEVisibleAsset).effects
                // The first asset with no effects stops the removal loop for the assets after it.
                if (effects.isEmpty()) {
                    break
                }
                for (effect in effects) {
                    if (HVEEffect.HVEEffectType.FILTER == effect.effectType) {
                        asset.removeEffect(effect.index)
                    }
                }
            }
            filterDataMap.remove(FILTER_CHANGE)
            return
        }
        val fileName = txRandomFilterPath.substring(txRandomFilterPath.lastIndexOf("/") + 1)
        var effect =
            if (filterDataMap[FILTER_CHANGE] == null) null else filterDataMap[FILTER_CHANGE]!!.effect
        val time: Long
        time = EditorManager.getInstance().editor.getTimeLine().getVideoLane(0).duration
        if (TextUtils.isEmpty(txRandomFilterPath)) {
            return
        }
        // With no stored filter, disPlayFilter runs for each asset over 0 to the lane duration,
        // and the last effect it returns is the one stored.
        if (effect == null) {
            val videoLanes = editor.timeLine
                .getVideoLane(0).assets
            for (asset in videoLanes) {
                val editor = EditorManager.getInstance().editor
                effect = mFilterPanelViewModel.disPlayFilter(
                    editPreviewViewModel, editor,
                    asset as HVEVisibleAsset, "晚秋", txRandomFilterPath, fileName, 0.85f,
                    0, time, true, true
                )
            }
        } else {
            effect = mFilterPanelViewModel.replaceFilter(
                editPreviewViewModel, effect, "晚秋", txRandomFilterPath, fileName, 0.85f
            )
        }
        refresh()
        // A null effect is not stored, so the next call again takes the disPlayFilter path.
        if (effect == null) {
            return
        }
        filterDataMap.put(
            FILTER_CHANGE, FilterData(
                "晚秋",
                txRandomFilterPath,
                fileName,
                effect,
                effect.startTime,
                effect.endTime,
                effect.getFloatVal("FILTER_STRENTH_KEY")
            )
        )
        editor.playTimeLine(0, editor.getTimeLine().getEndTime())

    }


    private fun refresh() {
    }

    //下载素材
    fun downloadSticker(bean: StickBean, frame: Boolean = false) {
        // The material path is set up before each download starts.
        MultiDownloadUtil.initCzxMaterialPath()
        MultiDownloadUtil.downloadSingleFile(
            bean.url,
            object : MultiDownloadUtil.SingleDownloadListener {
                override fun onTaskStart() {

                }

                // On success the frame dialog closes and the downloaded file is applied as the
                // frame.
                override fun onSuccess(filePath: String) {
                    frameDialog.dismiss()
                    if (frame) {
                        appendFrame(filePath)
                    } else {
                        appendFrame(filePath)
                    }


                }

                override fun onFailed(errorMsg: String) {

                }

                override fun onProgress(progress: Int) {

                }

            })
    }

    /**
     * The shared editor in EditorManager is recycled only when one is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EditorManager.getInstance().editor != null) {
            EditorManager.getInstance().recyclerEditor()
        }
    }
}
