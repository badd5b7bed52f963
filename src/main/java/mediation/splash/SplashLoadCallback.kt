/*
 * Outcome contract for one splash load: success hands over a SplashAdHolder, an error carries a
 * code and an optional message.
 */
package mediation.splash

/**
 * Result of one splash load; the loader calls exactly one of onLoaded, onTimeout and onError.
 */
interface SplashLoadCallback {
    fun onLoaded(ad: SplashAdHolder)

    fun onTimeout()

    fun onError(code: Int, message: String?)

    /**
     * Identifies the requester, e.g. the hash code of its activity.
     */
    fun key(): Int?
}
