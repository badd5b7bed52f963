/*
 * Shows a centered modal alert with a cover image, a markup message, an optional animation and
 * confirm, secondary and close buttons. All settings come in through constructor properties, and
 * createParams and onViewCreated read them when the dialog is built. Each button runs its optional
 * callback with the dialog itself and dismisses only when dismissOnAction is set, so otherwise
 * callers must dismiss it themselves.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.container.BaseDialog
import ui.container.DialogParams
import app.databinding.DialogFocusAlertBinding
import app.ui.util.getColorCompat
import app.ui.util.setOnLinkClick
import app.ui.util.toSpanned
import com.mivavik.fast.view.FastTextView
import com.nortara.core.extensions.setTextOrHide
import net.ellazo.expandClickArea
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.utils.playAsset

/**
 * confirmIconRes and otherIconRes use -1 to mean no leading icon; confirmText has no default, so
 * every caller must pass it, even as null.
 */
class PromptDialog(
    val imageRes: Int,
    val message: String?,
    val gravity: Int? = null,
    val animUrl: String? = null,
    val cancelable: Boolean = false,
    val dismissOnAction: Boolean = false,
    val contentCallback: ((PromptDialog, String) -> Unit)? = null,
    val otherIconRes: Int = -1,
    val otherText: String? = null,
    val otherAction: ((PromptDialog) -> Unit)? = null,
    val confirmIconRes: Int = -1,
    val confirmText: String?,
    val confirmAction: ((PromptDialog) -> Unit)? = null,
    val closeAction: ((PromptDialog) -> Unit)? = null,
) : BaseDialog<DialogFocusAlertBinding>() {

    override fun createBinding(inflater: LayoutInflater): DialogFocusAlertBinding {
        return DialogFocusAlertBinding.inflate(inflater)
    }

    override fun createParams() = DialogParams.createCentered().also {
        it.width = ViewGroup.LayoutParams.WRAP_CONTENT
        it.height =  ViewGroup.LayoutParams.MATCH_PARENT
        it.backgroundColor = getColorCompat(R.color.black_translucency_60)
        // One flag drives both back-press and outside-touch cancelling, so with the default false
        // the dialog closes only through dismiss() calls.
        it.cancelable = cancelable
        it.canceledOnTouchOutside = cancelable
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.coverImage.setImageResource(imageRes)
        // Newlines are rewritten to <br/> so line breaks survive the markup conversion in
        // toSpanned, e.g. "a\nb" becomes "a<br/>b"; a null message leaves the text null.
        binding.contentText.text = message?.replace("\n", "<br/>")?.toSpanned()
        gravity?.let {
            binding.contentText.gravity = it
        }
        // Link handling is installed only when contentCallback is given, and that callback
        // receives the dialog and the clicked url.
        contentCallback?.let {
            binding.contentText.setOnLinkClick { url ->
                it.invoke(this, url)
                if (dismissOnAction) {
                    dismiss()
                }
            }
        }
        if (!animUrl.isNullOrBlank()) {
            binding.animView.playAsset(this, animUrl)
        }
        if (confirmIconRes != -1) {
            binding.focusButtonText.setDrawable(FastTextView.DrawableSide.Left, confirmIconRes)
        }
        binding.focusButtonText.text = confirmText
        binding.focusButtonView.setOnClickListener {
            confirmAction?.invoke(this)
            if (dismissOnAction) {
                dismiss()
            }
        }
        if (otherIconRes != -1) {
            binding.otherButtonText.setDrawable(FastTextView.DrawableSide.Left, otherIconRes)
        }
        binding.otherButtonText.setTextOrHide(otherText)
        // The container copies whatever visibility setTextOrHide chose for the label, so the whole
        // secondary button shows or hides with its text.
        binding.otherButtonView.visibility = binding.otherButtonText.visibility
        binding.otherButtonText.setOnClickListener {
            otherAction?.invoke(this)
            if (dismissOnAction) {
                dismiss()
            }
        }
        binding.closeButton.expandClickArea(50, 50)
        binding.closeButton.setOnClickListener {
            closeAction?.invoke(this)
            if (dismissOnAction) {
                dismiss()
            }
        }
    }
}
