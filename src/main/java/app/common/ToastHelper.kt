package app.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import app.screen.width
import app.ui.util.getFormattedString
import viewbinding.SingleTextBinding
import kotlin.math.roundToInt

object ToastHelper {

    val handler by lazy { Handler(Looper.getMainLooper()) }
    private var offsetY = 0
    private var toast: Toast? = null

    fun showToast(
        context: Context?,
        @StringRes resId: Int,
        duration: Int
    ) {
        showToastDelayed(context, getFormattedString(resId), duration)
    }

    fun showToastDelayed(
        context: Context?,
        text: CharSequence?,
        duration: Int = 0
    ) {
        if (text.isNullOrBlank()) return

        // Clears any pending show or dismiss for an earlier toast, since
        // removeCallbacksAndMessages(null) empties the whole handler queue.
        cancelToast()

        handler.post {
            showNow(context, duration, text)
        }

        // Duration 0 is Toast.LENGTH_SHORT; any other value is treated as long, with dismissal
        // forced after 4000 ms.
        val delay = if (duration == 0) 2500L else 4000L
        handler.postDelayed({ dismissToast() }, delay)
    }

    private fun showNow(context: Context?, duration: Int, text: CharSequence?) {
        toast = Toast(context).apply {
            setView(
                SingleTextBinding.inflate(LayoutInflater.from(context)).apply {
                    textView.setText(text)
                }.root
            )
            // The offset is computed once from the first context with a width, 20% of it, e.g.
            // 1080 px gives 216, and then reused.
            if (offsetY == 0) {
                offsetY = context?.width?.times(0.2f)?.roundToInt() ?: 0
            }
            setGravity(Gravity.BOTTOM, 0, offsetY)
            setDuration(duration)
        }.apply {
            show()
        }
    }

    fun cancelToast() {
        toast?.cancel()
        toast = null
        // Also removes callbacks other code posted to this shared handler.
        handler.removeCallbacksAndMessages(null)
    }

    private fun dismissToast() {
        cancelToast()
    }
}
