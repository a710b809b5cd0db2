/*
 * Starts on the main screen with consent already agreed and visits the four tabs in turn. After
 * each tap it checks which fragment is visible and which server content that fragment shows.
 */
package com.teltenia.tttj

import androidx.fragment.app.Fragment
import com.teltenia.tttj.ui.activity.MainActivity
import com.teltenia.tttj.ui.fragment.IndexFragment
import com.teltenia.tttj.ui.fragment.MineFragment
import com.teltenia.tttj.ui.fragment.MineWorkFragment
import com.teltenia.tttj.ui.fragment.TaskFragment
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @Test
    fun eachTabShowsItsContentFromTheServer() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(4000)
        val main = app.top as MainActivity
        // The single call throws unless exactly one fragment is visible, so each check also proves
        // that the previous tab was hidden.
        fun shown(): Fragment = main.supportFragmentManager.fragments.single { it.isVisible }

        val home = shown() as IndexFragment
        // The server's two home banners, its four home tasks and its two templates.
        assertEquals(2, home.mBinding.banner.realCount)
        // These are adapter item counts, so they hold whether or not the rows have been laid out.
        assertEquals(4, home.mBinding.taskRecyclerView.adapter?.itemCount)
        assertEquals(2, home.mBinding.templateRecyclerView.adapter?.itemCount)
        assertTrue(app.texts().contains("闪婚后，豪门老公宠我上天"))

        // Only the first switch is settled; the later tabs are checked right after the tap.
        app.tap("任务").settle(1000)
        assertTrue(shown() is TaskFragment)
        assertTrue(app.texts().containsAll(listOf("全部", "都市", "古装", "甜宠", "替嫁王妃不好惹")))

        app.tap("作品")
        assertTrue(shown() is MineWorkFragment)
        assertTrue(app.texts().containsAll(listOf("星图推剧 0", "暂无作品，快去创作吧")))

        app.tap("我的")
        assertTrue(shown() is MineFragment)
        assertTrue(app.texts().containsAll(listOf("立即登录", "未开通会员")))
    }
}
