/*
 * Request body of group ids plus two flags; is_use_shows defaults to false.
 */
package com.nortara.core.data.request

data class VipProductsRequest(
    var group_ids: List<String>,
    var is_continuous_scene: Boolean,
    var is_use_shows: Boolean = false,
) : ApiRequest()
