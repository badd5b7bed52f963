/*
 * Integer codes that jump from 2 to 6, where CiLiu sits.
 */
package com.nortara.core.data.request

/**
 * Conversion event sent to Toutiao; value is the "event_type".
 */
enum class ToutiaoEventType(val value: Int) {
    Activation(0),
    Registration(1),
    UnlockedAd(2),
    CiLiu(6)
}
