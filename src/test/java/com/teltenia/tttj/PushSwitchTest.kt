/*
 * Starts the app three times on the mine tab. Each start toggles the push switch, and the next
 * start must read the toggled state back: on, then off, then on again.
 */
package com.teltenia.tttj

import android.widget.CompoundButton
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushSwitchTest {

    @Test
    fun thePushSwitchIsReadBackOnTheNextStart() {
        MMKVUtil.upPrivatePolicy()
        // Each call is a new AppDriver start, so only stored state carries over between the
        // checks.
        fun mineTab() = AppDriver().start().settle(3000).tap("我的")
        fun AppDriver.pushOn() = (find("notification_switch") as CompoundButton).isChecked

        val first = mineTab()
        assertTrue(first.pushOn())
        first.tap("notification_switch")
        val second = mineTab()
        assertFalse(second.pushOn())
        second.tap("notification_switch")
        assertTrue(mineTab().pushOn())
    }
}
