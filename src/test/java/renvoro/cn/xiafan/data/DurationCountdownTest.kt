/*
 * Builds countdowns that end a given number of milliseconds from now and checks their formatting,
 * the half-second cut-off and the cap on hours.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.entity.DurationCountdown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class DurationCountdownTest {
    private fun at(millis: Long) = DurationCountdown(System.currentTimeMillis() + millis)

    @Test
    fun formatsHoursOrHundredths() {
        // 7,503,400 ms is 2 h 5 min 3.4 s; under an hour, 307,900 ms puts minutes first.
        assertEquals(listOf("02", "05", "03"), at(((2 * 60 + 5) * 60 + 3) * 1000L + 400).getCountdownArray())
        val short = at((5 * 60 + 7) * 1000L + 900)
        assertEquals("05:07", short.getNoMillisFormatString())
        assertEquals("05", short.getCountdownArray()[0])
    }

    @Test
    fun underHalfASecondIsExpired() {
        val done = at(300)
        assertFalse(done.isActive)
        assertEquals("00:00:00", done.getFormatString())
        assertEquals(99L, at(200 * 3600 * 1000L).hours)
    }
}
