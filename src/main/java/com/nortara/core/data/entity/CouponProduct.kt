/*
 * Identifies one coupon entry by a nullable product id.
 */
package com.nortara.core.data.entity

data class CouponProduct(
    val product_id: String?,
)
