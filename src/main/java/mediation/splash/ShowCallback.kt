/*
 * Splash ad display events on top of AdCallback: show, click, skip and time-over; the ad view may
 * be null.
 */
package mediation.splash

import ads.AdCallback
import android.view.View

/**
 * Events of a shown splash ad. Every event defaults to a no-op, so implementers override only
 * what they use.
 */
interface ShowCallback : AdCallback {
    fun onAdClicked(view: View?, type: Int) = Unit

    fun onAdShow(view: View?, type: Int) = Unit

    fun onAdSkip() = Unit

    fun onAdTimeOver() = Unit
}
