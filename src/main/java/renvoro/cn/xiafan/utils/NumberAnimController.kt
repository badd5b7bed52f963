/*
 * Animates a displayed number from its current value toward a target, pushing each whole value to
 * an optional TextView and callback. startAnimation works out a per-tick step so the change spans
 * the requested duration, then starts a java.util.Timer that fires every interval ms. Each
 * AnimTask tick moves onto the main dispatcher of the owner's lifecycle scope to advance
 * currentValue, clamp it at the target, and on arrival stop the timer and call onFinish. A task
 * that no longer matches the task field does nothing, and the owner's onDestroy stops the timer.
 */
package renvoro.cn.xiafan.utils

import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.container.CoreContainer
import java.util.Timer
import java.util.TimerTask

/**
 * 数值动画
 */
class NumberAnimController(
    val coreContainer: CoreContainer,
    private val textView: TextView? = null,
    private val listener: ((value: Long) -> Unit)? = null
) {
    /**
     * Tick period in ms; the default 4000 ms duration gives 80 ticks.
     */
    private val interval = 50L

    private var targetValue = 0L
    private var currentValue = 0.0
    private var step = 0.0 // 每次动画变化的step
    private var onFinish: (() -> Unit)? = null

    init {
        coreContainer.lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                stopTimer()
            }
        })
    }

    private var task: AnimTask? = null
    private var timer: Timer? = null

    /**
     * Reached when the truncated value equals the target or has passed it in the step's direction;
     * a zero step is treated as increasing.
     */
    private fun hasReachedTarget(): Boolean {
        if (currentValue.toLong() == targetValue) {
            return true
        }
        return if (step >= 0) { // 增加
            currentValue > targetValue
        } else { // 减少
            currentValue < targetValue
        }

    }

    /**
     * Leaves targetValue unchanged and shows the new value at once.
     */
    fun setValue(value: Int) {
        stopTimer()
        currentValue = value.toDouble()
        showValue()
    }

    fun startAnimation(
        value: Int,
        duration: Long = 4 * 1000,
        reset: Boolean = true,
        onFinish: (() -> Unit)? = null
    ) {
        if (reset) {
            currentValue = 0.0
            stopTimer()
        }
        targetValue = value.toLong()
        this.onFinish = onFinish
        // Example: from 0 to 100 over 4000 ms, count = 80 and step = 1.25.
        val count = duration.toDouble() / interval
        val sub = (value - currentValue)
        step = sub / count
        // With reset false, a running timer is kept and its ticks pick up the new target and step.
        if (timer == null) {
            task = AnimTask()
            timer = Timer()
            timer!!.schedule(task, 0, interval)
        }
    }

    fun stopTimer() {
        task?.cancel()
        task = null
        timer?.cancel()
        timer = null
    }

    /**
     * The default truncates the fractional value toward zero.
     */
    fun showValue(curr: Long = currentValue.toLong()) {
        textView?.text = curr.toString()
        listener?.invoke(curr)
    }

    private inner class AnimTask : TimerTask() {
        var active = true
        override fun run() {
            // Drops ticks from a task that was stopped or replaced by a newer one.
            if (!active || task != this) {
                cancel()
                return
            }
            val scope = coreContainer.lifecycleOwner.lifecycleScope
            scope.launch(Dispatchers.Main) {
                // Checked again on the main thread, because stopTimer or a new animation may run
                // between scheduling and execution.
                if (!active || task != this@AnimTask) return@launch
                if (!hasReachedTarget()) {
                    currentValue += step
                    // Clamps an overshoot so the last tick shows exactly the target.
                    if (hasReachedTarget()) {
                        currentValue = targetValue.toDouble()
                    }
                    showValue()
                }

                // Also covers starting at the target: the first tick shows it, stops the timer and
                // calls onFinish.
                if (hasReachedTarget()) {
                    active = false
                    currentValue = targetValue.toDouble()
                    showValue()
                    stopTimer()
                    onFinish?.invoke()
                }
            }
        }
    }
}
