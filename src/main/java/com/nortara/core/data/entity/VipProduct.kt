/*
 * Product fields plus offer and pay type, set after construction.
 */
package com.nortara.core.data.entity

data class VipProduct(
    val product_id: String?,
    val is_continuous: Boolean,
    val page_detail: VipProductDetail?,
) {
    var isNewUserOffer = false
    var payType: PayType? = null
}
