/*
 * Holds the optional list of VIP product groups returned under the pay_groups key.
 */
package com.nortara.core.data.response

import com.nortara.core.data.entity.VipProductGroup

data class VipProductsResponse(
    var pay_groups: List<VipProductGroup>?
)
