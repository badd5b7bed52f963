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
import net.ellazo.RequestOptions
import net.ellazo.subscribe

class WeChatPayHandler(payApi: WeChatPayApi) :
    PayProvider<WeChatPayApi, PayRequest, ApiResult<WeChatPayResponse, Unit>, BaseResp>(payApi) {

    override fun pay(
        coreContainer: CoreContainer,
        product: VipProduct,
        showStatus: Boolean,
        configure: (PayRequest.() -> Unit)?,
        callback: ((success: Boolean, origin: ApiResult<WeChatPayResponse, Unit>, response: BaseResp?) -> Unit)?
    ) {
        api().weChatPay(
            PayRequest(product_id = product.product_id).apply {
                configure?.invoke(this)
            }
        ).subscribe(coreContainer, RequestOptions()) {
            if (it.isSuccess()) {
                // If the activity or wx_resp is null, nothing happens and callback is never
                // invoked. Success responses lacking payment data are silently dropped.
                coreContainer.activity?.let { activity ->
                    it.response?.wx_resp?.let { wxResp ->
                        WeChatPayUtil.startPay(activity, payData = wxResp) { success, response ->
                            callback?.invoke(success, it, response)
                            if (showStatus) {
                                coreContainer.notifyPayStatus(if (success) PayStatus.SUCCESS else PayStatus.FAILURE)
                            }
                        }
                    }
                }
            } else {
                // Request failures never reach WeChatPayUtil, so the BaseResp argument is null
                // here. With showStatus the server message is shown instead of a pay status.
                callback?.invoke(false, it, null)
                if (showStatus) {
                    coreContainer.showError(it.message)
                }
            }
        }
    }
}
