/*
 * Robolectric tests for MessageDialog hosted in HostActivity. FastCore gets the application
 * context first. Each dialog is shown with showDialog, and the main looper is idled so the posted
 * work runs. Then a button is tapped, and the recorded callbacks and isAdded show whether the
 * callback ran and the dialog closed.
 */
package app.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.mivavik.fast.core.FastCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import renvoro.cn.xiafan.AppTestSupport
import ui.container.HostActivity

/**
 * Shows a MessageDialog through the container layer and uses its buttons.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageDialogTest {

    @Before
    fun setUp() {
        // Needed because the config runs the plain Application, so ZaltalinApp's onCreate never
        // sets FastCore.context.
        FastCore.context = ApplicationProvider.getApplicationContext()
    }

    /**
     * Runs every task queued on the main looper, including fragment commits and dismissals.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun showsTitleAndBodyAndEachButtonRunsItsCallbackAndCloses() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Records callbacks in order, so the final list also proves that each callback ran once.
        val clicks = mutableListOf<String>()

        val dialog = MessageDialog(
            "Body text",
            title = "Title",
            leftText = "No",
            onLeftCallback = { clicks += "left" },
            rightText = "Yes",
            onRightCallback = { clicks += "right" },
        )
        activity.showDialog(dialog)
        // Until idled, the dialog is not yet added and its binding is not ready to read.
        idle()

        assertTrue(dialog.isAdded)
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals("Title", dialog.binding.tvTitle.text.toString())
        assertEquals("Body text", dialog.binding.tvContent.text.toString())
        assertEquals("No", dialog.binding.tvBtnLeft.text.toString())
        // With these arguments, the close icon stays hidden.
        assertEquals(View.GONE, dialog.binding.ivClose.visibility)

        // With the default dismissOnButtonClick, the dialog is removed after the right callback
        // runs.
        AppTestSupport.tap(dialog.binding.tvBtnRight, "right button")
        idle()
        assertEquals(listOf("right"), clicks)
        assertFalse(dialog.isAdded)

        // A second one closes through its left button.
        val again = MessageDialog("Again", onLeftCallback = { clicks += "left" })
        activity.showDialog(again)
        idle()
        AppTestSupport.tap(again.binding.tvBtnLeft, "left button")
        idle()
        // Both callbacks are recorded in order: right from the first dialog, left from the second.
        assertEquals(listOf("right", "left"), clicks)
        assertFalse(again.isAdded)
    }

    @Test
    fun withoutDismissOnButtonClickTheCallbackDecides() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // No callbacks are given. dismissOnButtonClick false keeps the dialog after a button
        // press, and cancelable false rules out the back key.
        val dialog = MessageDialog("Terms", dismissOnButtonClick = false, cancelable = false)
        activity.showDialog(dialog)
        idle()

        // performClick alone is enough here; the dialog stays added afterwards.
        dialog.binding.tvBtnRight.performClick()
        idle()
        assertTrue(dialog.isAdded)

        // Only an explicit dismiss closes it.
        dialog.dismiss()
        idle()
        assertFalse(dialog.isAdded)
    }
}
