/*
 * Stateless dialog callback, shared as a single object, that only dismisses the MessageDialog it
 * receives.
 */
package renvoro.cn.xiafan.vip

import app.dialog.MessageDialog

object DismissListener : Function1<@kotlin.ParameterName(name = "it") MessageDialog, Unit> {
    fun onDismiss(it: MessageDialog) {
        it.dismiss()
    }

    override fun invoke(p1: MessageDialog) {
        onDismiss(p1)
    }
}
