package renvoro.cn.xiafan.vip

/**
 * Callback that asks the activity's VIP view model to show its dialog.
 */
class RefreshAction(private val activity: VipActivity) : Function0<Unit> {
    override fun invoke() {
        activity.vipViewModel.showDialog()
    }
}
