/*
 * Base class for one payment channel, typed by its API client, request, server answer and SDK
 * result. Subclasses implement pay, and api() returns the client given at construction.
 */
package app.pay.alipay

import com.nortara.core.data.entity.VipProduct
import ui.container.CoreContainer

/**
 * One payment channel: builds its request, calls [api] and hands the result of the payment SDK to
 * the callback.
 */
abstract class PayProvider<Api, Request, ApiData, Result>(private val api: Api) {

    fun api(): Api = api

    /**
     * @param showStatus show the outcome to the user as well
     * @param configure fills in the request before it is sent
     * @param callback success, the server's answer, and the SDK result (null when the SDK was not
     * reached)
     */
    abstract fun pay(
        coreContainer: CoreContainer,
        product: VipProduct,
        showStatus: Boolean,
        configure: (Request.() -> Unit)?,
        callback: ((Boolean, ApiData, Result?) -> Unit)?
    )
}
