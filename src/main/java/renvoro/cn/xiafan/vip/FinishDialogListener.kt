/*
 * Dialog callback that finishes the VIP activity, leaving its dialog argument unused.
 */
package renvoro.cn.xiafan.vip

import app.dialog.MessageDialog

class FinishDialogListener(private val activity: VipActivity) :
    Function1<@kotlin.ParameterName(name = "it") MessageDialog, Unit> {
    fun onFinishConfirmed(it: MessageDialog) {
        activity.finish()
    }

    override fun invoke(p1: MessageDialog) {
        onFinishConfirmed(p1)
    }
}
