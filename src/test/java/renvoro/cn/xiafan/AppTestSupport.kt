package renvoro.cn.xiafan

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig2
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import renvoro.cn.xiafan.main.MainActivity
import renvoro.cn.xiafan.startpage.StartPageActivity
import stubs.server.BackendServer
import java.io.File
import java.net.BindException
import java.nio.file.Files
import java.time.Duration

/**
 * Shared by the Robolectric tests: the backend replacement on the port the manifest points at,
 * and waiting for real network threads while the paused main looper is advanced.
 */
object AppTestSupport {
    const val PORT = 18080

    /**
     * Starts stubs/server on 127.0.0.1:18080 with the given data folder, waiting up to five
     * minutes while another test run on this machine holds the port.
     */
    fun startServer(dataDir: File = File("stubs/server/data")): BackendServer {
        val end = System.currentTimeMillis() + 300_000
        while (true) {
            try {
                return BackendServer.start(PORT, dataDir)
            } catch (e: BindException) {
                if (System.currentTimeMillis() > end) throw e
                Thread.sleep(500)
            }
        }
    }

    /** A copy of stubs/server/data in a new temporary folder, for a test that edits the server's data. */
    fun copyOfServerData(prefix: String): File =
        Files.createTempDirectory(prefix).toFile().also { File("stubs/server/data").copyRecursively(it) }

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

    /** From the start page, terms agreed, to MainActivity once the tourist user and the tabs are there. */
    /** The controller of the MainActivity that [openMainFromStart] opened last. */
    var mainController: ActivityController<MainActivity>? = null

    fun openMainFromStart(): MainActivity {
        AppConfig2.isAgreedUserTerms = true
        Robolectric.buildActivity(StartPageActivity::class.java).setup()
        val app = ApplicationProvider.getApplicationContext<Application>()
        var next: Intent? = null
        awaitTrue("main opens", 10_000) {
            next = shadowOf(app).nextStartedActivity
            next?.component?.className == MainActivity::class.java.name
        }
        mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = mainController!!.get()
        awaitTrue("tourist and tabs") { AppConfig2.currentUserInfo != null && main.binding.tabLayout.tabCount == MainActivity.Tab.values().size }
        return main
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

    /**
     * Fails unless [view] is shown, more than 1 dp each way, and lies inside its window, or inside
     * a scroll view (itself on screen) that can bring it there: what a user can see and reach.
     */
    fun assertOnScreen(view: View, name: String = view.javaClass.simpleName) {
        assertTrue("$name is shown", view.isShown)
        val dp = view.resources.displayMetrics.density
        assertTrue("$name has a real size: ${view.width}x${view.height}", view.width > dp && view.height > dp)
        val scroller = generateSequence(view.parent as? View) { it.parent as? View }
            .firstOrNull { it is ScrollView || it is NestedScrollView || it is HorizontalScrollView }
        if (scroller != null) return assertOnScreen(scroller, "scroll view of $name")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = view.rootView
        assertTrue(
            "$name lies in the window: at ${at.toList()}, ${view.width}x${view.height} in ${root.width}x${root.height}",
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= root.width && at[1] + view.height <= root.height
        )
    }

    /** A user's tap: [view] must be on screen ([assertOnScreen]); then its click runs. */
    fun tap(view: View, name: String = view.javaClass.simpleName): Boolean {
        assertOnScreen(view, name)
        return view.performClick()
    }

    /** The drawn row of [list] at adapter [position] (a child laid out by its layout manager), waiting for it. */
    fun drawnRow(list: RecyclerView, position: Int = 0): View {
        awaitTrue("row $position of the list is drawn") { list.findViewHolderForAdapterPosition(position)?.itemView?.parent === list }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Draws [activity]'s window frame by frame for [millis] of looper time, as the display does, so
     * what moves only while drawn (a ViewPager settling on the page of a selected tab) gets there.
     */
    fun drawFrames(activity: Activity, millis: Long = 1000) {
        val root = activity.window.decorView
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888))
        var left = millis
        while (left > 0) {
            idle(20)
            root.draw(canvas)
            left -= 20
        }
    }

    /** A user's upward swipe of [distance] px over the middle of the shown part of [view] (touch down, moves, a pause, up). */
    fun swipeUp(view: View, distance: Int) {
        val shown = android.graphics.Rect().also { view.getGlobalVisibleRect(it) }
        val x = shown.exactCenterX()
        val y = shown.exactCenterY()
        val start = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, dy: Float, time: Long) {
            val event = android.view.MotionEvent.obtain(start, time, action, x, y - dy, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        send(android.view.MotionEvent.ACTION_DOWN, 0f, start)
        for (i in 1..10) send(android.view.MotionEvent.ACTION_MOVE, distance * i / 10f, start + i * 50L)
        // Held still before lifting: no fling.
        send(android.view.MotionEvent.ACTION_MOVE, distance.toFloat(), start + 1000)
        send(android.view.MotionEvent.ACTION_UP, distance.toFloat(), start + 1100)
        idle(300)
    }

    /** The next started activity of [cls], passing over the others started before it; null when there is none. */
    fun nextStarted(cls: Class<*>): Intent? {
        while (true) {
            val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity ?: return null
            if (intent.component?.className == cls.name) return intent
        }
    }

    /** The pager scrolls to a tab smoothly, a step each drawn frame; the host draws none, so the steps run here until it stands on [page]. */
    fun settlePager(pager: androidx.viewpager.widget.ViewPager, page: Int) {
        awaitTrue("pager on page $page") { pager.computeScroll(); pager.scrollX == pager.width * page }
    }
}
