/*
 * Click listener that opens the renewal terms page from the VIP activity; the clicked view is not
 * used.
 */
package renvoro.cn.xiafan.vip

import android.view.View
import app.guide.Navigator
import renvoro.cn.xiafan.data.entity.UserTerms

class RenewalTermsClickListener(private val activity: VipActivity) :
    Function1<@kotlin.ParameterName(name = "it") View, Unit> {
    fun onRenewalTermsClick(view: View) {
        Navigator.openTerms(activity, UserTerms.RenewalTerms)
    }

    override fun invoke(p1: View) {
        onRenewalTermsClick(p1)
    }
}
