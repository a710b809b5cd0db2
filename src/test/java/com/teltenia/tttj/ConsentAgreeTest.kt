/*
 * Starts the app fresh and expects the consent screen with the terms link. Agreeing must lead to
 * the main screen and set the stored flag. A second, separate AppDriver start then shows that the
 * flag outlives the first launch.
 */
package com.teltenia.tttj

import com.teltenia.tttj.ui.activity.MainActivity
import com.teltenia.tttj.ui.activity.PrivateActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentAgreeTest {

    @Test
    fun launcherShowsTheConsentAndAgreeingIsRemembered() {
        val app = AppDriver().start().settle(3000)
        // With no stored consent, the launcher's first screen is the consent screen.
        assertEquals(PrivateActivity::class.java, app.top?.javaClass)
        assertTrue(app.texts().any { it.contains("《用户条款》") })

        app.tap("同意").settle(1000)
        assertEquals(MainActivity::class.java, app.top?.javaClass)
        assertTrue(MMKVUtil.privatePolicy)
        // The next start goes past the consent to the main screen.
        assertEquals(MainActivity::class.java, AppDriver().start().settle(3000).top?.javaClass)
    }
}
