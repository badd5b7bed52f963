package ads

import android.view.ViewGroup
import ui.container.CoreContainer

interface AdShowable<T,AD> {

    fun show(container: CoreContainer, ad: T, root: ViewGroup? = null, adStateCallback: ((AD) -> Boolean)? = null)

    /**
     * By default, ads are shown only into a container that is not destroyed.
     */
    fun isAvailable(coreContainer: CoreContainer) : Boolean = !coreContainer.isDestroyed
}
