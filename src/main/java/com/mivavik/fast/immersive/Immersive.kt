/*
 * Activity and View extensions that set the system bar layout and look from an ImmersiveConfig and
 * read the status bar height. applyImmersive sets the layout, then applySystemBars picks the bar
 * colour and passes the icon brightness on to setLightBarIcons. Both height helpers prefer the
 * window insets and fall back to the platform dimension, giving 0 when it is missing.
 */
package com.mivavik.fast.immersive

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Applies [config], or [default] when it is null: the layout against the status bar, the bar
 * colours and the icon colours. The navigation bar icons follow only when [includeNavigationBar].
 */
fun Activity.applyImmersive(config: ImmersiveConfig?, default: ImmersiveConfig, includeNavigationBar: Boolean) {
    val applied = config ?: default
    WindowCompat.setDecorFitsSystemWindows(window, applied.fitStatusBar)
    applySystemBars(applied, if (includeNavigationBar) applied else null)
}

/**
 * Sets the status bar colour and icons from [status], and the navigation bar icons from
 * [navigation] when given. The layout against the bars is left as it is.
 */
fun Activity.applySystemBars(status: ImmersiveConfig, navigation: ImmersiveConfig?) {
    window.statusBarColor = when {
        // Transparent when content runs behind the bar, else white behind dark icons and black
        // behind light ones.
        !status.fitStatusBar -> Color.TRANSPARENT
        status.darkIcons -> Color.WHITE
        else -> Color.BLACK
    }
    // Inverted because setLightBarIcons takes light icons, the opposite of darkIcons; a null
    // navigation leaves the navigation bar icons unchanged.
    setLightBarIcons(!status.darkIcons, navigation?.let { !it.darkIcons })
}

/**
 * Light (white) icons on the status bar when [status] is true, dark ones otherwise; the navigation
 * bar the same way when [navigation] is given.
 */
fun Activity.setLightBarIcons(status: Boolean, navigation: Boolean? = null) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    // A light appearance means dark icons, so light icons (status true) set it false.
    controller.isAppearanceLightStatusBars = !status
    if (navigation != null) {
        controller.isAppearanceLightNavigationBars = !navigation
    }
}

/**
 * Passes the status bar height in pixels to [action]: from the window insets once the window is
 * attached, from the system dimension before that.
 */
@SuppressLint("DiscouragedApi")
fun Activity.doOnStatusBarHeight(action: (Int) -> Unit) {
    val insets = ViewCompat.getRootWindowInsets(window.decorView)
    if (insets != null) {
        action(insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        return
    }
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    action(if (id > 0) resources.getDimensionPixelSize(id) else 0)
}

/**
 * Adds the status bar height to this view's top padding, so its content starts below the bar.
 */
fun View.padStatusBar() {
    val insets = ViewCompat.getRootWindowInsets(this)
    val height = if (insets != null) {
        insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
    } else {
        @SuppressLint("DiscouragedApi")
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
    // Adds to the current top padding, so each call adds the height again: a 24 px bar applied
    // twice gives 48 px.
    updatePadding(top = paddingTop + height)
}
