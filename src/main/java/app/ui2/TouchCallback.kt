/*
 * Returns nothing, so an implementer observes each event but cannot consume it.
 */
package app.ui2

import android.view.MotionEvent

/**
 * Sees every touch event an activity dispatches, before its views do.
 */
interface TouchCallback {
    fun onTouchEvent(ev: MotionEvent)
}
