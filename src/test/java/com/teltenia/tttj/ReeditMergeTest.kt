package com.teltenia.tttj

import com.teltenia.tttj.bean.ReeditConfigBean
import com.teltenia.tttj.ui.activity.ReeditHomeActivity
import com.teltenia.tttj.ui.activity.WorkPreviewActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class ReeditMergeTest {

    @Test
    fun twoClipsWithACutAndARatioMergeIntoOneFileOfTheirSummedLength() {
        // The phone's gallery: the test clip and a 2 s portrait one without sound.
        val gallery = Files.createTempDirectory("gallery").toFile()
        File("src/test/resources/gallery/clip.mp4").copyTo(File(gallery, "clip.mp4"))
        ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=240x320:duration=2", "-pix_fmt", "yuv420p",
            File(gallery, "quiet.mp4").path).start().waitFor()
        System.setProperty("gallery", gallery.path)
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn().vip()

        app.scroll("去除字幕", "left").tap("视频重剪").tap("开始制作")
        // The app asks for the camera and videos, then the picker opens.
        app.tap("添加视频").tap("相册导入").permissions(true).pick("clip.mp4")
        app.tap("添加视频").tap("相册导入").pick("quiet.mp4")
        // The first clip: ratio 4:3, its start cut away by dragging the crop bar's left handle.
        app.tap("编辑").tap("4:3").tap("裁剪").scroll("video_crop_view", "right")
        app.tap("保存")
        val first = (app.top as ReeditHomeActivity).videos.first() as ReeditConfigBean
        assertTrue(first.cut!!.start > 0)
        app.tap("开始合成")
        repeat(120) { if (app.top is ReeditHomeActivity) app.settle(1000) }

        val merged = (app.top as WorkPreviewActivity).intent.getStringExtra("VIDEO_PATH_KEY")!!
        val length = (first.cut!!.end - first.cut!!.start + 2000) / 1000.0
        assertEquals(listOf("1440", "1080", "%.1f".format(length)), probe(merged))
    }
}
