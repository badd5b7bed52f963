/*
 * A single-method interface, so a host can pass a lambda; AdConfig only stores it.
 */
package app.ad

/**
 * Listener a host hands to its AdConfig, e.g. to take its ad view down again.
 */
fun interface AdListenerWrapper {
    fun onAdClosed()
}
