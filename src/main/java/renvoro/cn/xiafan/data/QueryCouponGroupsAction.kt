/*
 * Queries coupon groups for a given coupon id and hands the response to
 * QueryCouponGroupsSubscriber. The subscriber passes the success flag and the raw result to
 * onCompleted without storing anything.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.entity.CouponDataInfo
import com.nortara.core.data.request.VipGroupCouponRequest
import com.nortara.core.data.response.ApiResponse
import net.ellazo.ApiResult
import net.ellazo.subscribe
import ui.container.BaseDialog
import ui.container.CoreContainer

class QueryCouponGroupsAction(
    private val source: DataSource,
    private val couponId: String,
    private val coreContainer: CoreContainer?,
    private val showLoadingDialog: BaseDialog<*>?,
    private val onCompleted: ((Boolean, ApiResult<ApiResponse<CouponDataInfo>, CouponDataInfo>) -> Unit)?,
) : () -> Unit {

    override fun invoke() {
        // Each invocation sends a new request built from the same couponId. The container and
        // dialog are passed positionally to subscribe.
        source.vipAPI.vipCouponGroup(VipGroupCouponRequest(couponId)).subscribe(
            coreContainer,
            showLoadingDialog,
            QueryCouponGroupsSubscriber(onCompleted)
        )
    }

}
