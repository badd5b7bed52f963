/*
 * A login prompt that will not run the login action until the user agrees to the service and
 * privacy terms through the cbLogin checkbox. If the box is checked, the login button calls
 * onLoginWxClick and closes. If not, it shows the check hint and opens a MessageDialog asking for
 * agreement. Agreeing there ticks the box, closes both dialogs and runs the login. Links in either
 * text open the matching UserTerms page through Navigator.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.databinding.WxLoginDialogBinding
import app.guide.Navigator
import ui.container.BaseDialog
import ui.container.DialogParams
import app.ui.util.dpToPxRounded
import app.ui.util.getColorCompat
import app.ui.util.getFormattedString
import app.ui.util.getStringRes
import app.ui.util.setOnLinkClick
import app.ui.util.toSpanned
import app.util.ScreenUtils
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.UserTerms

class WxLoginTermsDialog(
    private val cancelable: Boolean = true,
    private val onCancelCallback: (() -> Unit)? = null,
    private val onLoginWxClick: () -> Unit,
) :
    BaseDialog<WxLoginDialogBinding>() {

    override fun createBinding(inflater: LayoutInflater) =
        WxLoginDialogBinding.inflate(inflater)

    override fun createParams(): DialogParams {
        return DialogParams.create().apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ScreenUtils.getScreenWidth(requireActivity()) - dpToPxRounded(70)
            backgroundColor = getColorCompat(R.color.black_translucency_60)

            // These are fixed to false here, but onViewCreated then sets the dialog's own flags
            // from the constructor's cancelable.
            cancelable = false
            canceledOnTouchOutside = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCancelable(cancelable)
        dialog?.setCanceledOnTouchOutside(cancelable)

        // 微信预登录服务条款文本
        binding.tvWxLoginTerms.text = getFormattedString(
            R.string.login_wx_terms_text,
            UserTerms.ServiceTerms.herf,
            UserTerms.PrivacyPolicy.herf
        ).replace("\n", "<br/>").toSpanned()
        // The link id is passed to UserTerms.findById and its result goes straight to Navigator,
        // without the null check used in showTermsDialog.
        binding.tvWxLoginTerms.setOnLinkClick { id ->
            val term = UserTerms.findById(id)
            Navigator.openTerms(this, term)
        }
        binding.ivClose.setOnClickListener { onCancelClicked(it) }

        binding.tvLoginBtnWx.setOnClickListener { onAgreeClicked(it) }
        // 同意条款
        binding.cbLogin.setOnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(buttonView, isChecked)
        }
    }

    /**
     * This dismisses first and then calls onCancelCallback, so the callback runs after the dialog
     * has been asked to close.
     */
    private fun onCancelClicked(view: View) {
        dismiss()
        onCancelCallback?.invoke()
    }

    private fun onAgreeClicked(view: View) {
        // 发起微信认证
        if (binding.cbLogin.isChecked) {
            onLoginWxClick()
            dismiss()
        } else {
            showTermsDialog()
            // The hint stays visible until the checkbox is checked, because onCheckedChanged hides
            // it again.
            binding.tvCheckHint.visibility = View.VISIBLE
        }
    }

    private fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // This also fires when showTermsDialog sets isChecked to true in code, so agreeing there
        // hides the hint as well.
        binding.tvCheckHint.visibility = if (isChecked) View.GONE else View.VISIBLE
    }

    private fun showTermsDialog() {
        // The dialog is non-cancelable and has dismissOnButtonClick false, so link taps leave it
        // open and each button must dismiss it explicitly. "Disagree" closes only this dialog.
        // "Agree" ticks cbLogin, dismisses both dialogs and then calls onLoginWxClick. It is shown
        // through parentFragmentManager, so it is a sibling of this dialog, not a child.
        MessageDialog(
            content = getFormattedString(
                R.string.read_agree_vip_terms_tips,
                UserTerms.ServiceTerms.herf,
                UserTerms.PrivacyPolicy.herf
            ),
            cancelable = false,
            dismissOnButtonClick = false,
            onLinkClick = { _, href ->
                val terms = UserTerms.findById(href)
                if (terms != null)
                    Navigator.openTerms(this, terms)
            },
            leftText = getStringRes(R.string.disagree),
            rightText = getStringRes(R.string.agree),
            onLeftCallback = { it.dismiss() },
            onRightCallback = {
                it.dismiss()
                binding.cbLogin.isChecked = true
                dismiss()
                onLoginWxClick()
            }
        ).show(parentFragmentManager, null)
    }

}
