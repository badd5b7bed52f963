/*
 * Runs a payment through the SDK's PayTask on the IO dispatcher inside the owner's lifecycle
 * scope, then reports the outcome on the main thread.
 */
package app.pay.alipay

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AliPayUtil {

	fun startPay(
		activity: ComponentActivity,
		lifecycleOwner: LifecycleOwner = activity,
		orderInfo: String?,
		callback: ((isSuccess: Boolean/*是否成功*/, Map<String, String>) -> Unit)? = null
	) {
		// This is tied to lifecycleOwner, so the work is cancelled when that owner is destroyed.
		lifecycleOwner.lifecycleScope.launch {
			// 在后台执行支付操作
			withContext(Dispatchers.IO) {
				//start pay
				val payTask = PayTask(activity)
				val result: Map<String, String> = payTask.payV2(orderInfo, true)
				// Only an exact "9000" status counts as success; the full map is still passed on.
				val isSuccess = ("9000" == result["resultStatus"])
				withContext(Dispatchers.Main) {
					callback?.invoke(isSuccess, result)
				}
			}
		}
	}
}
