/*
 * Reports display sizes in pixels from two sources: the resources' DisplayMetrics, which cover the
 * area the app's window gets, and the default display's real metrics, which include the system
 * bars.
 */
package app.util

import android.content.Context
import android.hardware.display.DisplayManager
import android.util.DisplayMetrics
import android.view.Display

object ScreenUtils {

    /**
     * Width of the app's display area in pixels.
     */
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Full height of the display in pixels, system bars included.
     */
    fun getScreenHeight(context: Context): Int {
        // Without a DisplayManager or a default display the method falls back to the window
        // height, which leaves out the bars.
        val display = context.getSystemService(DisplayManager::class.java)
            ?.getDisplay(Display.DEFAULT_DISPLAY)
            ?: return context.resources.displayMetrics.heightPixels
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        display.getRealMetrics(metrics)
        return metrics.heightPixels
    }

    /**
     * Height of the app's window area in pixels, without the bars the system keeps for itself.
     */
    fun getWindowHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
