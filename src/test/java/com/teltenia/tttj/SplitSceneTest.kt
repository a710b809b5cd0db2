package com.teltenia.tttj

import com.teltenia.tttj.ui.activity.VideoSplitSceneResultActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplitSceneTest {

    @Test
    fun aSceneOfAPickedVideoIsCutToAFileInTheGallery() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn().vip()
        // The app asks for the camera and videos, then the pick is uploaded and submitted.
        app.scroll("去除字幕", "left").tap("智能分镜").tap("相册导入").permissions(true).pick("clip.mp4")
        repeat(20) { if (app.find("查看") == null) app.settle(2000).scroll("正在处理", "down") }
        // The result screen lists the server's scenes; saving one cuts it from the source with ffmpeg.
        app.tap("查看").settle(2000).tap("保存")
        repeat(20) { if (AppDriver.gallery.saved.isEmpty()) app.settle(1000) }
        assertEquals(listOf("320", "240", "3.0"), probe(AppDriver.gallery.saved.single().path))
    }
}
