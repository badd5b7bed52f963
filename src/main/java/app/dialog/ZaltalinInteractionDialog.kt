package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.container.BaseDialog
import ui.container.CoreContainer
import app.base.DialogParams
import app.databinding.DialogZaltalinFollowBinding
import app.guide.Navigator
import app.ui.util.getColorCompat
import app.vip.ui.ContentType
import zaltalin.ZaltalinUtil
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction

class ZaltalinInteractionDialog(
    val zaltalin: Zaltalin? = null,
    val interaction: ZaltalinInteraction? = null,
) : BaseDialog<DialogZaltalinFollowBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): DialogZaltalinFollowBinding {
        return DialogZaltalinFollowBinding.inflate(inflater)
    }

    override fun createParams() = DialogParams.createDefault().also {
        it.width = ViewGroup.LayoutParams.WRAP_CONTENT
        it.backgroundColor = getColorCompat(R.color.black_translucency_60)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without both a series and its interaction record there is nothing to bind, so the dialog
        // stays unwired and only external dismissal closes it.
        if (zaltalin == null || interaction == null) {
            return
        }
        binding.zaltalin = zaltalin
        binding.coverImage.setOnClickListener {
            dismiss()
        }
        binding.countText.setOnClickListener {
            // Dismissal waits for the user lookup so the VIP check and navigation run while the
            // dialog is still attached.
            DataSource.instance.getUserInfo(this) { user ->
                if (user != null && user.isVip) {
                    showToast(R.string.unlocked_this_zaltalin)
                } else {
                    Navigator.openVip(this, ContentType.Zaltalin, zaltalin.title)
                }
                dismiss()
            }
        }
        binding.titleText.setOnClickListener {
            // Following needs a CoreContainer host; under any other activity the tap does nothing
            // and the dialog stays open.
            val parentActivity = requireActivity() as? CoreContainer ?: return@setOnClickListener
            // The false argument is passed through as-is; only a successful toggle shows the
            // unfollow toast, via the activity because the dialog is dismissed straight after.
            ZaltalinUtil.toggleForever(parentActivity, zaltalin, interaction, false) { result, _ ->
                if (result.isSuccess()) {
                    parentActivity.showToast(R.string.cancel_follow_success)
                }
            }
            dismiss()
        }
    }
}
