package com.nortara.core.data.entity

/**
 * 会员产品信息
 * */
data class VipProductDetail(
    val pay_platforms: List<String>?,
    val discount_desc: String?,
    val current_fee: String?,
    val continuous_fee: String?,
    val continuous_discount_desc: String?,
    val origin_fee: String?,
    val bottom: String?,
    val title: String?,
    val title_corner: String?,
    val title_type: Int,
    val is_diamond: Boolean?,
    val period_days: Int?,
    val buy_once: Int?,
    var discontinuous_product_id: String?,
)
