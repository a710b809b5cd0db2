package com.teltenia.tttj

import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.teltenia.tttj.ui.activity.TaskSubmitSuccessActivity
import com.teltenia.tttj.ui.activity.WorkPreviewActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickSubmitTest {

    @Test
    fun defaultDramaAndChosenEpisodeAreMadeIntoAWorkThatPlays() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn()
        ServerState.makeVip("13800138000", 100)
        app.tap("首页").tap("短剧解说").settle(3000)
        // The first home task is the drama; the user only picks an episode.
        assertTrue(app.texts().containsAll(listOf("闪婚后，豪门老公宠我上天", "爆款解说", "温柔女声", "x100")))
        app.tap("请选择").settle(1000).tap("第2集").tap("iv_confirm")
        assertTrue(app.texts().contains("第2集"))

        // Another task from the strip starts with no episode; back on the first, the user picks again.
        val strip = app.find("rcy_change") as RecyclerView
        app.tap(strip.getChildAt(1).findViewById<View>(R.id.iv_cover)).settle(1000)
        assertTrue(app.texts().contains("请选择"))
        app.tap("生成视频")
        assertEquals("请选择剧集", app.toast())
        app.tap(strip.getChildAt(0).findViewById<View>(R.id.iv_cover)).settle(1000)
        app.tap("请选择").settle(1000).tap("第2集").tap("iv_confirm")

        app.tap("生成视频").settle(1000)
        assertTrue(app.top is TaskSubmitSuccessActivity)
        val sent = ServerState.lastSubmission()
        assertEquals(listOf("1", "1", "102"), listOf(sent["xintu_task_id"], sent["model_id"], sent["slice_ids[0]"]))

        // The screen polls the work until the server has made it, then downloads and shows it.
        repeat(60) { if (app.top !is WorkPreviewActivity) app.settle(1000) }
        assertTrue(app.top is WorkPreviewActivity)
        val seek = app.find("seek_bar") as SeekBar
        repeat(20) { if (seek.progress == 0) app.settle(200) }
        assertTrue(seek.progress > 0)
        assertTrue(app.texts().containsAll(listOf("闪婚后，豪门老公宠我上天", "保存到相册", "去抖音推广")))
    }
}
