/*
 * Shows a payment-success alert on the shared alert layout, hiding its image and showing the close
 * icon. createParams supplies the sizing and dim background, and onViewCreated fills in the texts
 * and wires the buttons. Every button dismisses the dialog before it runs the caller's callback.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.DialogAlertBinding
import app.pay.alipay.PayStatus
import app.ui.util.dpToPxRounded
import app.ui.util.getColorCompat
import app.ui.util.getStringRes
import app.util.ScreenUtils
import renvoro.cn.xiafan.R
import ui.container.BaseDialog
import ui.container.DialogParams

/**
 * Tells the user the payment went through. Both buttons close the dialog; [onClose] runs for the
 * close button and the left one, [onConfirm] for the right one.
 */
class PaySuccessDialog(
    private val cancelable: Boolean,
    private val onClose: () -> Unit,
    private val onConfirm: () -> Unit,
) : BaseDialog<DialogAlertBinding>() {

    override fun createBinding(inflater: LayoutInflater) = DialogAlertBinding.inflate(inflater)

    override fun createParams(): DialogParams {
        return DialogParams.create().apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The dialog is 90dp narrower than the screen, and its height follows the content.
            width = ScreenUtils.getScreenWidth(requireActivity()) - dpToPxRounded(90)
            backgroundColor = getColorCompat(R.color.black_translucency_60)
            // The constructor's single flag sets both cancelable and canceledOnTouchOutside.
            this.cancelable = this@PaySuccessDialog.cancelable
            this.canceledOnTouchOutside = this@PaySuccessDialog.cancelable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivImage.visibility = View.GONE
        binding.ivClose.visibility = View.VISIBLE
        binding.tvTitle.text = getStringRes(R.string.def_alert_title)
        // The body text is the message of PayStatus.SUCCESS, not a string resource.
        binding.tvContent.text = PayStatus.SUCCESS.message
        binding.tvBtnLeft.text = getStringRes(R.string.cancel)
        binding.tvBtnRight.text = getStringRes(R.string.confirm)
        binding.ivClose.setOnClickListener { close() }
        binding.tvBtnLeft.setOnClickListener { close() }
        binding.tvBtnRight.setOnClickListener {
            // The dialog is dismissed first, so onConfirm runs while it is already closing.
            dismiss()
            onConfirm()
        }
    }

    private fun close() {
        dismiss()
        onClose()
    }
}
