/*
 * Sends two named events through InfocHelper. The order event carries name, product id, pay source
 * and fee as string values, and the registration event carries no fields.
 */
package app.common

import renvoro.cn.xiafan.infoc.InfocHelper

/**
 * Conversion events (orders, registrations), reported through infoc.
 */
object TrackingHelper {

    fun reportOrderEvent(name: String, productId: String, paySource: String, fee: String) {
        InfocHelper.reportEvent(
            "xiafan_order",
            mapOf(
                "name" to name,
                "product_id" to productId,
                "pay_source" to paySource,
                "fee" to fee
            )
        )
    }

    fun reportRegisterEvent() {
        InfocHelper.reportEvent("xiafan_register", emptyMap())
    }
}
