package renvoro.cn.xiafan.data

/**
 * 去登陆
 *
 */
class GoLoginEvent(
    /**
     * 是否显示登录toast
     */
    val isShowLoginToast: Boolean = false,
) : FastEvent
