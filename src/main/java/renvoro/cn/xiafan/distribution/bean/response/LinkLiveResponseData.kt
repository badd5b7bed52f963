package renvoro.cn.xiafan.distribution.bean.response

/**
 *  说明:直播间链接返回体模型数据
 */

data class LinkLiveResponseData(var dy_deeplink : String, var dy_zlink: String)
