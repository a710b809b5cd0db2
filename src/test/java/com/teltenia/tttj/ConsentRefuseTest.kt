/*
 * Starts the app on the consent screen and refuses: no activity may remain and the stored consent
 * flag stays false.
 */
package com.teltenia.tttj

import com.teltenia.tttj.ui.activity.PrivateActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConsentRefuseTest {

    @Test
    fun refusingTheConsentFinishes() {
        val app = AppDriver().start().settle(3000)
        assertEquals(PrivateActivity::class.java, app.top?.javaClass)

        app.tap("不同意").settle(1000)
        // A null top means the consent screen finished without opening anything else.
        assertNull(app.top)
        assertFalse(MMKVUtil.privatePolicy)
    }
}
