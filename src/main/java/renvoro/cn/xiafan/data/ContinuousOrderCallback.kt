/*
 * Checks whether signed continuous-payment records exist; if so it reports an order event sampled
 * by the configured rate, otherwise it retries the check up to ten more times, 500 ms apart.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.entity.PayType
import com.nortara.core.data.response.ApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ellazo.ApiResult
import renvoro.cn.xiafan.data.entity.PaidSigned

class ContinuousOrderCallback(
    private val retryCount: Int,
    private val source: DataSource,
    private val productId: String,
    private val discountDesc: String,
    private val currentFee: String,
    private val payType: PayType
) : (ApiResult<ApiResponse<List<PaidSigned>>, List<PaidSigned>>) -> Unit {
    override fun invoke(it: ApiResult<ApiResponse<List<PaidSigned>>, List<PaidSigned>>) {
        if (it.isSuccess() && !it.data.isNullOrEmpty()) {
            // 加载应用配置
            source.getAppConfig { appConfig ->
                val reportRate = appConfig.continuous_order_report_rate
                // The rate is a percentage: 0 or less never reports, 100 or more always reports,
                // and 30 reports only when a draw from 1..100 is 30 or below.
                if (reportRate <= 0) return@getAppConfig
                if (reportRate >= 100) {
                    source.sendOrderEvent(productId, discountDesc, currentFee, payType)
                } else if ((1..100).random() <= reportRate) {
                    source.sendOrderEvent(productId, discountDesc, currentFee, payType)
                }
            }
            return
        }
        // Starting from 0, the retries carry counts 1 through 10, and the call with 10 stops
        // retrying.
        if (retryCount < 10) {
            // 延迟500毫秒重试
            GlobalScope.launch(Dispatchers.Main) {
                delay(500)
                source.checkAndSendContinuousOrderEvent(
                    productId, discountDesc, currentFee, payType, retryCount + 1
                )
            }
        }
    }
}
