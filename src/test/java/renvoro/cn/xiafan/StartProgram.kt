/*
 * Runs the whole start-up once, for a person to look at. It builds whichever activity the launcher
 * intent names, agrees to the terms dialog if one appears within five seconds, waits for the start
 * page to launch MainActivity, and then builds that too. show prints each screen's texts and saves
 * its picture. The server is stopped in finally, whichever step fails.
 */
package renvoro.cn.xiafan

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import app.dialog.MessageDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import renvoro.cn.xiafan.main.MainActivity
import renvoro.cn.xiafan.startpage.StartPageActivity
import java.io.File

/**
 * The program's start (README "Start the program"): the backend replacement on 127.0.0.1:18080,
 * then the app from its launcher activity through the terms (agreeing) and the start-up to the
 * main screen, printing what each screen shows and writing screenshots to target/screens/.
 * Not a test (no *Test name): run with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    /**
     * Relative to the working folder, and created when the class is constructed.
     */
    private val screens = File("target/screens").apply { mkdirs() }

    private fun show(name: String, view: View?) {
        println("==== $name ====")
        AppTestSupport.visibleTexts(view).forEach { println("  $it") }
        // The texts are printed first. A null or not yet laid-out view gets no screenshot, since a
        // bitmap needs a positive size.
        if (view == null || view.width <= 0 || view.height <= 0) return
        try {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(screens, "$name.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  (screenshot: ${file.path})")
        } catch (e: Throwable) {
            println("  (no screenshot: $e)")
        }
    }

    @Test
    fun run() {
        val server = AppTestSupport.startServer()
        println("backend replacement: ${server.url()}")
        try {
            val intent = AppTestSupport.launcherIntent()
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            // Gives the window focus, as a device does once an activity is shown.
            val start = Robolectric.buildActivity(cls, intent).setup().also { it.windowFocusChanged(true) }.get()
            AppTestSupport.idle(300)
            show("start_page", start.window.decorView)

            val host = start as StartPageActivity
            // Returns false after five seconds when no MessageDialog appears, and the run then
            // goes on without agreeing.
            if (AppTestSupport.waitUntil(5_000) { host.supportFragmentManager.fragments.any { it is MessageDialog } }) {
                val dialog = host.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().first()
                show("terms", dialog.dialog?.window?.decorView)
                println("-> agree")
                dialog.binding.tvBtnRight.performClick()
            }

            val opened = AppTestSupport.waitUntil(30_000) {
                // peek leaves the intent on the queue, so nextStartedActivity below can still take
                // it.
                shadowOf(start).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
            }
            if (!opened) {
                show("start_page_stuck", start.window.decorView)
                error("main screen did not open")
            }
            val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(start).nextStartedActivity)
                .setup().also { it.windowFocusChanged(true) }.get()
            // Two seconds of looper time, in 100 steps, for the main screen to load before it is
            // shown.
            AppTestSupport.idle(2_000)
            show("main", main.window.decorView)
            println("users on the server: ${server.users().map { it.openId }}")
        } finally {
            AppTestSupport.stopServer(server)
        }
    }
}
