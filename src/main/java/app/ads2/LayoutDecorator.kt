/*
 * Stateless: an instance holds no fields, so any instance serves any call.
 */
package app.ads2

import android.view.View

/**
 * Hook the start page runs on its root view while the ad SDK starts. Nothing in the program says
 * what it changes on the view, so it leaves the view as it is.
 */
class LayoutDecorator {
    fun decorate(view: View) {
    }
}
