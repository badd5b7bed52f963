/*
 * Applies loaded app config to the terms area for the product this handler was created with. When
 * manual agreement is required it shows the agree icon, whose clicks toggle the activity's
 * agreement flag; otherwise it hides agreement. Both branches build the terms text from a leading
 * string followed by the VIP and renewal terms added through the activity's builder extensions.
 */
package renvoro.cn.xiafan.vip

import android.text.SpannableStringBuilder
import android.view.View
import app.ui.util.getStringRes
import com.nortara.core.data.entity.VipProduct
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.AppConfig

class ProductConfigHandler(private val product: VipProduct?, private val activity: VipActivity) :
    Function1<@kotlin.ParameterName(name = "it") AppConfig, Unit> {
    companion object {
        fun onAgreeClick(activity: VipActivity, view: View) {
            activity.updateAgreeTerms(!activity.isAgreeTerms)
        }
    }

    override fun invoke(it: AppConfig) {
        // Drops the result if the user has switched to another product since this handler was
        // made.
        if (product != activity.currentProduct) return
        if (it.isNeedManualAgreeTerms) {
            // Re-applies the current flag so the agree icon matches the stored state before it is
            // shown.
            activity.updateAgreeTerms(activity.isAgreeTerms)
            activity.binding.tvTerms.text = with(activity) {
                SpannableStringBuilder()
                    .append(getStringRes(R.string.agree))
                    .appendVipTerms()
                    .appendRenewalTerms()
            }
            activity.binding.ivAgreeTerms.visibility = View.VISIBLE
            activity.binding.ivAgreeTerms.setOnClickListener({ view ->
                Companion.onAgreeClick(activity, view)
            })
        } else {
            activity.hideAgreeTerms()
            activity.binding.tvTerms.text = with(activity) {
                SpannableStringBuilder()
                    .append(getStringRes(R.string.vip_terms_text))
                    .appendVipTerms()
                    .appendRenewalTerms()
            }
        }
    }
}
