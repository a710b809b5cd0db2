package com.teltenia.tttj

import com.teltenia.tttj.bean.LoginBean
import com.teltenia.tttj.bean.UserBean
import com.teltenia.tttj.ui.activity.MainActivity
import com.teltenia.tttj.utils.MMKVUtil
import com.teltenia.tttj.utils.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerErrorTest {

    @Test
    fun aRejectedTokenSignsOutAndOpensTheLogin() {
        // A sign-in kept from an earlier run whose token the server no longer knows.
        MMKVUtil.upPrivatePolicy()
        MMKVUtil.login(LoginBean(UserBean(id = 7, nickname = "旧用户"), "stale-token"))
        UserManager.init()

        val app = AppDriver().start().settle(4000)
        assertEquals(MainActivity::class.java, app.top?.javaClass)
        // The user info request answers 401: the app signs out and asks for a phone login.
        assertFalse(UserManager.isLogin())
        assertNull(MMKVUtil.getLogin())
        assertTrue(app.texts().any { it.startsWith("欢迎登录") })
    }
}
