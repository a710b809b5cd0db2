package com.teltenia.tttj

import com.teltenia.tttj.ui.activity.ReeditVideoActivity
import com.teltenia.tttj.ui.activity.WorkPreviewActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RemoveDuplicatesExportTest {

    @Test
    fun anEffectAFilterMirrorAndResolutionExportAFileOfTheVideosSize() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn().vip()
        // The app asks for the camera and videos, then the picker opens.
        app.tap("视频去重").tap("相册导入").permissions(true).pick("clip.mp4")
        // Each material is fetched from the stand-in's material library before it can be confirmed.
        app.tap("特效").tap("灵魂出窍").settle(1000).tap("确定")
        app.tap("滤镜").tap("晚秋").settle(1000).tap("确定")
        val content = File(app.top!!.filesDir, "content")
        assertTrue(File(content, "effect/387511071394504218_effectDG1002").exists())
        assertTrue(File(content, "filter/387511071394504218_filterFJ1004").exists())
        app.scroll("MD5值", "left").tap("分辨率").tap("视频镜像").tap("导出")
        repeat(60) { if (app.top is ReeditVideoActivity) app.settle(1000) }

        val exported = (app.top as WorkPreviewActivity).intent.getStringExtra("VIDEO_PATH_KEY")!!
        assertEquals(listOf("320", "240", "3.0"), probe(exported))
    }
}

/** Width, height and duration (s, one decimal) of a video, from ffprobe. */
fun probe(path: String): List<String> {
    val out = ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration",
        "-of", "default=nw=1:nk=1", path).start().inputStream.bufferedReader().readLines()
    return out.take(2) + "%.1f".format(out[2].toDouble())
}

/** The signed-in user made VIP with points by the tests; the mine tab refreshes the app's user info. */
fun AppDriver.vip(phone: String = "13800138000"): AppDriver {
    ServerState.makeVip(phone, 100)
    return tap("首页").tap("我的").settle(1000).tap("首页")
}
