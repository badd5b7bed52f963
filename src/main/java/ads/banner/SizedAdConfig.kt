/*
 * Ad configuration that adds an optional width and height, both null unless supplied.
 */
package ads.banner

import ads.BaseAdConfig

class SizedAdConfig(
    type: String, adUnitId: String, val width: Int? = null,
    val height: Int? = null
) : BaseAdConfig(type, adUnitId)
