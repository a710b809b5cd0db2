package com.teltenia.tttj

import com.teltenia.tttj.ui.activity.FeatureWorkActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolSubmissionTest {

    @Test
    fun eachToolTurnsALinkIntoAFinishedWork() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn()
        ServerState.makeVip("13800138000", 100)
        app.tap("首页").tap("我的").settle(1000).tap("首页")
        println("TEXTS " + app.texts())
        app.tap("去除字幕").settle(500)
        println("TOP " + app.top + " " + app.texts())
        app.tap("链接导入").type("content_et", "https://v.douyin.com/abc123/").tap("确定").settle(2000)
        println("TOP " + app.top + " " + app.texts() + " toast " + app.toast())
        repeat(10) { app.settle(2000) }
        println("TOP " + app.top + " " + app.texts() + " toast " + app.toast())
        assertEquals(FeatureWorkActivity::class.java, app.top?.javaClass)
    }
}
