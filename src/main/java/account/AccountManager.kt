/*
 * Maps the current user in AppConfig2 to a numeric login state and passes the group id through as
 * the default product code. Both read AppConfig2 anew on every call and keep no state of their
 * own, so each result follows the user stored at that moment.
 */
package account

import app.config.AppConfig2

/**
 * Login state and product defaults of the current account, read from AppConfig2.
 */
object AccountManager {

    /** [loginState] of an account signed in with WeChat. */
    private const val STATE_SIGNED_IN = 304

    /** [loginState] of a tourist account or of no login at all. */
    private const val STATE_NOT_SIGNED_IN = 0

    fun loginState(): Int {
        val user = AppConfig2.currentUserInfo
        return if (user != null && !user.isTourist) STATE_SIGNED_IN else STATE_NOT_SIGNED_IN
    }

    /** The pay package group the VIP page lists by default (GROUP_ID meta-data). */
    fun defaultProductCode(): String? = AppConfig2.groupId
}
