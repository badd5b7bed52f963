/*
 * Drives a countdown shown in a text view, with the caller's callbacks updating it. setCountdown
 * stores the duration and callbacks, then startCountdown launches a job in the lifecycle scope of
 * the owner found for this view. Attaching to a window starts it again, detaching cancels it, and
 * the owner's destruction resets it.
 */
package com.nortara.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.nortara.core.data.entity.DurationCountdown
import com.nortara.core.extensions.findViewLifecycleOwner
import com.nortara.core.extensions.startCountdown
import kotlinx.coroutines.Job

class CountdownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Null until setCountdown stores a value; reset clears it, so later attaches start nothing.
     */
    private var duration: Long? = null
    private var onFinish: ((tv: CountdownTextView) -> Unit)? = null
    private var onCountdown: ((tv: CountdownTextView, duration: DurationCountdown) -> Unit)? = null
    /**
     * Handle to the running countdown; it is cancelled and cleared before each new start, and
     * stays null when no lifecycle owner is found.
     */
    private var countdownJob: Job? = null

    fun reset() {
        cancelCountdown()
        duration = null
        onCountdown = null
    }

    /**
     * Stops repeated starts from adding more destroy observers; it is never cleared, so only the
     * first owner found gets one.
     */
    private var observerAdded = false
    fun startCountdown() {
        // 如果计时数据为空则取消并重置
        if (duration == null || onCountdown == null) {
            // With nothing to run, any leftover job and data are cleared, so attach and detach
            // calls do nothing.
            reset()
        } else {
            // Cancel the previous job first so a restart does not leave two countdowns updating
            // the same view.
            cancelCountdown()

            // 启动计时
            countdownJob = this.findViewLifecycleOwner()?.lifecycleScope?.startCountdown(duration ?: return,
                onFinished = {
                    onFinish?.invoke(this)
                }, onCountdown = {
                    onCountdown?.invoke(this, it)
                })

            // 如果没有注册过生命周期观察
            if (!observerAdded) {
                observerAdded = true
                // 当生命周期销毁时自动取消计时
                this.findViewLifecycleOwner()?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)
                        // reset cancels the job and clears the duration, so re-attaching after the
                        // owner is destroyed does not start again.
                        reset()
                    }
                })
            }
        }
    }

    /**
     * 设置倒计时
     * @param onFinish 倒计时结束回调
     * @param onCountdown 倒计时回调
     */
    fun setCountdown(certMillis: Long, onFinish: ((tv: CountdownTextView) -> Unit)? = null, onCountdown: (tv: CountdownTextView, duration: DurationCountdown) -> Unit) {
        // onCountdown is required and onFinish may be null; both are stored before the start so
        // the new job uses them.
        duration = certMillis
        this.onFinish = onFinish
        this.onCountdown = onCountdown
        startCountdown()
    }

    /**
     * 取消倒计时
     */
    fun cancelCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts again with the stored duration value each time the view is attached.
        startCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the job is stopped; duration and callbacks are kept so the next attach can start
        // again.
        cancelCountdown()
    }
}
