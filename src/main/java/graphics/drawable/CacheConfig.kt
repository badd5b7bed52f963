/*
 * Options for image caching: memory and disk use, cache skipping, thread count and the Coil EXIF
 * orientation policy.
 */
package graphics.drawable

import coil.decode.ExifOrientationPolicy

class CacheConfig(
    val allowMemory: Boolean = true,
    val allowDisk: Boolean = true,
    val skipCache: Boolean = true,
    val threadCount: Int = 4,
    val strategy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE
)
