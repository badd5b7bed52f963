/*
 * Click listener that opens the VIP terms page from the VIP activity; the clicked view is not
 * used.
 */
package renvoro.cn.xiafan.vip

import android.view.View
import app.guide.Navigator
import renvoro.cn.xiafan.data.entity.UserTerms

class VipTermsClickListener(private val activity: VipActivity) :
    Function1<@kotlin.ParameterName(name = "it") View,  Unit> {
    fun onVipTermsClick(view: View) {
        Navigator.openTerms(activity, UserTerms.VipTerms)
    }

    override fun invoke(p1: View) {
        onVipTermsClick(p1)
    }
}
