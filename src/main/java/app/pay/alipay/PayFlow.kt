package app.pay.alipay

import com.nortara.core.data.entity.VipProduct
import ui.container.CoreContainer

fun <
	Provide : PayProvider<*, PayRequest, PayApiData, PayResult /* 最终支付结果 */>,
	PayRequest, PayApiData, PayResult : Any
	> CoreContainer.launchPayment(
	payProvider: Provide,
	product: VipProduct,
	enabled: Boolean = true,
	onRequest: ((PayRequest) -> Unit)? = null,
	callback: ((
		isSuccess: Boolean,// 是否成功
		provider: Provide,
		apiData: PayApiData,
		pay: PayResult,
	) -> Unit)? = null
) {
	// Wraps the provider's callback to add the provider itself; with a null callback the result is
	// dropped.
	payProvider.pay(this, product, enabled, onRequest) { isSuccess, apiData, pay ->
		callback?.invoke(isSuccess, payProvider, apiData, pay)
	}
}
