/*
 * Builds one video from several edit configs: each config is opened as an editor project,
 * optionally given its source clip, volume and trim, and exported to its own file in turn. The
 * exported files are then appended in order onto a fresh editor's single lane and exported again
 * as the result. Both stages go through exportVideo, which turns the SDK's export callbacks into a
 * suspend result. Every editor shares the one preview ViewGroup, which is cleared before each
 * editor binds to it. Each editor is stopped once its export ends, whether it succeeded or failed.
 */
package com.teltenia.tttj.viewmodel

import android.app.Application
import android.net.Uri
import android.view.ViewGroup
import com.huawei.hms.videoeditor.sdk.HVEExportManager
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor
import com.huawei.hms.videoeditor.sdk.bean.HVERational
import com.huawei.hms.videoeditor.sdk.bean.HVEVideoProperty
import com.huawei.hms.videoeditor.sdk.lane.HVELane
import com.teltenia.tttj.base.BaseViewModel
import com.teltenia.tttj.bean.ReeditConfigBean
import com.teltenia.tttj.utils.log
import com.teltenia.tttj.utils.max
import com.teltenia.tttj.utils.min
import kotlinx.coroutines.delay
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ReeditViewModel(val app: Application) : BaseViewModel(app) {

    suspend fun makeVideo(
        videos: List<ReeditConfigBean>,
        viewGroup: ViewGroup,
    ): String {
        // Exports run one after another, since each call suspends until its file is written.
        val paths = videos.map {
            exportConfigVideo(it, viewGroup)
        }
        // Takes resolution and ratio from the first config only; an empty list throws
        // NoSuchElementException here.
        return mergeVideo(videos.first().resolution, paths, videos.first().ratioHVERational, viewGroup)
    }

    private suspend fun exportConfigVideo(config: ReeditConfigBean, viewGroup: ViewGroup): String {
        val videoEditor = HuaweiVideoEditor.create(app, config.projectId)
        videoEditor.initEnvironment()
        viewGroup.removeAllViews()
        videoEditor.setDisplay(viewGroup)
        delay(100)

        // The source clip, canvas ratio and volume are set only when the project has no video
        // lane, so a project that already has content keeps it.
        if (videoEditor.timeLine.allVideoLane.isEmpty()) {
            videoEditor.timeLine.appendVideoLane()
                .appendVideoAsset(config.videoPath)
                .also {
                    videoEditor.canvasRational = config.ratioHVERational
                    // Scales volume by 0.02, e.g. 50 becomes 1.0f.
                    it.volume = (config.volume * 0.02f)
                }
        }

        config.cut?.let {
            val timeLine = videoEditor.timeLine
            // Trims the tail before the head so the duration read here still spans the whole clip,
            // e.g. duration 10000, start 2000, end 8000: cut 2000 off the end, then 2000 off the
            // start.
            timeLine.getVideoLane(0).cutAsset(0, timeLine.duration - it.end, HVELane.HVETrimType.TRIM_OUT)
            timeLine.getVideoLane(0).cutAsset(0, it.start, HVELane.HVETrimType.TRIM_IN)
        }

        // The finally block stops the editor even when the export throws.
        return try {
            exportVideo(videoEditor, config.resolution, config.exportFrameRate())
        } finally {
            videoEditor.stopEditor()
        }
    }

    private suspend fun mergeVideo(
        resolution: Pair<Int, Int>,
        paths: List<String>,
        ratio: HVERational,
        viewGroup: ViewGroup,
    ): String {
        val videoEditor = HuaweiVideoEditor.create(app)
        videoEditor.initEnvironment()
        val timeLine by lazy { videoEditor.timeLine }
        // Lazy, so the lane is appended only once the first path is added; with no paths, no lane
        // is created.
        val videoLane by lazy { timeLine.appendVideoLane() }
        paths.forEach {
            videoLane.appendVideoAsset(it)
        }

        viewGroup.removeAllViews()
        videoEditor.setDisplay(viewGroup)
        delay(100)
        videoEditor.canvasRational = ratio

        return try {
            exportVideo(videoEditor, resolution, 25)
        } finally {
            videoEditor.stopEditor()
        }
    }

    suspend fun exportVideo(
        videoEditor: HuaweiVideoEditor,
        resolution: Pair<Int, Int>,
        frameRate: Int,
    ): String = suspendCoroutine { continuation ->
        val exportPath = app.cacheDir?.absolutePath + "/video/" + System.currentTimeMillis() + ".mp4"
        val property = HVEVideoProperty(
            resolution.max(),
            resolution.min(),
            frameRate,
            HVEVideoProperty.EncodeType.ENCODE_H_264
        ).apply {
            setEncodeColorMode(false)
        }
        log("开始导出：${resolution.first}*${resolution.second},${frameRate}")
        // The callbacks resume the coroutine, giving back the generated cache path rather than
        // outPath.
        HVEExportManager().exportVideo(videoEditor, object : HVEExportManager.HVEExportVideoCallback {
            override fun onCompileProgress(timeInMilliSecond: Long, progress: Long) {}

            override fun onCompileFinished(outPath: String?, localUrl: Uri?) {
                log("video export success:$exportPath")
                continuation.resume(exportPath)
            }

            override fun onCompileFailed(code: Int, errorMsg: String?) {
                log("video export failed:$code  $errorMsg")
                continuation.resumeWithException(RuntimeException(errorMsg))
            }
        }, property, exportPath)
    }
}
