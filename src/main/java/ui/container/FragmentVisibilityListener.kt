/*
 * Method names follow the Fragment lifecycle and visibility callbacks. dispatchEvent takes any
 * object, possibly null, for custom events.
 */
package ui.container

/**
 * Receives a fragment's visibility changes and events; every method is optional.
 */
interface FragmentVisibilityListener {

    fun onResume() {}

    fun onPause() {}

    fun onHiddenChanged(hidden: Boolean) {}

    fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    fun dispatchEvent(event: Any?) {}
}
