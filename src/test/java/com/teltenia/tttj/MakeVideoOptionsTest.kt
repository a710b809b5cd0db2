/*
 * Signs in and gives the account VIP with points on the server, then opens the first template's
 * make-video screen. It changes each option through its dialog, picks episodes 1 and 2 and
 * generates. The test ends by comparing the whole form the server last received with those
 * choices.
 */
package com.teltenia.tttj

import androidx.recyclerview.widget.RecyclerView
import com.teltenia.tttj.ui.activity.MakeVideoActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MakeVideoOptionsTest {

    @Test
    fun eachOptionDialogChangesWhatIsSubmitted() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn()
        ServerState.makeVip("13800138000", 100)
        app.tap("首页").tap("闪婚后，豪门老公宠我上天").settle(2000).tap("立即创作").settle(3000)
        assertTrue(app.top is MakeVideoActivity)
        // The rows start from the stored default config (tone 1, music 1, caption 1).
        assertTrue(app.texts().containsAll(listOf("温柔女声", "轻快节奏", "经典白字", "9:16", "请选择")))

        app.tap("高能混剪")
        app.tap("dub_value_tv").tap("磁性男声").tap("确定")
        app.tap("bg_music_value_tv").tap("紧张悬疑").tap("确定")
        app.tap("video_ratio_value_tv").tap("3:4").tap("确定")
        assertTrue(app.texts().contains("3:4"))
        // The subtitle dialog: the second style and font, a ratio, the middle, big.
        app.tap("subtitle_value_tv")
        // The second laid-out child of each list is tapped, selecting its second style and font.
        app.tap((app.find("subtitle_style_recycler_view") as RecyclerView).getChildAt(1))
        app.tap((app.find("font_recycler_view") as RecyclerView).getChildAt(1))
        app.tap("16:9").tap("中部").tap("大").tap("确定")
        // Two episode taps make a range, shown as one text and sent as two slice ids.
        app.tap("请选择").settle(1000).tap("第1集").tap("第2集").tap("iv_confirm")
        assertTrue(app.texts().containsAll(listOf("磁性男声", "紧张悬疑", "醒目黄字", "16:9", "第1集 - 第2集")))

        app.tap("生成视频").settle(2000)
        // Each second choice sends id 2: the model after 高能混剪, the dub, the music, the caption
        // style and the font. 16:9, 中部 and 大 become scale, caption_place middle and caption_size
        // big. Volumes and speed keep their defaults, and video_example_id goes empty.
        assertEquals(
            mapOf(
                "model_id" to "2", "anchor_id" to "2", "anchor_volume" to "0.8", "anchor_speed" to "1.0",
                "bgm_id" to "2", "bgm_volume" to "0.5", "caption_id" to "2", "caption_place" to "middle",
                "caption_size" to "big", "font_id" to "2", "scale" to "16:9", "xintu_task_id" to "1",
                "video_example_id" to "", "slice_ids[0]" to "101", "slice_ids[1]" to "102"
            ),
            ServerState.lastSubmission()
        )
    }
}
