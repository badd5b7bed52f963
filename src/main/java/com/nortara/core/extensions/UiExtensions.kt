/*
 * Small helpers for views, stored timestamps and fragments; postWhenResumed follows the fragment's
 * view lifecycle, not the fragment's own.
 */
package com.nortara.core.extensions

import android.view.View
import androidx.fragment.app.Fragment

inline fun View.onClick(crossinline action: () -> Unit) {
    setOnClickListener { action() }
}

/**
 * A stored time counts only when it was set, i.e. is after the epoch.
 */
fun Long.isValidTime() = this > 0L

/**
 * Runs [action] while this fragment's view is resumed: at once if it is, else on its next resume,
 * once. With [cancelAnimator] the animation still running on the fragment's root view is cancelled
 * first.
 */
fun Fragment.postWhenResumed(cancelAnimator: Boolean, action: () -> Unit) {
    // viewLifecycleOwner throws while the fragment has no view, so call this between onCreateView
    // and onDestroyView.
    viewLifecycleOwner.lifecycle.runOnResume(once = true, skipImmediate = false) {
        if (cancelAnimator) view?.animate()?.cancel()
        action()
    }
}
