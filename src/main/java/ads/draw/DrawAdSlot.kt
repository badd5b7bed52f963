package ads.draw

import ads.BaseAdConfig

/**
 * Width and height stay null when no size is given; the loader then uses the screen size.
 */
class DrawAdSlot(
    type: String,
    adUnitId: String,
    val width: Int? = null,
    val height: Int? = null
) : BaseAdConfig(type, adUnitId)
