package app.common

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A helper class for use with android:windowSoftInputMode="adjustResize".
 *
 * Watches the visible display frame of the `Activity` and moves the bottom of a view up by the soft keyboard height.
 *
 * @param activity the `Activity` containing the soft keyboard to be shown or hidden.
 * @param lifecycleScope the `LifecycleCoroutineScope` in which the delayed resize runs.
 * @param rootView the view whose measured height is compared with the visible display frame.
 * @param adjustResizeView the view that will actually be resized.
 * @param adjustResizeMode `AdjustResizeMode.Padding` adjusts the bottom padding of `adjustResizeView`;
 * any other mode adjusts its bottom margin.
 * @param keyboardHeightProvider returns a delta value that will be subtracted from the calculated keyboard height.
 * @param resizeCallback callback executed after resize is completed, with the new bottom padding or margin.
 */
class KeyboardAdjustResizeProcessor(
    private val activity: Activity,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val rootView: View,
    private val adjustResizeView: View = rootView,
    private val adjustResizeMode: AdjustResizeMode = AdjustResizeMode.Padding,
    private val keyboardHeightProvider: (() -> Int)? = null,
    private val resizeCallback: ((bottomMarginOrPadding: Int) -> Unit)? = null
) {

    /**
     * Positive only while the visible frame ends above the root view's bottom; zero or negative
     * means hidden.
     */
    private var keyboardHeight = 0

    /**
     * Null until the first layout pass reports either state.
     */
    private var isKeyboardVisible: Boolean? = null
    private var resizeJob: Job? = null

    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        ViewTreeObserver.OnGlobalLayoutListener {
            val decorView = activity.window.decorView
            val rect = Rect()
            decorView.getWindowVisibleDisplayFrame(rect)
            // rootView.measuredHeight: Activity content view height without soft keyboard height.
            keyboardHeight = rootView.measuredHeight - rect.bottom

            executeAdjustResize()
        }
    }

    fun executeAdjustResize() {
        // Hiding is applied at once and cancels any pending delayed resize, so a late job cannot
        // reapply the inset.
        if (keyboardHeight <= 0) {
            val keyboardVisible = false
            isKeyboardVisible = keyboardVisible

            resizeJob?.cancel()
            resizeJob = null

            if (getCurrentBottomPadding() != 0) {
                applyBottomInset(0)
            }
            return
        }

        val keyboardVisible = true
        isKeyboardVisible = keyboardVisible

        // Only one delayed resize runs at a time; layout passes during the delay just update
        // keyboardHeight.
        if (resizeJob != null) return

        val heightDelta = keyboardHeightProvider?.invoke() ?: 0
        // Subtract the height delta for the keyboard.
        var bottomMarginOrPadding = keyboardHeight - heightDelta
        // Skips scheduling when the current inset already equals the target, avoiding a redundant
        // delayed job.
        if (getCurrentBottomPadding() == bottomMarginOrPadding) return

        resizeJob = lifecycleScope.launch {
            // Waits for the keyboard height to settle before applying, since layout passes keep
            // firing while it animates.
            delay(300)
            // Recompute with the keyboard height measured after the delay.
            bottomMarginOrPadding = this@KeyboardAdjustResizeProcessor.keyboardHeight - heightDelta

            // Compares against paddingBottom even in margin mode, so in that mode the margin is
            // applied whenever they differ.
            if (adjustResizeView.paddingBottom != bottomMarginOrPadding) {
                applyBottomInset(bottomMarginOrPadding)
            }

            // Cleared so the next layout pass with a visible keyboard can schedule again.
            resizeJob = null
        }
    }

    /**
     * In margin mode, a view without margin layout params reports 0.
     */
    private fun getCurrentBottomPadding() =
        if (adjustResizeMode == AdjustResizeMode.Padding) {
            adjustResizeView.paddingBottom
        } else {
            (adjustResizeView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        }

    private fun applyBottomInset(bottomMargin: Int) {
        if (adjustResizeMode == AdjustResizeMode.Padding) {
            adjustResizeView.setPadding(
                adjustResizeView.paddingLeft,
                adjustResizeView.paddingTop,
                adjustResizeView.paddingRight,
                bottomMargin
            )
        }
        else {
            (adjustResizeView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                this.bottomMargin = bottomMargin
                // Reassigning the layout params makes the view request a new layout with the
                // changed margin.
                adjustResizeView.layoutParams = this
            }
        }

        // Called only when an inset is actually applied, with the new bottom value.
        resizeCallback?.invoke(bottomMargin)
    }

    fun attach() {
        // Content view is included in decorView.
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    fun detach() {
        // Removes the same lazily created listener instance added in attach, so the pair must be
        // used together.
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    enum class AdjustResizeMode {
        Padding,
        Margin,
        Nothing
    }
}
