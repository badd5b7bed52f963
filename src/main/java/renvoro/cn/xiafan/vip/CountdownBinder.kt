/*
 * Callable singleton that sets a countdown text view's text to the countdown's formatted string;
 * invoke simply hands both arguments to bindCountdown.
 */
package renvoro.cn.xiafan.vip

import com.nortara.core.data.entity.DurationCountdown
import com.nortara.core.view.CountdownTextView

object CountdownBinder : (CountdownTextView, DurationCountdown) -> Unit {
    private fun bindCountdown(countdownTextView: CountdownTextView, durationCountdown: DurationCountdown) {
        countdownTextView.text = durationCountdown.getFormatString()
    }

    override fun invoke(p1: CountdownTextView, p2: DurationCountdown) {
        bindCountdown(p1, p2)
    }
}
