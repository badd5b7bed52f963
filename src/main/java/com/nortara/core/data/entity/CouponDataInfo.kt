/*
 * Carries coupon offer fields, all nullable: fee and discount descriptions, coupon groups, coupon
 * products, VIP type and two timestamps.
 */
package com.nortara.core.data.entity

data class CouponDataInfo(
    val origin_fee_desc: String?,
    val current_fee_desc: String?,
    val discount_desc: String?,
    val coupon_group: String?,
    val no_coupon_group: String?,
    val coupon_list: List<CouponProduct>?,
    val vip_type: String?,
    val now_time: Long?,
    val end_time: Long?,
)
