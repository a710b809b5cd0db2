/*
 * Distribution channels with the nickname ChannelHelper matches against and a numeric code; the
 * codes skip values.
 */
package com.teltenia.tttj.utils

enum class Channel(val nick: String, val code: Int) {
    CCK("CCK", 0),
    Xiaomi("Xiaomi", 2),
    Huawei("Huawei", 3),
    Vivo("Vivo", 4),
    Oppo("Oppo", 5),
    Baidu("Baidu", 6),
    Tencent("Tencent", 7),
    Douyin("DouYin", 10),
    Honor("Honor", 14)
}
