/*
 * Callback that removes the envelope area from the activity's layout.
 */
package renvoro.cn.xiafan.vip

import android.view.View

class HideEnvelopeAction(private val activity: VipActivity) : Function0<Unit> {
    override fun invoke() {
        activity.binding.clEnvelope.visibility = View.GONE
    }
}
