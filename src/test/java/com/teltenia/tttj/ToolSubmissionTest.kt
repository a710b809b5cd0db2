package com.teltenia.tttj

import androidx.fragment.app.FragmentActivity
import com.teltenia.tttj.ui.VideoPlayActivity
import com.teltenia.tttj.ui.activity.FeatureWorkActivity
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolSubmissionTest {

    @Test
    fun eachToolTurnsALinkIntoAFinishedWork() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn()
        // Not VIP: the tool offers the recharge instead.
        app.tap("首页").tap("去除字幕").tap("链接导入")
        assertTrue((app.top as FragmentActivity).supportFragmentManager.findFragmentByTag("RechargeDialog") is RechargeDialog)
        app.back().back().vip()

        for ((tool, action) in listOf("去除字幕" to "保存", "画质修复" to "保存", "智能分镜" to "查看")) {
            if (tool == "智能分镜") app.scroll("去除字幕", "left")
            app.tap(tool).tap("链接导入")
            if (tool == "去除字幕") {
                // The confirm button takes no second tap within half a second (real time).
                app.type("content_et", "不是链接").tap("确定").settle(3000)
                assertEquals("任务提交失败", app.toast())
            }
            app.type("content_et", "看这部剧 https://v.douyin.com/abc123/").tap("确定").settle(1000)
            assertTrue(app.top is FeatureWorkActivity)
            // The server finishes the work a few seconds later; the user pulls the list to refresh.
            repeat(20) { if (app.find("处理完成") == null) app.settle(2000).scroll("正在处理", "down") }
            // Each tool's list holds its own works only.
            assertEquals(1, app.texts().count { it == "处理完成" })
            assertTrue(action in app.texts())
            if (tool == "去除字幕") {
                app.tap("保存").settle(2000)
                assertEquals("保存成功", app.toast())
                assertTrue(app.tap("播放").settle(2000).top is VideoPlayActivity)
                app.back()
            }
            app.back()
        }
    }
}
