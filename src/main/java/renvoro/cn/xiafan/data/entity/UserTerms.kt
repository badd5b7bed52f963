/*
 * Lists user agreement documents, each with a lookup id, a localized title and an optional URL.
 */
package renvoro.cn.xiafan.data.entity

import app.config.AppConfig2
import app.ui.util.getFormattedString
import app.ui.util.toLink
import renvoro.cn.xiafan.R

enum class UserTerms(val id: String, val title: String, val url: String?) {
    /**
     * Titles are computed once, when the enum is first initialized.
     */
    PrivacyPolicy("#PrivacyPolicy", getFormattedString(R.string.privacy_policy), AppConfig2.privacyPolicy),
    ServiceTerms("#ServiceTerms", getFormattedString(R.string.user_terms), AppConfig2.serviceTerms),
    VipTerms("#VipTerms", getFormattedString(R.string.vip_terms), AppConfig2.vipTerms),
    RenewalTerms("#RenewalTerms", getFormattedString(R.string.renewal_terms), AppConfig2.renewalTerms);

    /**
     * Wraps the title in 《》 brackets and passes it to toLink with this entry's id.
     */
    val herf: String
        get() = "《${title}》".toLink(id)

    companion object {
        // Scans every entry and returns the first id match, or null when id is null or matches
        // none.
        fun findById(id: String?): UserTerms? {
            for (item in values()) {
                if (item.id == id) {
                    return item
                }
            }
            return null
        }
    }
}
