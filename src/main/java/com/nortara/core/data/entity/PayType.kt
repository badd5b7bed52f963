/*
 * Two payment channels, each named by a lowercase string value.
 */
package com.nortara.core.data.entity

enum class PayType(val value: String) {
    AliPay("alipay"),
    WeChatPay("wechat")
}
