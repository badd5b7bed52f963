package ads

import ui.container.CoreContainer

interface AdLoader<AdConfig: BaseAdConfig> {

    fun load(container: CoreContainer?, config: AdConfig)

    /**
     * By default, loading happens only for a container that is not destroyed.
     */
    fun isAvailable(coreContainer: CoreContainer) : Boolean = !coreContainer.isDestroyed
}
