/*
 * Mutable window settings that a dialog reads. attach builds a full-window frame that paints the
 * backdrop, places the content through FrameLayout params and turns taps on the backdrop into a
 * cancel. The companion gives three preset placements, which callers adjust with apply, as
 * LoadingDialog does.
 */
package ui.container

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/**
 * Window setup of a [BaseDialog]: the size and gravity of its content, the colour drawn around it,
 * and how it may be closed. [cancelable] is for the back key and [canceledOnTouchOutside] for a
 * touch outside the content; each works on its own.
 */
class DialogParams(
    var width: Int,
    var height: Int,
    var gravity: Int,
    var backgroundColor: Int = DEFAULT_BACKGROUND_COLOR,
    var cancelable: Boolean = true,
    var canceledOnTouchOutside: Boolean = true,
    /** Window animation style; 0 keeps the theme's animations. */
    var animationStyle: Int = 0,
) {

    /**
     * Wraps [content] in a full-window frame painted with [backgroundColor]. The content is placed by
     * [width], [height] and [gravity]; a tap on the frame around it cancels the dialog when
     * [canceledOnTouchOutside] is set. The back key follows [cancelable].
     */
    fun attach(fragment: DialogFragment, inflater: LayoutInflater, content: View): View {
        // Copied into the fragment when attach runs, so a later change to cancelable has no effect
        // until attach runs again.
        fragment.isCancelable = cancelable
        val frame = FrameLayout(inflater.context)
        frame.setBackgroundColor(backgroundColor)
        frame.setOnClickListener {
            // Read at tap time, unlike cancelable, so a change to canceledOnTouchOutside after
            // attach still applies. A null dialog makes the tap do nothing.
            if (canceledOnTouchOutside) fragment.dialog?.cancel()
        }
        // A clickable content view keeps taps inside it from reaching the frame.
        content.isClickable = true
        // width and height may be pixel sizes, MATCH_PARENT or WRAP_CONTENT. gravity only moves
        // the content when it is smaller than the frame; for example, BOTTOM has no visible effect
        // with a full-height view.
        frame.addView(content, FrameLayout.LayoutParams(width, height, gravity))
        return frame
    }

    companion object {
        /**
         * An ARGB value with alpha 0x99 (153 of 255, about 60%) over black. toInt is needed
         * because the literal exceeds Int.MAX_VALUE and is typed as Long.
         */
        const val DEFAULT_BACKGROUND_COLOR = 0x99000000.toInt()

        /** Full width, wrapped height, centred. */
        fun create() = DialogParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )

        /** Full width, wrapped height, at the bottom of the screen. */
        fun createDefault() = DialogParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        )

        /** Wrapped on both sides, centred. */
        fun createCentered() = DialogParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
    }
}
