/*
 * Both fields default to null, so callers check which of the two payment answers came back.
 */
package com.nortara.core.data.response

/**
 * Answer of the Alipay order endpoints: pay_url for a one-time payment, ali_resp for a contract
 * (signing) payment.
 */
class AlipayResponse(
    val pay_url: String? = null,
    val ali_resp: AliContractResp? = null,
) : ApiResponse<Unit>()

data class AliContractResp(
    val sign_url: String? = null,
)
