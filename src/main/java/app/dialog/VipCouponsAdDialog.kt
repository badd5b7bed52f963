/*
 * Shows a full-screen promotional dialog built from a VipCouponsAdDialogConfig. It sends an
 * analytics report when shown and on each click. Tapping the cover only closes it. Tapping the
 * root layout opens the VIP page and then closes it. A companion flag, set once the config is
 * accepted and cleared in dismiss, lets other code ask whether the dialog is up. If the config is
 * null, the dialog closes itself at once.
 */
package app.dialog

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.view.OneShotPreDrawListener
import app.databinding.DialogVipCouponsAdBinding
import app.guide.Navigator
import app.ui.util.getColorCompat
import app.vip.ui.ContentType
import ui.container.BaseDialog
import ui.container.CoreContainer
import net.ellazo.pulseAnimation
import ui.container.DialogParams
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.VipCouponsAdDialogConfig
import renvoro.cn.xiafan.infoc.InfocHelper
import app.text.spans.setTextMediumBold
import db.ClickTarget
import db.EventAction
import db.UnlockEvent

class VipCouponsAdDialog(private val config: VipCouponsAdDialogConfig? = null) : BaseDialog<DialogVipCouponsAdBinding>() {

    companion object {
        /**
         * Lives in the companion, so one flag is shared by every instance of this dialog.
         */
        private var isShowing = false

        fun isShowingNow(): Boolean {
            return isShowing
        }
    }

    override fun createParams(): DialogParams {
        return DialogParams.create().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            // Back presses and outside touches do nothing, so the dismiss calls in the click
            // handlers are the ways the dialog closes.
            cancelable = false
            canceledOnTouchOutside = false
            animationStyle = R.style.StyleVipCouponsDialogAnim
            backgroundColor = getColorCompat(R.color.black_translucency_85)
        }
    }

    override fun dismiss() {
        // The flag is cleared before the base dismiss on every path, including the null-config
        // early exit.
        isShowing = false
        super.dismiss()
    }

    override fun createBinding(inflater: LayoutInflater): DialogVipCouponsAdBinding {
        return DialogVipCouponsAdBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no config the dialog is closed straight away and the flag remains false.
        if (config == null) {
            dismiss()
            return
        }

        isShowing = true

        InfocHelper.reportFeatureGuide(
            type = UnlockEvent.MainVipGuide,
            action = EventAction.Show
        )

        binding.ivAdsCover.setOnClickListener {
            InfocHelper.reportFeatureGuide(
                type = UnlockEvent.MainVipGuide,
                action = EventAction.Click,
                click = ClickTarget.LookAgain
            )
            dismiss()
        }
        // The same title text fills both tvCount and tvFM.
        binding.tvCount.text = config.title
        binding.tvFM.text = config.title
        binding.tvPrice.text = config.price
        binding.tvPrice.setTextMediumBold(true)
        // The gradient needs the measured height, so it is built just before the first draw. For
        // example, a 100px-tall view gets a gradient from y=0 to y=80, and CLAMP paints the rest
        // in color_12.
        OneShotPreDrawListener.add(binding.tvPrice) {
            binding.tvPrice.paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                binding.tvPrice.measuredHeight * 0.8f,
                getColorCompat(R.color.color_11),
                getColorCompat(R.color.color_12),
                Shader.TileMode.CLAMP
            )
        }
        binding.btBuy.text = config.content
        binding.tvSub.text = config.button
        binding.rootLayout.pulseAnimation(owner = this)
        binding.rootLayout.setOnClickListener {
            InfocHelper.reportFeatureGuide(
                type = UnlockEvent.MainVipGuide,
                action = EventAction.Click,
                click = ClickTarget.VipUnlock
            )
            // If the host activity is not a CoreContainer, the click is still reported, but there
            // is no navigation and no dismiss.
            val context = requireActivity() as? CoreContainer ?: return@setOnClickListener
            Navigator.openVip(context, ContentType.OPEN_APP, null, true)
            dismiss()
        }
    }
}
