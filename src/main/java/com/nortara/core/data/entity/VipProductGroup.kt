package com.nortara.core.data.entity

/**
 * 会员产品组
 * */
data class VipProductGroup(
    val group_id: String?,
    val pay_packages: List<VipProduct>,
    var default_product_id: String?,
)
