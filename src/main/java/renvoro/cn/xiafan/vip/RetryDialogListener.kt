/*
 * Dialog callback that requests app config again through the shared data source, handing the
 * result to WxAppConfigHandler; the dialog argument is unused.
 */
package renvoro.cn.xiafan.vip

import app.dialog.MessageDialog
import renvoro.cn.xiafan.data.DataSource

class RetryDialogListener (private val activity: VipActivity) : Function1<@kotlin.ParameterName(name = "it") MessageDialog, Unit> {
    fun onRetryConfirmed(it: MessageDialog) {
        DataSource.instance.getAppConfig(activity, callback = WxAppConfigHandler(activity))
    }

    override fun invoke(p1: MessageDialog) {
        onRetryConfirmed(p1)
    }
}
