/*
 * An open class rather than an interface, so a caller subclasses it and overrides only the reward
 * video events it needs. RewardAd.show drives it.
 */
package ads.reward

/**
 * Events of a shown reward video. Every event defaults to a no-op, so implementers override only
 * what they use.
 */
open class RewardAdEventBase {
    open fun onAdShow() {}

    open fun onAdVideoBarClick() {}

    /**
     * isComplete is true when the SDK confirmed the reward before the ad closed.
     */
    open fun onAdClose(isComplete: Boolean) {}

    open fun onError(message: String) {}
}
