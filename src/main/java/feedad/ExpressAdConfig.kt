/*
 * Ad configuration that adds an optional width and height to the base type and ad unit id.
 */
package feedad

import ads.BaseAdConfig

class ExpressAdConfig constructor(
     type: String,
     adUnitId: String,
    val width: Int? = null,
    val height: Int? = null
) : BaseAdConfig(type, adUnitId)
