/*
 * Payment body; payapp and client_extra take configuration values captured when each instance is
 * built.
 */
package com.nortara.core.data.request

import app.config.AppConfig2

/**
 * Equality and copy cover only these fields, never common.
 */
data class PayRequest(
    var product_id: String? = null,
    var contract_product_id: String? = null,
    var plan_id: String? = null,
    var payapp: String? = AppConfig2.appId,
    var client_extra: ApiClientExtra = ApiClientExtra(),
    var count: Int? = null
): ApiRequest()
