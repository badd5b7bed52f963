/*
 * Rewrites a countdown label on each tick and, once the countdown is no longer active, strikes
 * through and greys the pay countdown and envelope texts, reloads VIP products and disables the
 * envelope area. The title is fixed at construction, while the coupon window and view bindings are
 * read from the activity at each call.
 */
package renvoro.cn.xiafan.vip

import android.graphics.Paint
import app.ui.util.getColorCompat
import app.ui.util.getFormattedString
import com.nortara.core.data.entity.DurationCountdown
import com.nortara.core.view.CountdownTextView
import renvoro.cn.xiafan.R

class CountdownUpdater(
    private val title: String,
    private val activity: VipActivity
) : Function2<@kotlin.ParameterName(
    name = "textCountdown"
) CountdownTextView, @kotlin.ParameterName(name = "countdown") DurationCountdown, Unit> {
    fun updateCountdown(
        textCountdown: CountdownTextView,
        countdown: DurationCountdown
    ) {
        // The coupon window goes from milliseconds to whole minutes by integer division, so
        // 1800000 gives "30" and 90000 gives "1"; the countdown itself is formatted without
        // milliseconds.
        textCountdown.text = getFormattedString(
            R.string.vip_page_new_envelope_limited_time, title,
            getFormattedString(
                R.string.vip_page_coupon_time,
                (activity.couponWindowMillis / 60000).toString()
            ),
            countdown.getNoMillisFormatString()
        )
        if (!countdown.isActive) {
            activity.binding.tvVipPayCountdown.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            activity.binding.tvEnvelopeNum.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
            activity.binding.tvVipPayCountdown.setTextColor(getColorCompat(R.color.history_info_text_color))
            activity.binding.tvEnvelopeNum.setTextColor(getColorCompat(R.color.history_info_text_color))
            activity.loadVipProducts()
            activity.binding.clEnvelope.isEnabled = false
        }
    }

    override fun invoke(p1: CountdownTextView, p2: DurationCountdown) {
        updateCountdown(p1, p2)
    }
}
