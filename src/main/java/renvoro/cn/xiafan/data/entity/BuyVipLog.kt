package renvoro.cn.xiafan.data.entity

/**
 * @param text 解锁日志
 */
data class BuyVipLog(
    val text:String? = null
)
