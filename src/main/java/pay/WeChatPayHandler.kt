/*
 * Pays for a VipProduct through WeChat: weChatPay asks the server for payment data under a
 * LoadingDialog, then WeChatPayUtil launches the WeChat client with wx_resp. The callback receives
 * the success flag, the server result and the SDK's BaseResp, and a toast reports the outcome when
 * showStatus is true.
 */
package pay

import ui.container.CoreContainer
import app.pay.alipay.PayProvider
import app.pay.alipay.PayStatus
import com.nortara.core.data.entity.VipProduct
import com.nortara.core.data.request.PayRequest
import com.nortara.core.data.response.WeChatPayResponse
import com.nortara.pay.wechat.WeChatPayUtil
import com.tencent.mm.opensdk.modelbase.BaseResp
import net.ellazo.ApiResult
import net.ellazo.subscribe
import ui.container.LoadingDialog

class WeChatPayHandler(payApi: WeChatPayApi) :
    PayProvider<WeChatPayApi, PayRequest, ApiResult<WeChatPayResponse, Unit>, BaseResp>(payApi) {

    override fun pay(
        coreContainer: CoreContainer,
        product: VipProduct,
        showStatus: Boolean,
        configure: (PayRequest.() -> Unit)?,
        callback: ((success: Boolean, origin: ApiResult<WeChatPayResponse, Unit>, response: BaseResp?) -> Unit)?
    ) {
        // Every product goes through this single request with product_id, and configure runs
        // afterwards so it can change any field.
        api().weChatPay(
            PayRequest(product_id = product.product_id).apply {
                configure?.invoke(this)
            }
        ).subscribe(coreContainer, LoadingDialog()) {
            if (it.isSuccess()) {
                // The WeChat client starts only if both a host activity and wx_resp are present.
                coreContainer.hostActivity?.let { activity ->
                    it.response?.wx_resp?.let { wxResp ->
                        WeChatPayUtil.startPay(activity, payData = wxResp) { success, response ->
                            callback?.invoke(success, it, response)
                            if (showStatus) {
                                coreContainer.showToast((if (success) PayStatus.SUCCESS else PayStatus.FAILURE).message)
                            }
                        }
                    }
                }
            } else {
                // On server failure the SDK response is null, and the toast shows the server's
                // message instead of a PayStatus text.
                callback?.invoke(false, it, null)
                if (showStatus) {
                    coreContainer.showToast(it.message)
                }
            }
        }
    }
}
