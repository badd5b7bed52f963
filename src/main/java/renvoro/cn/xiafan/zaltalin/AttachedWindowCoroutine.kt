/*
 * Debounces visibility changes of the player controls and, after a 100 ms delay, decides whether
 * to resume playback or reload the draw ad. runForVisibility sets the shared checking flag and
 * posts checkPlaybackState, which clears the flag again. Resuming requires a host that is not
 * released and a page that is both visible and resumed.
 */
package renvoro.cn.xiafan.zaltalin

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.nortara.core.extensions.findHost
import com.nortara.core.extensions.runOnResume
import kotlin.jvm.internal.Ref

class AttachedWindowCoroutine(
    private val checking: Ref.BooleanRef,
    private val view: ZaltalinPlayerControlsView
) {

    companion object {
        private fun checkPlaybackState(
            checking: Ref.BooleanRef,
            view: ZaltalinPlayerControlsView,
            visible: Boolean,
            vipGuideShowing: Boolean
        ) {
            // Cleared first so that the next visibility change can schedule a new check, even when
            // this one returns early.
            checking.element = false

            // A missing host counts as not released, so the check goes on.
            val finished = view.findHost()?.isReleased() ?: false
            if (finished) return

            if (visible) {
                // Playback resumes only while the host page is really in front
                val fragment = view.findHost() as? Fragment
                val disablePlay = if (fragment != null && !fragment.userVisibleHint) {
                    true
                } else {
                    view.findHost()?.lifecycleOwner?.lifecycle?.currentState != Lifecycle.State.RESUMED
                }

                if (disablePlay) return

                // With auto-play on, resume only if the raw player is already playing.
                if (view.isAutoPlayEnabled && !view.currentRawPlayerIsPlaying) return

                view.isPlayerResumed = true
                view.resumePlayback()
            }

            // If the controls were hidden while the VIP guide showed, reload the draw ad once the
            // host next resumes.
            if (!visible && vipGuideShowing) {
                view.findHost()?.runOnResume(repeat = false) {
                    view.reloadDrawAd()
                }
            }
        }
    }

    private var visible = false

    suspend fun runForVisibility(targetVisible: Boolean) {
        visible = targetVisible

        val visibleState = visible
        // A check is already pending and keeps the state it captured, so this change is dropped.
        if (checking.element) return
        checking.element = true

        val vipGuideShowing = view.isVipGuideShowing
        if (!visibleState && vipGuideShowing) {
            view.isPlayerResumed = false
        }

        view.postDelayed(
            {
                checkPlaybackState(
                    checking,
                    view,
                    visibleState,
                    vipGuideShowing
                )
            },
            100L
        )
    }
}
