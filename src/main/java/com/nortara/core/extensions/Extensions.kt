/*
 * Gathers unrelated top-level helpers: view hit-testing and host lookup, lifecycle-bound animators
 * and resume callbacks, a coroutine countdown, scroll-driven alpha, MMKV caching through a shared
 * Gson, and price and date formatting. The lifecycle helpers register DefaultLifecycleObserver
 * instances that remove themselves on destroy. The host lookups prefer the enclosing Fragment over
 * the Activity. The price helpers chain, with formatPriceString parsing to Int and then
 * formatPrice dividing by 100. The date checks all go through formatTime, and isToday compares
 * against its default pattern.
 */
package com.nortara.core.extensions

import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContextWrapper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.TextView

import androidx.core.app.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.nortara.core.data.entity.DurationCountdown
import com.tencent.mmkv.MMKV

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import ui.container.CoreContainer
import net.ellazo.WebViewLinkClient
import app.config.AppConfig2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.util.addAllExclusions

fun TextView.setStrikeThrough(strike: Boolean) {
    // 17 = strike-through flag combined with anti-alias flag
    paint.flags = if (strike) 17 else 0
}

/**
 * Adds an invisible zero-size WebView with JavaScript enabled to the activity's content root and
 * loads the URL, and WebViewLinkClient receives the callback. Nothing here removes the view
 * afterwards. The content view must already exist, or the !! throws.
 */
@SuppressLint("SetJavaScriptEnabled")
fun Activity.preloadUrl(url: String, callback: ((success: Boolean) -> Unit)? = null) {
    val webView = WebView(findViewById<ViewGroup>(android.R.id.content)!!.context)
    webView.visibility = View.INVISIBLE
    webView.settings.javaScriptEnabled = true
    webView.webViewClient = WebViewLinkClient(callback)
    findViewById<ViewGroup>(android.R.id.content)!!.addView(webView, ViewGroup.LayoutParams(0, 0))
    webView.loadUrl(url)
}

/**
 * Returns the launched Job, so cancelling it stops the loop without calling onFinished. Each pass
 * builds a new DurationCountdown from the same duration and hands it to onCountdown. The loop ends
 * after onFinished once isActive is false. It polls every second while hours is above zero and
 * every 50 ms otherwise.
 */
fun CoroutineScope.startCountdown(
    duration: Long,
    onFinished: (() -> Unit)?,
    onCountdown: ((countdown: DurationCountdown) -> Unit),
) = launch {
    var waitTime: Long
    while (true) {
        val countdown = DurationCountdown(duration).also(onCountdown)
        waitTime = countdown.hours
        val isFinished = !countdown.isActive
        if (isFinished) {
            onFinished?.invoke()
            break
        }
        delay(if (waitTime > 0) 1000 else 50)
    }
}

/**
 * Holds a strong reference to each animator passed to bindToLifecycle until its observer calls
 * removeOnEnd.
 */
val runningAnimators = arrayListOf<Animator>();

/**
 * A pauseWhen that returns true skips the default handling for that pause or resume. In Pause mode
 * the animator pauses and resumes with the lifecycle. In Cancel mode the first pause cancels it
 * and unregisters the observer. In any mode, destroy cancels it.
 */
fun Animator.bindToLifecycle(
    lifecycle: Lifecycle,
    pauseWhen: ((Animator, isPause: Boolean) -> Boolean)? = null,
    pauseMode: PauseMode = PauseMode.Pause
): Animator {
    runningAnimators.add(this)
    val anim = this
    val lifecycleObserver = object : DefaultLifecycleObserver {
        // Listeners are removed before cancel, so the animator's cancel and end callbacks are not
        // delivered.
        fun removeOnEnd() {
            runningAnimators.remove(anim)
            anim.removeAllListeners()
            anim.cancel()
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
            if (pauseWhen?.invoke(anim, true) == true)
                return
            if (pauseMode == PauseMode.Pause)
                pause()
            else if (pauseMode == PauseMode.Cancel) {
                owner.lifecycle.removeObserver(this)
                removeOnEnd()
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            owner.lifecycle.removeObserver(this)
            removeOnEnd()
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            if (pauseWhen?.invoke(anim, false) == true)
                return
            if (pauseMode == PauseMode.Pause)
                resume()
        }
    }
    lifecycle.addObserver(lifecycleObserver)
    return this
}

/**
 * The bounds are inclusive on both edges and use measured size: a 100 px wide view at screen x 20
 * accepts x from 20 through 120.
 */
fun View.isPointInView(x: Int, y: Int): Boolean {
    val location = IntArray(2)
    getLocationOnScreen(location)
    val viewX = location[0]
    val viewY = location[1]
    val viewWidth = measuredWidth
    val viewHeight = measuredHeight
    return x >= viewX && x <= viewX + viewWidth
            && y >= viewY && y <= viewY + viewHeight
}

/**
 * rawX and rawY are screen coordinates, which matches the getLocationOnScreen frame used by
 * isPointInView.
 */
fun View.isTouchInView(ev: MotionEvent) = isPointInView(ev.rawX.toInt(), ev.rawY.toInt())

/**
 * Logs at error level, and only when the debug flag is set.
 */
fun logDebug(log: String) {
    if (AppConfig2.isDebugMode) {
        val tag = "${AppConfig2.packageName}-LOG"
        Log.e(tag, log)
    }
}

/**
 * Alpha is the clamped accumulated scroll divided by the reference height. With a height of 200, a
 * 50 px scroll gives 0.25 and anything from 200 up gives 1. The empty check guards first(), which
 * would throw.
 */
fun RecyclerView.addScrollAlphaListener(
    targetViews: Array<View>,
    fixedHeight: Int? = null,
    listener: ((Float) -> Unit)? = null
) {
    if (targetViews.isEmpty())
        return

    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        // Accumulates dy across events and is floored at 0, but is not capped at the height.
        var scrolled = 0f

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            scrolled += dy.toFloat()
            if (scrolled < 0)
                scrolled = 0f
            val height = fixedHeight?.toFloat() ?: targetViews.first().measuredHeight.toFloat()
            val alpha = abs(min(height, max(0f, scrolled)) / height)
            targetViews.forEach { it.alpha = alpha }
            listener?.invoke(alpha)
        }
    })
}

/**
 * When the window already has focus the action runs synchronously. Otherwise the listener
 * unregisters itself on the first focus gain, so the action runs once.
 */
fun View.runWhenWindowFocused(action: () -> Unit) {
    if (hasWindowFocus()) {
        action()
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                    action()
                }
            }
        })
    }
}

/**
 * Whitespace-only text also hides the view, and the text is assigned either way.
 */
fun TextView.setTextOrHide(charSequence: CharSequence?) {
    visibility =
        if (charSequence == null || charSequence.isBlank())
            View.GONE
        else
            View.VISIBLE
    text = charSequence
}

/**
 * Built lazily on first use and shared by every caller, including saveToCache.
 */
val fastGson: Gson by lazy {
    GsonBuilder().addAllExclusions().create()
}

/**
 * Adding an observer to a lifecycle that is already resumed makes it receive a catch-up onResume,
 * and skipNextResume swallows that one. If already resumed and skipImmediate is false, onResumed
 * runs now, and with once it is not registered at all. With skipImmediate true, only a later real
 * resume fires it. If not resumed yet, the first resume fires it.
 */
fun Lifecycle.runOnResume(
    once: Boolean,
    skipImmediate: Boolean,
    onResumed: (() -> Unit)
) {
    var skipNextResume = currentState == Lifecycle.State.RESUMED
    if (skipNextResume && !skipImmediate) {
        onResumed()
        if (once)
            return
    }
    addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)

            if (skipNextResume) {
                skipNextResume = false
                return
            }

            if (once)
                owner.lifecycle.removeObserver(this)

            onResumed()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            super.onDestroy(owner)
        }
    })
}

/**
 * Does nothing when hostActivity is null. By default it fires once, on the next real resume.
 */
fun CoreContainer.runOnHostResume(
    once: Boolean = true,
    skipImmediate: Boolean = true,
    onResumed: (() -> Unit)
) {
    hostActivity?.lifecycle?.runOnResume(once, skipImmediate, onResumed)
}

/**
 * A null value is passed to encode as a null string instead of being serialized.
 */
fun saveToCache(key: String, value: Any?) {
    MMKV.defaultMMKV()
        .encode(key, if (value != null) fastGson.toJson(value) else null)
}

/**
 * The timestamp is in milliseconds, and a new formatter is built on each call using the default
 * locale and time zone.
 */
fun formatTime(timestamp: Long, pattern: String = "yyyy/MM/dd"): String {
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    return sdf.format(Date(timestamp))
}

/**
 * The receiver is in seconds, so it is scaled to milliseconds first.
 */
fun Long.formatSeconds(pattern: String): String {
    val timestamp = this * 1000
    return formatTime(timestamp, pattern)
}

/**
 * True only when the string exactly equals today's date in the default yyyy/MM/dd pattern.
 */
fun String.isToday(): Boolean {
    return this == formatTime(System.currentTimeMillis())
}

fun Long.isTimestampToday(): Boolean {
    val datePart = formatTime(this)
    return datePart.isToday()
}

/**
 * Treats the value as hundredths, rounds to two places and drops trailing zeros. For example, 1999
 * gives "19.99" and 1500 gives "15". Null is treated as 0.
 */
fun Int?.formatPrice(): String {
    val result = this ?: 0
    val price = (result / 100f).toString()
    val formatPrice = BigDecimal(price)
        .setScale(2, RoundingMode.HALF_UP)
        .stripTrailingZeros()
        .toPlainString()
    return formatPrice
}

/**
 * Walks down the ContextWrapper chain and returns null when no Activity is found, as with an
 * application context.
 */
fun View.findActivity(): Activity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity)
            return context
        context = context.baseContext
    }
    return null
}

/**
 * FragmentManager.findFragment throws IllegalStateException when the view is not inside a
 * fragment, and that case becomes null.
 */
fun View.findFragment(): Fragment? {
    return try {
        FragmentManager.findFragment(this)
    } catch (ignored: IllegalStateException) {
        null
    }
}

/**
 * If the view is in a fragment that is not a CoreContainer, this returns null without falling back
 * to the activity.
 */
fun View.findHost(): CoreContainer? {
    val fragment = findFragment()
    return if (fragment != null)
        fragment as? CoreContainer
    else
        findActivity() as? CoreContainer
}

/**
 * Prefers the fragment's view lifecycle, then the activity if it is a ComponentActivity.
 */
fun View.findViewLifecycleOwner(): LifecycleOwner? {
    return findFragment()?.viewLifecycleOwner
        ?: findActivity() as? ComponentActivity
}

/**
 * Rounds up to the next power of two up to 1024, so 300 gives 512. Values above 1024 give 10240,
 * and anything at or below 1 gives 1.
 */
fun Long.isPower2(): Long {
    val intValue = this
    if (intValue <= 1L) {
        return 1L
    } else if (intValue <= 2L) {
        return 2L
    } else if (intValue <= 4L) {
        return 4L
    } else if (intValue <= 8L) {
        return 8L
    } else if (intValue <= 16L) {
        return 16L
    } else if (intValue <= 32L) {
        return 32L
    } else if (intValue <= 64L) {
        return 64L
    } else if (intValue <= 128L) {
        return 128L
    } else if (intValue <= 256L) {
        return 256L
    } else if (intValue <= 512L) {
        return 512L
    } else if (intValue <= 1024L) {
        return 1024L
    } else {
        return 10 * 1024L
    }
}

/**
 * For example, "1999" gives "19.99".
 */
fun String?.formatPriceString(): String {
    return this.parseIntOrZero().formatPrice()
}

/**
 * Null or non-integer text such as "12a" becomes 0.
 */
fun String?.parseIntOrZero() = this?.toIntOrNull() ?: 0
