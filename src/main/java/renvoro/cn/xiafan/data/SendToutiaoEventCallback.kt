/*
 * Retry callback for sending a Toutiao event. On success it records the event type as sent and
 * calls onSuccess. On failure it sends again with a higher count.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.request.ToutiaoEventType
import com.nortara.core.data.response.ApiResponse
import net.ellazo.ApiResult

internal class SendToutiaoEventCallback(
    private val retryCount: Int,
    private val dataSource: DataSource,
    private val eventType: ToutiaoEventType,
    private val onSuccess: (() -> Unit)?
) : (ApiResult<ApiResponse<Any>, Any>) -> Unit {

    override fun invoke(it: ApiResult<ApiResponse<Any>, Any>) {
        if (!it.isSuccess()) {
            // Retries stop once retryCount reaches 10. A failure then is dropped silently, and
            // onSuccess never runs.
            if (retryCount < 10) {
                dataSource.sendToutiaoEvent(eventType, retryCount + 1, onSuccess)
            }
        } else {
            dataSource.saveHasSendToutiaoEvent(eventType)
            onSuccess?.invoke()
        }
    }
}
