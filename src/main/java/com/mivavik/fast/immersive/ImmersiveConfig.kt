/*
 * Pairs the two switches the Immersive extensions read; the companion factories name all four
 * combinations so callers pick one rather than passing booleans.
 */
package com.mivavik.fast.immersive

/**
 * System-bar look of a page.
 *
 * @param fitStatusBar the content is laid out below the status bar; false draws it behind a
 * transparent status bar
 * @param darkIcons the status and navigation bar icons are dark, for light backgrounds
 */
class ImmersiveConfig(val fitStatusBar: Boolean, val darkIcons: Boolean) {
    /**
     * createDefault and create both leave the status bar transparent and differ only in icon
     * colour.
     */
    companion object {
        /** Content behind a transparent status bar, light icons. */
        fun createDefault() = ImmersiveConfig(false, false)

        /** Content behind a transparent status bar, dark icons. */
        fun create() = ImmersiveConfig(false, true)

        /** Content below a light status bar, dark icons. */
        fun light() = ImmersiveConfig(true, true)

        /** Content below a dark status bar, light icons. */
        fun dark() = ImmersiveConfig(true, false)
    }
}
