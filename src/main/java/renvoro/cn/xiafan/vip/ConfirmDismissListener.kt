/*
 * Dialog callback that closes the given MessageDialog, records term agreement on the activity only
 * when built with agreeTerms true, then starts payment for the stored content type.
 */
package renvoro.cn.xiafan.vip

import app.dialog.MessageDialog
import app.vip.ui.ContentType

class ConfirmDismissListener(
    private val agreeTerms: Boolean,
    private val activity: VipActivity,
    private val contentType: ContentType
) :
    Function1<@kotlin.ParameterName(name = "it") MessageDialog, Unit> {
    fun onConfirmDismiss(it: MessageDialog) {
        it.dismiss()
        if (agreeTerms) activity.updateAgreeTerms(true)
        activity.pay(contentType)
    }

    override fun invoke(p1: MessageDialog) {
        onConfirmDismiss(p1)
    }
}
