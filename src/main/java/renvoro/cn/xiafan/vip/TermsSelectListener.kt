/*
 * Dialog selection callback that maps the selected id string to a terms entry and opens that page;
 * an id that findById does not resolve returns without opening anything.
 */
package renvoro.cn.xiafan.vip

import app.guide.Navigator
import app.dialog.MessageDialog
import renvoro.cn.xiafan.data.entity.UserTerms

class TermsSelectListener(private val activity: VipActivity) :
    Function2<@kotlin.ParameterName(name = "dialog") MessageDialog, @kotlin.ParameterName(name = "data") String?, Unit> {
    fun onTermsSelected(dialog: MessageDialog, data: String?) {
        val terms = UserTerms.findById(data) ?: return
        Navigator.openTerms(activity, terms)
    }

    override fun invoke(p1: MessageDialog, p2: String?) {
        onTermsSelected(p1, p2)
    }
}
