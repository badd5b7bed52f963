/*
 * Login-flow callback that only shows the activity's loading indicator.
 */
package renvoro.cn.xiafan.vip

class LoginAction(private val activity: VipActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showLoading()
    }
}
