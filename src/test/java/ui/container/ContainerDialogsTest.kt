/*
 * Checks the dialog and lifecycle rules of ContainerActivity and BaseDialog through HostActivity
 * under Robolectric. The activity keeps the current loading dialog in ad: a second showLoading
 * replaces it and hideLoading removes it and sets ad to null. A finished activity adds no dialog.
 * DialogParams' cancelable and canceledOnTouchOutside decide what the back key and a tap on the
 * surrounding frame do. onFirstResume runs once and onResumeAgain counts each later resume.
 * Fragment transactions are only committed when the main looper idles, so every isAdded check
 * follows idle.
 */
package ui.container

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.mivavik.fast.core.FastCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The dialog, back and resume rules of the container layer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContainerDialogsTest {

    @Before
    fun setUp() {
        // Set before each test builds an activity, so every test starts with FastCore.context
        // pointing at the application.
        FastCore.context = ApplicationProvider.getApplicationContext()
    }

    /**
     * Runs everything queued on the main looper, which commits pending fragment transactions;
     * isAdded changes only after this.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun oneLoadingDialogAtATime() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        val first = activity.showLoading()
        idle()
        assertTrue(first.isAdded)
        // ad holds the loading dialog that is showing now.
        assertSame(first, activity.ad)

        // A second loading dialog replaces the first one.
        val second = activity.showLoading()
        idle()
        assertNotSame(first, second)
        assertFalse(first.isAdded)
        assertTrue(second.isAdded)
        assertSame(second, activity.ad)

        activity.hideLoading()
        idle()
        assertFalse(second.isAdded)
        assertNull(activity.ad)
    }

    @Test
    fun aReleasedContainerShowsNoDialogs() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        assertFalse(activity.isReleased())

        activity.finish()
        // isReleased is already true straight after finish(), with no idle and no destroy callback
        // in between.
        assertTrue(activity.isReleased())
        val dialog = LoadingDialog()
        // The dialog is still not added even after the looper idles.
        activity.showDialog(dialog)
        idle()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun backKeyFollowsCancelableAndOutsideTapFollowsCanceledOnTouchOutside() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        var cancels = 0
        // The callback counts cancels: it must stay at 0 after the back key and reach 1 after the
        // outside tap.
        val dialog = SheetDialog().apply { addCancelCallback { cancels++ } }
        activity.showDialog(dialog)
        idle()

        // The back key is ignored: the dialog is not cancelable.
        dialog.dialog!!.onBackPressed()
        idle()
        assertTrue(dialog.isAdded)
        assertEquals(0, cancels)

        // A tap on the frame around the content cancels it.
        (dialog.binding.root.parent as View).performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertEquals(1, cancels)
    }

    @Test
    fun firstResumeOnceThenResumeAgain() {
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = controller.get()
        // setup() runs create, start and resume, so one first resume has happened and no later
        // ones.
        assertEquals(1, activity.firstResumes)
        assertEquals(0, activity.laterResumes)

        // Each pause and resume pair adds one to laterResumes: two pairs give 2, while
        // firstResumes stays at 1.
        controller.pause().resume()
        controller.pause().resume()
        assertEquals(1, activity.firstResumes)
        assertEquals(2, activity.laterResumes)
    }

    /** A dialog that ignores the back key but closes on a tap outside its content. */
    class SheetDialog : BaseDialog<ViewBinding>() {
        override fun createBinding(inflater: LayoutInflater): ViewBinding {
            val root = View(inflater.context)
            // ViewBinding has a single getRoot method, so the lambda implements it and returns the
            // same bare view each time.
            return ViewBinding { root }
        }

        /**
         * Starts from createDefault, a full-width bottom sheet, and changes only the two cancel
         * flags.
         */
        override fun createParams() = DialogParams.createDefault().apply {
            cancelable = false
            canceledOnTouchOutside = true
        }
    }
}
