/*
 * Login-flow callback that only hides the activity's loading indicator.
 */
package renvoro.cn.xiafan.vip

class ReloadAction(private val activity: VipActivity) : Function0<Unit> {
    override fun invoke() {
        activity.hideLoading()
    }
}
