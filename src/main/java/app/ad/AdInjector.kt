/*
 * Preloads an activity host's ads through its ad controller in a single call.
 */
package app.ad

import app.ui2.BaseActivity2

object AdInjector {

    /**
     * Preloads the ads of the host's placements and of its current one. A host with none of them
     * keeps its ad controller unbuilt.
     */
    fun inject(host: BaseActivity2) {
        // Nulls stay in the list: placements [a, null] with no current placement pass [a, null,
        // null]. Only an all-null list skips the call.
        val placements = host.placements.orEmpty().toList() + host.currentPlacement
        if (placements.all { it == null }) return
        host.adController.preloadAds(*placements.toTypedArray())
    }
}
