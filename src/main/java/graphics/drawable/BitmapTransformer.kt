package graphics.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import androidx.core.graphics.createBitmap
import dimension.Dimension
import dimension.Scale
import dimension.isOriginal
import math.roundToInt
import scaling.ScaleCalculator

internal object BitmapTransformer {
	
	/**
	 * Convert [drawable] to be a [Bitmap] with [config].
	 *
	 * @param config The expected config of the resulting [Bitmap].
	 * @param size The expected resolved size of the resulting [Bitmap].
	 * @param scale The expected scale of the resulting [Bitmap].
	 * @param skipSizeCheck Skip the check that the existing bitmap matches a resolved size.
	 */
	@WorkerThread
	fun drawableToBitmap(
		drawable: Drawable,
		config: Bitmap.Config,
		size: Dimension,
		scale: Scale,
		skipSizeCheck: Boolean,
	): Bitmap {
		// Fast path: the drawable is already a bitmap with the configuration we want.
		if (drawable is BitmapDrawable) {
			val bitmap = drawable.bitmap
			// The existing bitmap is returned as is only when no rescale is needed; otherwise it
			// is redrawn at the target size.
			if (bitmap.hasSameConfig(config) && matchesTargetSize(skipSizeCheck, bitmap, size, scale)) {
				return bitmap
			}
		}
		
		// Slow path: draw the drawable into a new bitmap.
		
		val mutableDrawable = drawable.mutate()
		var intrinsicWidth = mutableDrawable.width
		// Drawables without an intrinsic size (colors, shapes) report -1, so 512 is used as a
		// fallback extent.
		if (intrinsicWidth <= 0) intrinsicWidth = 512
		var intrinsicHeight = mutableDrawable.height
		if (intrinsicHeight <= 0) intrinsicHeight = 512
		
		val targetWidth = if (size.isOriginal) intrinsicWidth else size.width.resolveDimension(scale)
		val targetHeight = if (size.isOriginal) intrinsicHeight else size.height.resolveDimension(scale)
		val actualWidth = targetWidth
		val actualHeight = targetHeight
		val multiplier =
			ScaleCalculator.calculateScale(intrinsicWidth, intrinsicHeight, actualWidth, actualHeight, scale)
		
		// Create the target bitmap.
		val bitmap = createBitmap(
			width = (intrinsicWidth * multiplier).roundToInt(),
			height = (multiplier * intrinsicHeight).roundToInt(),
			config = config.toBitmapConfig(),
		)
		
		// Draw the drawable into a canvas.
		val bounds = mutableDrawable.bounds
		val initialLeft = bounds.left
		val initialTop = bounds.top
		val initialRight = bounds.right
		val initialBottom = bounds.bottom
		// Bounds are set to the full bitmap so the drawable fills it, then restored so the
		// caller's drawable keeps its original layout.
		mutableDrawable.setBounds(0, 0, bitmap.width, bitmap.height)
		mutableDrawable.draw(Canvas(bitmap))
		mutableDrawable.setBounds(initialLeft, initialTop, initialRight, initialBottom)
		
		return bitmap
	}
	
	fun matchesTargetSize(
		skipSizeCheck: Boolean,
		bitmap: Bitmap,
		size: Dimension, // The size we want the resulting bitmap to be.
		scale: Scale,
	): Boolean {
		// If we're skipping the size check, return early.
		if (skipSizeCheck) return true
		
		// Return 'true' if we're not going to scale this bitmap anyway.
		
		val width = if (size.isOriginal) bitmap.width else size.width.resolveDimension(scale)
		val height = if (size.isOriginal) bitmap.height else size.height.resolveDimension(scale)
		val actualWidth = width
		val actualHeight = height
		// Exactly 1.0 means the bitmap already matches the resolved target, so drawing a new one
		// would change nothing.
		return ScaleCalculator.calculateScale(
			bitmap.width,
			bitmap.height,
			actualWidth,
			actualHeight,
			scale
		) == 1.0
	}
	
	fun Bitmap.hasSameConfig(requestedConfig: Bitmap.Config): Boolean {
		// Compares against the converted config, the same one used when creating new bitmaps.
		return this.config == requestedConfig.toBitmapConfig()
	}
}
