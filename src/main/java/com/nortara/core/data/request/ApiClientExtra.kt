package com.nortara.core.data.request

import app.common.OaidHelper
import app.config.AppConfig2

// 请求扩展，客户端临时请求数据
data class ApiClientExtra(
    // 客户端设备id
    var device_id: String? = AppConfig2.deviceId,
    var oaid: String? = OaidHelper.getSavedOaid(),
    var version: String? = AppConfig2.versionCode.toString(),
    var cn: String = AppConfig2.cn.toString(),
    var cn2: String = AppConfig2.cn2.toString(),
    var spid: String? = null,
    var function_id: String? = null,
    var show_from: String? = null,
    var playlet: String = "",
)
