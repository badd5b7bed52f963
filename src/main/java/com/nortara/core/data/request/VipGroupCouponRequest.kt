/*
 * Wraps a single group coupon configuration id as an ApiRequest body.
 */
package com.nortara.core.data.request

data class VipGroupCouponRequest(
    var group_coupon_conf_id: String,
) : ApiRequest()
