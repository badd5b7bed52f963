/*
 * Holds the parameters for a WeChat payment call as nullable strings that Gson fills from JSON.
 */
package com.nortara.core.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the JSON key "package", a Kotlin keyword, to requestpackage.
 */
data class WeChatPayData(
    val appid: String?,
    val prepayid: String?,
    val partnerid: String?,
    val noncestr: String?,
    val sign: String?,
    val timestamp: String?,
    @SerializedName("package") val requestpackage: String?,
)
