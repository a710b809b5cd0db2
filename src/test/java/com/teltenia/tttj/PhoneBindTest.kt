/*
 * Removes the phone from the signed-in account on the server and checks that person-info then
 * shows it as unbound. It binds another number through the send-code and confirm flow, using the
 * code the server issued for a bind to that number. The test ends back on person-info with the new
 * number shown.
 */
package com.teltenia.tttj

import android.widget.TextView
import com.teltenia.tttj.ui.activity.PersonInfoActivity
import com.teltenia.tttj.ui.activity.PhoneBindActivity
import com.teltenia.tttj.utils.MMKVUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhoneBindTest {

    @Test
    fun anAccountWithoutAPhoneBindsOneAndSeesIt() {
        MMKVUtil.upPrivatePolicy()
        val app = AppDriver().start().settle(3000).signIn()
        ServerState.dropPhone("13800138000")
        // Back on the mine tab the app reads the user again: no phone now.
        app.tap("作品").tap("我的").settle(1000).tap("用户8000")
        assertEquals(PersonInfoActivity::class.java, app.top?.javaClass)
        // 未绑定 is what the mobile row shows once the account has no phone.
        assertEquals("未绑定", (app.find("mobile_tv") as TextView).text.toString())

        app.tap("mobile_tv")
        assertEquals(PhoneBindActivity::class.java, app.top?.javaClass)
        app.type("activity_login_input_account_edit", "13900139000").tap("activity_login_send_code_btn").settle(1000)
        // The code is read only after the send-code tap, once the server has issued it for this
        // purpose and number.
        app.type("activity_login_auth_code_edit", ServerState.smsCode("bind", "13900139000")).tap("activity_login_btn_ok").settle(2000)
        assertEquals(PersonInfoActivity::class.java, app.top?.javaClass)
        assertTrue(app.texts().contains("13900139000"))
    }
}
