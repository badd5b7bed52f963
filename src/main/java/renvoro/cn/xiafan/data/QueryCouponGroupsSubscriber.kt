/*
 * Forwards a coupon-group response to onCompleted, taking the boolean from isSuccess so callers
 * get the flag alongside the full result.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.entity.CouponDataInfo
import com.nortara.core.data.response.ApiResponse
import net.ellazo.ApiResult

class QueryCouponGroupsSubscriber(private val onCompleted: ((Boolean, ApiResult<ApiResponse<CouponDataInfo>, CouponDataInfo>) -> Unit)?) :
    (ApiResult<ApiResponse<CouponDataInfo>, CouponDataInfo>) -> Unit {
    override fun invoke(prams: ApiResult<ApiResponse<CouponDataInfo>, CouponDataInfo>) {
        // Nothing is called when onCompleted is null.
        onCompleted?.invoke(prams.isSuccess(), prams)
    }
}
