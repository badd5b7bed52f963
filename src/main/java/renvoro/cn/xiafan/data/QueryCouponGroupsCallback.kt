package renvoro.cn.xiafan.data

import com.nortara.core.data.entity.CouponDataInfo
import com.nortara.core.data.response.ApiResponse
import ui.container.BaseDialog
import ui.container.CoreContainer
import net.ellazo.ApiResult

/**
 * Callback that receives a string, ignores it and runs a coupon-group query for couponId,
 * scheduled through the container when one is given.
 */
internal class QueryCouponGroupsCallback(
    private val coreContainer: CoreContainer?,
    private val dataSource: DataSource,
    private val couponId: String,
    private val showLoadingDialog: BaseDialog<*>?,
    private val onCompleted: ((
        hasMapping: Boolean,
        result: ApiResult<ApiResponse<CouponDataInfo>, CouponDataInfo>?
    ) -> Unit)?
) : (String) -> Unit {
    override fun invoke(p1: String) {
        // A destroyed container means the page is gone, so no query is started and onCompleted is
        // never called.
        if (coreContainer?.isDestroyed == true) {
            // 页面销毁
            return
        }
        val action: () -> Unit = QueryCouponGroupsAction(
            dataSource,
            couponId,
            coreContainer,
            showLoadingDialog,
            onCompleted
        )
        // 没有容器时直接执行，否则交给容器调度
        if (coreContainer == null) {
            action()
        } else {
            coreContainer.runWhenReady(action)
        }
    }
}
