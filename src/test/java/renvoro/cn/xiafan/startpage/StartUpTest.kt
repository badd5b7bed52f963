/*
 * Runs the app's cold start from the launcher intent under Robolectric. This covers the terms
 * dialog, then the start-up work that fetches config, logs in a tourist and sends the activation
 * event, and finally the hand-off to MainActivity. The setup puts the shared statics back to a
 * first install and fixes the device OAID through MdidSdkHelper. stop clears that OAID again.
 * Tests that need an unreachable backend bind AppTestSupport.PORT themselves with holdPort, so
 * that no other run's server can answer, and they start a BackendServer later or never. launch
 * resolves the launcher activity by class name and returns its controller after setup and window
 * focus.
 */
package renvoro.cn.xiafan.startpage

import android.app.Activity
import android.content.Intent
import app.common.OaidHelper
import app.config.AppConfig2
import app.dialog.MessageDialog
import com.bun.miitmdid.core.MdidSdkHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import renvoro.cn.xiafan.AppTestSupport
import renvoro.cn.xiafan.AppTestSupport.awaitTrue
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.main.MainActivity
import stubs.server.BackendServer
import java.net.BindException
import java.net.ServerSocket
import java.net.Socket

/** The start-up from the launcher, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    /**
     * Fixed OAID handed to MdidSdkHelper before each test. stop clears it there and in
     * OaidHelper.oaid, so a cached value does not carry into the next test.
     */
    private val oaid = "00000000-0000-0000-0000-00000000a001"
    /**
     * Null in tests that never start a server; stopServer receives it as it is.
     */
    private var server: BackendServer? = null

    @Before
    fun freshInstall() {
        // Statics outlive a test inside the sandbox: put the app back to a first install.
        AppConfig2.isAgreedUserTerms = false
        AppConfig2.saveLoginResponse(null)
        DataSource.instance.appInstallTime = 0
        DataSource.instance.appConfig = null
        DataSource.instance.currentAdAttributionData = null
        MdidSdkHelper.setTestOaid(oaid)
    }

    @After
    fun stop() {
        AppTestSupport.stopServer(server)
        MdidSdkHelper.setTestOaid(null)
        OaidHelper.oaid = null
    }

    private fun launch(): ActivityController<Activity> {
        // The launcher intent's component names the first activity, which the first test expects
        // to be StartPageActivity.
        val intent = AppTestSupport.launcherIntent()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        controller.windowFocusChanged(true)
        return controller
    }

    /** The backend's port, waiting while another run's server holds it. */
    private fun holdPort(): ServerSocket = try { ServerSocket(AppTestSupport.PORT) } catch (e: BindException) { Thread.sleep(500); holdPort() }

    /**
     * Only a resumed MessageDialog counts, so a dialog already being dismissed is not returned.
     */
    private fun termsDialog(activity: Activity): MessageDialog? =
        (activity as StartPageActivity).supportFragmentManager.fragments.filterIsInstance<MessageDialog>()
            .firstOrNull { it.isResumed }

    /**
     * peekNextStartedActivity leaves the intent queued, so the waits and later calls keep seeing
     * the same start of MainActivity.
     */
    private fun startedMain(activity: Activity): Intent? =
        shadowOf(activity).peekNextStartedActivity()?.takeIf { it.component?.className == MainActivity::class.java.name }

    @Test
    fun agreeingRunsStartUpAndOpensMain_thenSecondStartSkipsTerms() {
        server = AppTestSupport.startServer()
        val first = launch().get()
        assertTrue(first is StartPageActivity)
        awaitTrue("terms dialog") { termsDialog(first) != null }
        val dialog = termsDialog(first)!!
        // The dialog cannot be dismissed by back or an outside tap; only its buttons close it.
        assertFalse(dialog.isCancelable)
        AppTestSupport.tap(dialog.binding.tvBtnRight, "同意")
        // Agreement is stored at the tap itself, before any start-up work finishes.
        assertTrue(AppConfig2.isAgreedUserTerms)

        awaitTrue("main opens") { startedMain(first) != null }
        assertTrue(first.isFinishing)
        // Config, tourist user and attribution come from the replacement server.
        assertNotNull(DataSource.instance.lastAppConfig?.global_ad_config?.splash_ad)
        // Exactly one user on the server means the tourist login ran once.
        assertEquals(1, server!!.users().size)
        awaitTrue("tourist user stored") { AppConfig2.currentUserInfo != null }
        assertEquals(server!!.users()[0].openId, AppConfig2.openId)
        // Attribution runs with the device's OAID.
        awaitTrue("activation event sent") { server!!.toutiaoEvents().size == 1 }
        // First install: no splash ad was put on the start page.
        assertEquals(0, (first as StartPageActivity).binding.container.childCount)
        // Creating the main screen from the recorded intent completes the first start before the
        // second launch.
        Robolectric.buildActivity(MainActivity::class.java, startedMain(first)).setup()

        // Second start: agreement stored, no dialog; the splash ad shows and its time-over opens main.
        val second = launch().get()
        AppTestSupport.idle(200)
        assertNull(termsDialog(second))
        awaitTrue("splash shown") { AppTestSupport.visibleTexts((second as StartPageActivity).binding.container).contains("跳过") }
        awaitTrue("main opens after the splash") { startedMain(second) != null }
        // Still one user: the second start reuses the stored login rather than registering again.
        assertEquals(1, server!!.users().size)
        // Activation is sent once per install.
        assertEquals(1, server!!.toutiaoEvents().size)
    }


    @Test
    fun disagreeExits() {
        server = AppTestSupport.startServer()
        val activity = launch().get()
        awaitTrue("terms dialog") { termsDialog(activity) != null }
        // Refusing finishes the start page, stores no agreement, starts no main screen and leaves
        // no user on the server.
        AppTestSupport.tap(termsDialog(activity)!!.binding.tvBtnLeft, "不同意")
        AppTestSupport.idle(100)
        assertTrue(activity.isFinishing)
        assertFalse(AppConfig2.isAgreedUserTerms)
        assertNull(startedMain(activity))
        assertTrue(server!!.users().isEmpty())
    }

    @Test
    fun backendDownAtStart_touristLoginRetriesInTheBackground() {
        AppConfig2.isAgreedUserTerms = true
        // The backend is down: its port (held here, so no other run's server answers) drops every connection.
        val down = holdPort()
        // A daemon thread accepts and closes each connection. runCatching ends its loop quietly
        // once down.close below makes accept throw.
        Thread { runCatching { while (true) down.accept().close() } }.apply { isDaemon = true; start() }
        val activity = launch().get()
        // The longer timeout leaves room for the dropped requests before the main screen opens.
        awaitTrue("main opens", timeoutMs = 30_000) { startedMain(activity) != null }
        assertNull(AppConfig2.currentUserInfo)
        // The backend comes up: the app's background login finds it, with no restart.
        down.close()
        // The server can bind the port only after down.close has released it.
        server = AppTestSupport.startServer()
        awaitTrue("tourist user on the server", timeoutMs = 10_000) { server!!.users().size == 1 && AppConfig2.currentUserInfo != null }
        assertEquals(server!!.users()[0].openId, AppConfig2.openId)
    }

    @Test
    fun taskThatTimesOutStillOpensMain() {
        AppConfig2.isAgreedUserTerms = true
        // A backend that accepts connections and never answers: config, login and attribution
        // requests hang, and their tasks end through their timeouts.
        val silent = holdPort()
        // Accepted sockets are kept open and never answered, so each request waits for its own
        // timeout.
        val held = ArrayList<Socket>()
        val acceptor = Thread {
            try {
                // The loop ends when silent.close makes accept throw, and the exception is
                // swallowed.
                while (true) held.add(silent.accept())
            } catch (_: Exception) {
            }
        }.apply { isDaemon = true; start() }
        try {
            val controller = launch()
            val activity = controller.get()
            assertNull(termsDialog(activity))
            awaitTrue("main opens", timeoutMs = 30_000) { startedMain(activity) != null }
            assertNull(AppConfig2.currentUserInfo)
            // The finished start page goes, and its hanging requests with it (no late failure
            // starts the background login in a later test).
            controller.pause().stop().destroy()
        } finally {
            // Closing the server socket first stops the acceptor. The held sockets are then
            // closed, and the acceptor is joined for up to one second.
            silent.close()
            held.forEach { it.close() }
            acceptor.join(1000)
        }
    }
}
