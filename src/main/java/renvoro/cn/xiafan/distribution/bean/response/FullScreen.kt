package renvoro.cn.xiafan.distribution.bean.response

/**
 *  说明:聚合页全屏打开的链接
 */
data class FullScreen(val dy_deeplink: String?, val dy_zlink: String?)
