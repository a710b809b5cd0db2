package com.teltenia.tttj

import com.teltenia.tttj.server.StandInServer

/**
 * The tests' own hold on the stand-in server's state: the SMS codes it sent, a user made VIP with
 * points (the server itself grants neither), and a user without a phone.
 */
object ServerState {
    private fun field(owner: Any, name: String): Any? = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)

    private val server get() = StandInServer::class.java.getDeclaredField("shared").apply { isAccessible = true }.get(null)!!

    fun smsCode(scene: String, phone: String): String = (field(server, "smsCodes") as Map<*, *>)["$scene:$phone"] as String

    /** The settings the app sent with its latest work (POST works). */
    fun lastSubmission(): Map<*, *> = field((field(server, "works") as Map<*, *>).values.last()!!, "form") as Map<*, *>

    fun makeVip(phone: String, points: Int) {
        val user = (field(server, "usersByPhone") as Map<*, *>)[phone]!!
        user.javaClass.getDeclaredField("vip").apply { isAccessible = true }.set(user, true)
        user.javaClass.getDeclaredField("vipExpiredAt").apply { isAccessible = true }.set(user, "2099-12-31 23:59:59")
        user.javaClass.getDeclaredField("integral").apply { isAccessible = true }.set(user, points)
    }

    /** Makes the user of [phone] one with no phone bound, as an account made by a WeChat sign-in is. */
    fun dropPhone(phone: String) {
        val user = (field(server, "usersByPhone") as MutableMap<*, *>).remove(phone)!!
        user.javaClass.getDeclaredField("phone").apply { isAccessible = true }.set(user, null)
    }
}

/** Signs in with an SMS code from the mine tab, as a user does; the app lands back on the main screen. */
fun AppDriver.signIn(phone: String = "13800138000"): AppDriver {
    tap("我的").tap("立即登录").type("phone_edit", phone).tap("cb_login").tap("获取验证码").settle(1000)
    return type("verification_edit", ServerState.smsCode("login", phone)).settle(2000)
}
