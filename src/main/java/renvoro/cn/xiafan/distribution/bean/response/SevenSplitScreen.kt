package renvoro.cn.xiafan.distribution.bean.response

/**
 *  说明:聚合页七分屏打开的链接
 */
data class SevenSplitScreen(val dy_deeplink: String?, val dy_zlink: String?)
