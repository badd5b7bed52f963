package renvoro.cn.xiafan

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.io.File
import java.time.Duration

/**
 * Shared by the Robolectric tests: the backend replacement on the port the manifest points at,
 * and waiting for real network threads while the paused main looper is advanced.
 */
object AppTestSupport {
    const val PORT = 18080

    /** Starts stubs/server on 127.0.0.1:18080 with the given data folder. */
    fun startServer(dataDir: File = File("stubs/server/data")): BackendServer =
        BackendServer.start(PORT, dataDir)

    fun stopServer(server: BackendServer?) {
        server?.stop()
    }

    /** Advances the main looper in 20 ms steps until [condition] holds; false after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        return true
    }

    /** Like [waitUntil], failing the test with [message] on timeout. */
    fun awaitTrue(message: String, timeoutMs: Long = 15_000, condition: () -> Boolean) {
        assertTrue(message, waitUntil(timeoutMs, condition))
    }

    /** Advances the main looper by [millis] of looper time in 20 ms steps, sleeping between them. */
    fun idle(millis: Long) {
        var left = millis
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
            left -= 20
        }
    }

    /** The launcher intent of the app, as the home screen would send it. */
    fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        return context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    }

    /** The texts of the visible TextViews under [view], in layout order. */
    fun visibleTexts(view: View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        view?.let { walk(it) }
        return out
    }

    /** The visible texts of an activity's window. */
    fun visibleTexts(activity: Activity): List<String> = visibleTexts(activity.window?.decorView)
}
