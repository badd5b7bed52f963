/*
 * Wraps an optional VipProductDetail and serves as the product_info of PaidOrder.
 */
package renvoro.cn.xiafan.data.entity

import com.nortara.core.data.entity.VipProductDetail

data class PaidOrderInfo(
    val page_detail: VipProductDetail?
)
