/*
 * Resolves the app's distribution channel from the string ChannelReaderUtil returns, matching it
 * case-insensitively against each Channel nick. It offers name, code and brand checks built on
 * that result, and the first match is cached.
 */
package com.teltenia.tttj.utils

import com.teltenia.tttj.MyApp
import com.tencent.vasdolly.helper.ChannelReaderUtil

object ChannelHelper {

    private var curChannel: Channel? = null

    fun getChannel(): Channel {
        if (curChannel != null) return curChannel!!
        val nick = ChannelReaderUtil.getChannel(MyApp.instance)
        for (channel in Channel.entries) {
            if (channel.nick.equals(nick, true)) {
                curChannel = channel
                return channel
            }
        }
        // Unmatched or null values give CCK without caching, so the lookup runs again on each
        // call.
        return Channel.CCK
    }

    fun getChannelName(): String {
        return getChannel().nick
    }

    fun getChannelCode(): Int {
        return getChannel().code
    }

    fun isHuawei(): Boolean {
        return getChannel() == Channel.Huawei
    }

    fun isHonor(): Boolean {
        return getChannel() == Channel.Honor
    }

    fun isXiaomi(): Boolean {
        return getChannel() == Channel.Xiaomi
    }


}
