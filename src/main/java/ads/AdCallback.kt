/*
 * Declares the error event that every ad show callback shares.
 */
package ads

/**
 * Base of the show callbacks. onError defaults to a no-op, so implementers override only what
 * they use.
 */
interface AdCallback {
    fun onError(message: String) = Unit
}
