/*
 * Drives the works tab from making works to deleting them and signing out. The make helper picks
 * an episode, generates it and returns home. The test makes three works as a VIP with 100 points:
 * episode 2 of a drama added through its row button, which the server fails, then episodes 1 and
 * 2. It then checks the date header, the failed work with its retry button and the two playable
 * works. It retries the failed one, deletes the first two grid cells in manage mode, and checks
 * that a signed-out user sees none of these works.
 */
package com.teltenia.tttj

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltenia.tttj.ui.activity.WorkPreviewActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class WorksTabTest {

    /**
     * Ends on 返回首页, so each call leaves the app where the next 短剧解说 tap can be made.
     */
    private fun AppDriver.make(episode: String): AppDriver =
        tap("请选择").settle(1000).tap(episode).tap("iv_confirm").tap("生成视频").settle(1000).tap("返回首页").settle(1000)

    @Test
    fun worksShowUnderTheirDateAndAFailedOneIsRetriedAndTwoAreDeleted() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn()
        // 100 points covers three videos at the cost of 10 each that SubmitChecksTest expects.
        ServerState.makeVip("13800138000", 100)
        // First a drama added through "+", whose second episode the server can't read; then two it can make.
        app.tap("首页").tap("短剧解说").settle(3000).tap("选短剧").settle(2000)
        val drama = app.find("萌宝来袭：爹地请签收")!!
        // Walks up from the title's view through its parents to the first one that holds a
        // popularize_tv view, so the tapped button belongs to this drama's row.
        app.tap(generateSequence(drama) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.popularize_tv) })
        app.settle(2000).make("第2集")
        app.tap("短剧解说").settle(3000).make("第1集")
        app.tap("短剧解说").settle(3000).make("第2集")
        // Gives the server time to finish the two readable works and fail the third before the tab
        // is read.
        app.settle(16000)

        app.tap("作品").settle(2000)
        val texts = app.texts()
        // The works are grouped under today's date, as LocalDate.now().toString() formats it, for
        // example 2024-05-01.
        assertTrue(texts.containsAll(listOf(LocalDate.now().toString(), "生成失败", "重新生成")))
        assertEquals(2, texts.count { it == "播放" })
        app.tap("播放").settle(2000)
        assertTrue(app.top is WorkPreviewActivity)
        app.back().settle(1000)
        // Retrying must turn the failed card into a running one, which the next two checks show.
        app.tap("重新生成").settle(2000)
        assertTrue(app.texts().contains("生成中"))
        assertTrue(!app.texts().contains("生成失败"))

        app.tap("管理")
        val grid = app.find("fragment_task_recyclerview") as RecyclerView
        // Selects the first two cells; the count check after the delete expects these to be the
        // two finished works, leaving 0 with 播放 and 1 with 生成中.
        app.tap(grid.getChildAt(0).findViewById(R.id.iv_select)).tap(grid.getChildAt(1).findViewById(R.id.iv_select))
        assertTrue(app.texts().contains("已选2个"))
        app.tap("删除").tap("btn_ok").settle(2000)
        assertEquals(listOf(0, 1), listOf(app.texts().count { it == "播放" }, app.texts().count { it == "生成中" }))

        // Signed out, the tab is emptied, and opening and closing 管理 brings no work back.
        app.tap("我的").tap("用户8000").tap("退出登录").settle(2000).tap("作品").settle(1000)
        assertTrue(!app.texts().contains("生成中"))
        // Two taps on 管理 enter and leave manage mode; the check shows that this does not reload
        // the signed-out user's earlier works.
        app.tap("管理").tap("管理")
        assertTrue(!app.texts().contains("生成中"))
    }
}
