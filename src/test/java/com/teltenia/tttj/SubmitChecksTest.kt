/*
 * Checks that a signed-in user gets no video from the drama-commentary screen without VIP or
 * enough points. The generate helper opens that screen, picks episode 1, confirms, and taps 生成视频.
 * The first run, without VIP, must leave a RechargeDialog over MakeVideoQuickActivity. The test
 * then gives the server-side user VIP with 5 points. The second run must show the points-shortage
 * message, and its confirm button must open PointActivity.
 */
package com.teltenia.tttj

import androidx.fragment.app.FragmentActivity
import com.teltenia.tttj.ui.activity.MakeVideoQuickActivity
import com.teltenia.tttj.ui.activity.PointActivity
import com.teltenia.tttj.ui.dialog.RechargeDialog
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubmitChecksTest {

    /**
     * Stops right after the generate tap, so the test can read whatever the app showed in reply.
     */
    private fun AppDriver.generate(): AppDriver =
        tap("短剧解说").settle(3000).tap("请选择").settle(1000).tap("第1集").tap("iv_confirm").tap("生成视频").settle(1000)

    @Test
    fun withoutVipOrEnoughPointsNothingIsMade() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn().tap("首页")

        // A signed-in user without VIP is offered VIP.
        app.generate()
        assertTrue(app.top is MakeVideoQuickActivity)
        assertTrue((app.top as FragmentActivity).supportFragmentManager.fragments.any { it is RechargeDialog })
        // Closes the recharge dialog and backs out of the quick screen, so the next generate
        // starts again from its 短剧解说 tap.
        app.back().back()

        // A VIP with 5 points, where a video costs 10, is offered points.
        ServerState.makeVip("13800138000", 5)
        // Only the server's copy of the user changed, so this second attempt passes only if the
        // app reads the VIP and points from the server.
        app.generate()
        // The message names the cost of 10 against the 5 points set just above.
        assertTrue(app.texts().contains("本次生成视频消耗点数10积分，当前积分余额不足"))
        app.tap("btn_confirm")
        assertTrue(app.top is PointActivity)
    }
}
