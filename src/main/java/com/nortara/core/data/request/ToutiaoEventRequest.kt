/*
 * Event report body; the secondary constructor stores the type's numeric value.
 */
package com.nortara.core.data.request

data class ToutiaoEventRequest(
    var event_type: Int
) : ApiRequest() {
    constructor(type: ToutiaoEventType) : this(type.value)
}
