/*
 * Pins what the DialogParams factories set and how attach places a dialog's content. The three
 * factories differ only in size and gravity. attach wraps the content in a FrameLayout coloured
 * with backgroundColor, puts width, height and gravity on the content's layout params and carries
 * cancelable over to the fragment.
 */
package ui.container

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogParamsTest {

    @Test
    fun factoriesPlaceTheContent() {
        val create = DialogParams.create()
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, create.width)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, create.height)
        assertEquals(Gravity.CENTER, create.gravity)

        val bottom = DialogParams.createDefault()
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, bottom.width)
        // Only the width and gravity of createDefault are checked here.
        assertEquals(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, bottom.gravity)

        val centered = DialogParams.createCentered()
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, centered.width)
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, centered.height)
        assertEquals(Gravity.CENTER, centered.gravity)

        // Every factory starts closable both ways, with a translucent backdrop and no animation.
        listOf(create, bottom, centered).forEach {
            assertTrue(it.cancelable)
            assertTrue(it.canceledOnTouchOutside)
            // 0x99000000 is more than Int.MAX_VALUE, so Kotlin types it as Long; toInt keeps the
            // bits, turning 2566914048 into -1728053248, the Int the colour field holds.
            assertEquals(0x99000000.toInt(), it.backgroundColor)
            assertEquals(0, it.animationStyle)
        }
    }

    @Test
    fun attachWrapsTheContentInAFrameOfTheBackgroundColor() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val params = DialogParams.createCentered().apply {
            width = 300
            height = 200
            // 0x55000000 (1426063360) fits in an Int and needs no conversion.
            backgroundColor = 0x55000000
            cancelable = false
        }
        // The fragment is never added; the test only reads isCancelable from it after attach.
        val fragment = DialogFragment()
        val content = View(context)

        // attach returns the wrapper frame, which must be a FrameLayout for this cast to pass.
        val frame = params.attach(fragment, LayoutInflater.from(context), content) as FrameLayout

        assertSame(frame, content.parent)
        assertEquals(0x55000000, (frame.background as ColorDrawable).color)
        val lp = content.layoutParams as FrameLayout.LayoutParams
        assertEquals(300, lp.width)
        assertEquals(200, lp.height)
        // Width and height come from the values set above, while gravity is the CENTER that
        // createCentered gives.
        assertEquals(Gravity.CENTER, lp.gravity)
        // The back key follows cancelable; taps on the content stay inside it.
        assertFalse(fragment.isCancelable)
        assertTrue(content.isClickable)
    }
}
