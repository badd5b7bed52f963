/*
 * Takes the time left until a target instant once, at construction, splits it into clock fields
 * and formats them as text.
 */
package com.nortara.core.data.entity

import java.util.concurrent.TimeUnit
import kotlin.math.min

class DurationCountdown(
    targetTimeMillis: Long,
) {
    val duration = targetTimeMillis - System.currentTimeMillis()
    /**
     * Under 500 ms left, including past targets, counts as finished and every field stays zero.
     */
    val isActive = duration >= 500

    val hours: Long
    val minutes: Long
    val seconds: Long
    val millis: Long

    init {
        if (isActive) {
            with(TimeUnit.MILLISECONDS) {
                // Hours cap at 99 to stay two digits; e.g. 3,725,430 ms gives 1 h, 2 min, 5 s, 43
                // hundredths.
                hours = min(99L, toHours(duration))
                minutes = toMinutes(duration) % 60
                seconds = toSeconds(duration) % 60
                // hundredths of a second
                millis = (duration % 1000) / 10
            }
        } else {
            hours = 0
            minutes = 0
            seconds = 0
            millis = 0
        }
    }

    fun getFormatString(sep: String? = ":"): String {
        val sep = sep ?: ""
        // Under an hour the last field is hundredths, so 65,430 ms prints 01:05:43.
        if (hours > 0) {
            return String.format("%02d${sep}%02d${sep}%02d", hours, minutes, seconds)
        }
        return String.format("%02d${sep}%02d${sep}%02d", minutes, seconds, millis)
    }

    fun getNoMillisFormatString(sep: String? = ":"): String {
        val sep = sep ?: ""
        if (hours > 0) {
            return String.format("%02d${sep}%02d${sep}%02d", hours, minutes, seconds)
        }
        return String.format("%02d${sep}%02d", minutes, seconds)
    }

    /**
     * Splits on a colon, so it depends on the default separator.
     */
    fun getCountdownArray() = getFormatString().split(":")
}
