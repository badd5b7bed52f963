package ads.reward

import ads.BaseAdConfig

/**
 * Reward video request: the reward name and amount are passed to the mediation slot.
 */
class AdData(
    type: String,
    adUnitId: String,
    val rewardName: String = "",
    val rewardAmount: Int = 0
) : BaseAdConfig(type, adUnitId)
