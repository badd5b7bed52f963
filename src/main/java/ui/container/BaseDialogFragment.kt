/*
 * Dialog base that sets a no-title style on create, using the subclass theme or the translucent
 * system theme. On start it stretches the window to full screen, transparent and undimmed, and
 * applies the animation from its DialogParams. layoutHelper creates the params lazily and caches
 * them in params, so every reader sees the same mutable instance.
 */
package ui.container

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Shows its view in a full-screen transparent window; [DialogParams] from [createParams] decide
 * where the content sits, the colour around it and how the dialog closes.
 */
abstract class BaseDialogFragment : DialogFragment() {

    private var params: DialogParams? = null

    /**
     * Theme of the dialog window; -1 keeps the translucent no-title theme.
     */
    open fun configValue(): Int = -1

    /**
     * Window setup of this dialog, asked for once per instance.
     */
    open fun createParams(): DialogParams = DialogParams.create()

    fun layoutHelper(): DialogParams = params ?: createParams().also { params = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: a subclass returning a style resource gets that theme; the default -1 falls
        // back to Theme_Translucent_NoTitleBar.
        val theme = configValue()
        setStyle(STYLE_NO_TITLE, if (theme != -1) theme else android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onStart() {
        super.onStart()
        // Without a dialog window, none of the layout, background or flags below is applied.
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Dimming is cleared because the shade around the content comes from the frame
        // DialogParams.attach paints with backgroundColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The frame from DialogParams.attach fills the window, so Dialog's own outside check never
        // sees a touch; the frame handles it instead.
        dialog?.setCanceledOnTouchOutside(false)
        // The first call here creates the params if no one has asked for them yet.
        val animationStyle = layoutHelper().animationStyle
        if (animationStyle != 0) {
            window.setWindowAnimations(animationStyle)
        }
    }
}
