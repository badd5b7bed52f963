/*
 * Treats an image as large when both sides exceed 100 px; enabling is decided by SizePolicyLimits.
 */
package graphics.drawable

import d0.Dimension
import d0.ImageInfo

class LargeSizePolicy(options: SizePolicyOptions?) : SizePolicy {
    override fun isLargeSized(imageInfo: ImageInfo): Boolean {
        // A non-pixel dimension becomes Int.MAX_VALUE; for example, an undefined width with a 150
        // px height counts as large.
        val w = (imageInfo.width as? Dimension.PixelSize)?.px ?: Int.MAX_VALUE
        val h = (imageInfo.height as? Dimension.PixelSize)?.px ?: Int.MAX_VALUE
        return w > 100 && h > 100
    }

    override fun isEnabled() = SizePolicyLimits.isWithinLimits(null)
}
