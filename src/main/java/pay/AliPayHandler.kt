/*
 * Pays for a VipProduct through Alipay in two steps: a server request returns a signed order
 * string, then the Alipay client is launched with that string. pay sends continuous products down
 * the contract path and all others down the one-time path. Both paths make the server call under a
 * LoadingDialog on the container. The caller's callback receives the success flag, the server
 * result and the raw map from the Alipay client, and a toast reports the outcome when showStatus
 * is true.
 */
package pay

import ui.container.CoreContainer
import app.pay.alipay.AliPayUtil
import app.pay.alipay.PayProvider
import app.pay.alipay.PayStatus
import com.nortara.core.data.entity.VipProduct
import com.nortara.core.data.request.PayRequest
import com.nortara.core.data.response.AlipayResponse
import net.ellazo.ApiResult
import net.ellazo.subscribe
import ui.container.LoadingDialog

class AliPayHandler(payApi: AliPayApi) :
    PayProvider<AliPayApi, PayRequest, ApiResult<AlipayResponse, Unit>, Map<String, String>>(
        payApi
    ) {

    override fun pay(
        coreContainer: CoreContainer,
        product: VipProduct,
        showStatus: Boolean,
        configure: (PayRequest.() -> Unit)?,
        callback: ((Boolean, ApiResult<AlipayResponse, Unit>, Map<String, String>?) -> Unit)?
    ) {
        // is_continuous picks the request: true sends contract_product_id to aliContractPay, false
        // sends product_id to aliPay.
        if (product.is_continuous) {
            payContract(coreContainer, product, showStatus, configure, callback)
        } else {
            payOneTime(coreContainer, product, showStatus, configure, callback)
        }
    }

    /**
     * 支付宝订阅
     *
     * @param coreContainer [CoreContainer]
     * @param product [VipProduct]
     * @param showStatus Boolean
     * @param configure Function1<PayRequest, Unit>?
     * @param callback Function3<Boolean, ApiResult<AlipayResponse, Unit>, Map<String, String>?, Unit>?
     */
    fun payContract(
        coreContainer: CoreContainer,
        product: VipProduct,
        showStatus: Boolean,
        configure: (PayRequest.() -> Unit)?,
        callback: ((Boolean, ApiResult<AlipayResponse, Unit>, Map<String, String>?) -> Unit)?
    ) {
        // configure runs after the id is set, so it can add fields to the request or overwrite the
        // id before the request is sent.
        api().aliContractPay(PayRequest(contract_product_id = product.product_id).apply {
            configure?.invoke(this)
        }).subscribe(coreContainer, LoadingDialog()) {
            // On server success the Alipay client starts only when the container still has a host
            // activity, and the callback fires later from the client's result rather than here.
            if (it.isSuccess()) {
                coreContainer.hostActivity?.let { activity ->
                    AliPayUtil.startPay(
                        activity,
                        orderInfo = it.response?.ali_resp?.sign_url
                    ) { success, data ->
                        callback?.invoke(success, it, data)
                        // The toast text comes from PayStatus, chosen by the client's success
                        // flag, not by the server result.
                        if (showStatus) {
                            coreContainer.showToast((if (success) PayStatus.SUCCESS else PayStatus.FAILURE).message)
                        }
                    }
                }

            } else {
                // A failed server call reports false with no client data, and the toast shows the
                // server's own message.
                callback?.invoke(false, it, null)
                if (showStatus) {
                    coreContainer.showToast(it.message)
                }
            }
        }
    }

    /**
     * 支付宝一次性支付
     *
     * @param coreContainer [CoreContainer]
     * @param product [VipProduct]
     * @param showStatus Boolean
     * @param configure Function1<PayRequest, Unit>?
     * @param callback Function3<Boolean, ApiResult<AlipayResponse, Unit>, Map<String, String>?, Unit>?
     */
    fun payOneTime(
        coreContainer: CoreContainer,
        product: VipProduct,
        showStatus: Boolean,
        configure: (PayRequest.() -> Unit)?,
        callback: ((Boolean, ApiResult<AlipayResponse, Unit>, Map<String, String>?) -> Unit)?
    ) {
        // Unlike the contract path, the order string comes from pay_url directly rather than from
        // ali_resp.sign_url.
        api().aliPay(PayRequest(product_id = product.product_id).apply {
            configure?.invoke(this)
        }).subscribe(coreContainer, LoadingDialog()) {
            if (it.isSuccess()) {
                coreContainer.hostActivity?.let { activity ->
                    AliPayUtil.startPay(
                        activity,
                        orderInfo = it.response?.pay_url
                    ) { success, data ->
                        callback?.invoke(success, it, data)
                        if (showStatus) {
                            coreContainer.showToast((if (success) PayStatus.SUCCESS else PayStatus.FAILURE).message)
                        }
                    }
                }

            } else {
                callback?.invoke(false, it, null)
                if (showStatus) {
                    coreContainer.showToast(it.message)
                }
            }
        }
    }
}
