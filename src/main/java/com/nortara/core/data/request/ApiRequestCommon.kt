/*
 * Identity and session fields sent with every request; each instance reads the current config and
 * login state when it is constructed, not when it is sent.
 */
package com.nortara.core.data.request

import app.common.OaidHelper
import app.config.AppConfig2

/**
 * open_id and token are null whenever no login is stored.
 */
data class ApiRequestCommon(
    var app_id: String? = AppConfig2.appId,
    var platform: String? = "android",
    // 客户端设备id
    var device_id: String? = AppConfig2.deviceId,
    var oaid: String? = OaidHelper.getSavedOaid(),
    var open_id: String? = AppConfig2.currentLogin?.user_info?.open_id,
    var token: String? = AppConfig2.currentLogin?.token_info?.token,
    var cn: Int = AppConfig2.cn,
    var cn2: Int = AppConfig2.cn2,
)
