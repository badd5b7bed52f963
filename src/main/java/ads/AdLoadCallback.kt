/*
 * Declares how a waiting preload caller is answered, with either the cached ad or an error code
 * and message, and which container it belongs to.
 */
package ads

/**
 * A caller waiting in PreLoadHelper for a preload of one ad unit. It receives the preloaded ad or
 * the preload error, and is dropped when the container with the same hash code is destroyed.
 */
interface AdLoadCallback<IAd> {
    fun onAdCached(ad: IAd)

    fun onAdError(code: Int, message: String?)

    /**
     * 0 ties the callback to no container, so removeCallbacksFor never drops it.
     */
    fun getContainerHashCode(): Int = 0
}
