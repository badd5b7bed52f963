/*
 * Declares a screen's ad members; either placement property may be null when the screen has none.
 */
package app.ad

/**
 * A screen that shows ads: its controller, the placements it preloads, and the placement it is
 * showing now.
 */
interface AdHost {
    val adController: AdController
    val placements: Array<AdPlacement<*>>?
    val currentPlacement: AdPlacement<*>?
}
