/*
 * Pairs each agreement or help page with a display title and the web address it is loaded from.
 * The seven entries cover the user, member, privacy, renewal, points, recharge and help pages.
 */
package com.teltenia.tttj.bean

enum class ProtocolType(val protocolName: String, val url: String) {

    USER("用户协议", "https://www.agreements.example/agreement/user"),
    MEMBER("会员协议", "https://www.agreements.example/agreement/member"),
    PRIVACY("隐私协议", "https://www.agreements.example/agreement/privacy"),
    RENEW("自动续费协议", "https://www.agreements.example/agreement/renewal"),
    POINT_RULE("积分规则", "https://www.agreements.example/agreement/jifen"),
    RECHARGE("充值协议", "https://www.agreements.example/agreement/recharge"),
    HELP("常见问题", "https://www.agreements.example/help")
}
