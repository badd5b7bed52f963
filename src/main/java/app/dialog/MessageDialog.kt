package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.databinding.DialogAlertBinding
import ui.container.BaseDialog
import app.ui.dialog.DialogParams
import app.ui.util.dpToPxRounded
import app.ui.util.getColorCompat
import app.ui.util.getStringRes
import app.ui.util.setOnLinkClick
import app.ui.util.toSpanned
import app.util.ScreenUtils
import com.nortara.core.extensions.setTextOrHide
import renvoro.cn.xiafan.R

/**
 * 消息提示对话框
 */
class MessageDialog(
    private val title: String? = null,
    private val gravity: Int? = null,
    private val content: String? = getStringRes(R.string.def_alert_title),
    @DrawableRes private val iconResId: Int? = null,
    private val cancelable: Boolean = true,
    private val dismissOnButtonClick: Boolean = true,
    private val showCloseButton: Boolean = false,
    private val onLinkClick: ((MessageDialog, String) -> Unit)? = null,
    private val onCloseCallback: ((MessageDialog) -> Unit)? = null,
    private val leftText: String? = getStringRes(R.string.cancel),
    private val onLeftCallback: ((MessageDialog) -> Unit)? = null,
    private val rightText: String? = getStringRes(R.string.confirm),
    private val onRightCallback: ((MessageDialog) -> Unit)? = null,
) : BaseDialog<DialogAlertBinding>() {

    override fun createBinding(inflater: LayoutInflater) =
        DialogAlertBinding.inflate(inflater)

    override fun createWindowConfig(): DialogParams {
        return DialogParams.create().apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ScreenUtils.getScreenWidth(requireActivity()) - dpToPxRounded(90)
            backgroundColor = getColorCompat(R.color.black_translucency_60)
            this.cancelable = this@MessageDialog.cancelable
            this.canceledOnTouchOutside = this@MessageDialog.cancelable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.visibility = if (showCloseButton) View.VISIBLE else View.GONE
        binding.ivClose.setOnClickListener { onCloseClicked(it) }
        binding.tvTitle.text = content
        if (iconResId != null) {
            binding.ivImage.setImageResource(iconResId)
            binding.ivImage.visibility = View.VISIBLE
        } else {
            binding.ivImage.visibility = View.GONE
        }
        binding.tvContent.text = title?.replace("\n", "<br/>")?.toSpanned()
        if (gravity != null) {
            binding.tvContent.gravity = gravity
        }
        if (onLinkClick != null) {
            binding.tvContent.setOnLinkClick {
                onLinkClick.invoke(this@MessageDialog, it)
                if (dismissOnButtonClick) {
                    dismiss()
                }
            }
        }
        binding.tvBtnLeft.setTextOrHide(leftText)
        binding.tvBtnLeft.setOnClickListener { onLeftClicked(it) }
        binding.tvBtnRight.setTextOrHide(rightText)
        binding.tvBtnRight.setOnClickListener { onRightClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        onCloseCallback?.invoke(this)
        if (dismissOnButtonClick) {
            dismiss()
        }
    }

    private fun onLeftClicked(view: View) {
        onLeftCallback?.invoke(this)
        if (dismissOnButtonClick) {
            dismiss()
        }
    }

    private fun onRightClicked(view: View) {
        onRightCallback?.invoke(this)
        if (dismissOnButtonClick) {
            dismiss()
        }
    }
}
