package app.dialog

/**
 * A target area in window coordinates, in pixels.
 */
data class PageContainer(val x: Float, val y: Float, val width: Float, val height: Float)
