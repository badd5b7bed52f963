package renvoro.cn.xiafan.data.entity

/**
 * 付费订单
 */
data class PaidOrder(
    val order_id: String?,
    val pay_time: String?,
    val platform: String?,
    val product_id: String?,
    val product_info: PaidOrderInfo?
)
