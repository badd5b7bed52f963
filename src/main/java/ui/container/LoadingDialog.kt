/*
 * Inflates LoadingViewBinding through BaseDialog and starts from the centred preset, which is
 * changed to a transparent backdrop with both cancel paths turned off.
 */
package ui.container

import android.graphics.Color
import android.view.LayoutInflater
import viewbinding.LoadingViewBinding

/**
 * Spinner shown while a request or an ad loads. Neither the back key nor a touch closes it; the
 * request or the container dismisses it.
 */
class LoadingDialog : BaseDialog<LoadingViewBinding>() {

    override fun createBinding(inflater: LayoutInflater): LoadingViewBinding =
        LoadingViewBinding.inflate(inflater)

    override fun createParams() = DialogParams.createCentered().apply {
        // Transparent, so the screen behind stays undimmed around the spinner.
        backgroundColor = Color.TRANSPARENT
        cancelable = false
        canceledOnTouchOutside = false
    }
}
