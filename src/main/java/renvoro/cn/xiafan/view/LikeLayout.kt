/*
 * Turns taps into a pause or a like. A first tap records its time and posts pauseRunnable after
 * the system double-tap timeout. A second tap within that timeout cancels the pause and calls
 * onLike instead. Taps arrive through onTouchEvent when enableTouchAutoHandleClick is on, or from
 * outside through performRawClick. refreshSeekBar drops any pending tap.
 */
package renvoro.cn.xiafan.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * 播放页点赞区域的容器：单击暂停，双击点赞
 */
class LikeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var onLike: (() -> Unit)? = null
    private var onPause: (() -> Unit)? = null
    private var enableTouchAutoHandleClick = false
    private var lastTapTime = 0L
    private val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()
    private val pauseRunnable = Runnable { onPause?.invoke() }

    fun setOnLikeListener(listener: () -> Unit) {
        onLike = listener
    }

    fun setOnPauseListener(listener: () -> Unit) {
        onPause = listener
    }

    /**
     * true: this layout takes the taps itself; false: taps reach the player below, which hands
     * them back through performRawClick.
     */
    fun setEnableTouchAutoHandleClick(enable: Boolean) {
        enableTouchAutoHandleClick = enable
    }

    /**
     * A tap: a second one within the double-tap timeout likes, a single one pauses.
     */
    fun performRawClick() {
        val now = System.currentTimeMillis()
        // Example with a 300 ms timeout: taps at 1000 and 1250 differ by 250, which is at most
        // 300, so the pause is removed and like fires. A tap at 1400 would instead post a new
        // pause.
        if (now - lastTapTime <= doubleTapTimeout) {
            removeCallbacks(pauseRunnable)
            // Reset to 0 so that a third quick tap counts as a fresh first tap and does not like
            // again.
            lastTapTime = 0L
            onLike?.invoke()
        } else {
            lastTapTime = now
            postDelayed(pauseRunnable, doubleTapTimeout)
        }
    }

    /**
     * The seek bar was touched: a pending tap belonged to it and does not pause.
     */
    fun refreshSeekBar() {
        removeCallbacks(pauseRunnable)
        lastTapTime = 0L
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets touches reach the views below. Returning true for every action
        // keeps the whole gesture here, so ACTION_UP arrives.
        if (!enableTouchAutoHandleClick) return false
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            performRawClick()
        }
        return true
    }
}
