package com.teltenia.tttj

import com.teltenia.tttj.ui.activity.MakeVideoQuickActivity
import com.teltenia.tttj.ui.activity.WorkPreviewActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TemplatePreviewTest {

    @Test
    fun templateIsSavedPublishedAndUsed() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000)
        app.scroll("热门任务", "up").tap("逆袭爽点解说").settle(2000)
        assertTrue(app.top is WorkPreviewActivity)

        app.tap("保存到相册")
        assertEquals(1, AppDriver.gallery.saved.size)
        // Publishing saves it too, then hands over to Douyin where it is installed (it is not here).
        app.tap("发布到抖音")
        assertEquals(2, AppDriver.gallery.saved.size)

        // The template's option (male voice, suspense music, yellow captions) fills the quick screen.
        app.tap("做同款").settle(3000)
        assertTrue(app.top is MakeVideoQuickActivity)
        assertTrue(app.texts().containsAll(listOf("磁性男声", "紧张悬疑", "醒目黄字", "9:16")))
    }
}
