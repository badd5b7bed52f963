/*
 * Callback that hides the loading indicator, then runs the payment confirmation check for the
 * stored content type and direct-pay flag.
 */
package renvoro.cn.xiafan.vip

import app.vip.ui.ContentType

class PayAction(
    private val activity: VipActivity,
    private val contentType: ContentType,
    private val directPay: Boolean
) :
    Function0<Unit> {
    override fun invoke() {
        activity.hideLoading()
        activity.checkPayConfirm(contentType, directPay)
    }
}
