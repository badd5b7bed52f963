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
import params.DialogParams
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.VipCouponsAdDialogConfig
import renvoro.cn.xiafan.infoc.InfocHelper
import textstyle.makeBold
import tracking.ClickTarget
import tracking.EventAction
import tracking.UnlockEvent

class VipCouponsAdDialog(private val config: VipCouponsAdDialogConfig? = null) : BaseDialog<DialogVipCouponsAdBinding>() {

    companion object {
        /**
         * Process-wide flag shared by every instance, so it reports whether any of these dialogs
         * is currently shown.
         */
        private var isShowing = false

        fun isShowingNow(): Boolean {
            return isShowing
        }
    }

    override fun buildWindowParams(): DialogParams {
        return DialogParams.create().apply {
            width(WindowManager.LayoutParams.MATCH_PARENT)
            height(WindowManager.LayoutParams.MATCH_PARENT)
            cancelable(false)
            canceledOnTouchOutside(false)
            setAnimStyle(R.style.StyleVipCouponsDialogAnim)
            dimColor(getColorCompat(R.color.black_translucency_85))
        }
    }

    /**
     * The flag is cleared before the parent dismiss runs, on every close path that goes through
     * this method.
     */
    override fun dismiss() {
        isShowing = false
        super.dismiss()
    }

    override fun inflateBinding(inflater: LayoutInflater): DialogVipCouponsAdBinding {
        return DialogVipCouponsAdBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no config the dialog stays blank and the flag remains false.
        if (config == null) return

        isShowing = true

        InfocHelper.reportFeatureGuide(
            type = UnlockEvent.MainVipGuide,
            action = EventAction.Show
        )

        requireBinding().coverImage.setOnClickListener {
            InfocHelper.reportFeatureGuide(
                type = UnlockEvent.MainVipGuide,
                action = EventAction.Click,
                click = ClickTarget.LookAgain
            )
            dismiss()
        }
        requireBinding().countOutline.text = config.title
        requireBinding().titleOutline.text = config.title
        requireBinding().tvPrice.text = config.price
        requireBinding().tvPrice.makeBold()
        // The gradient needs the measured height, so it is built just before the first draw. It
        // spans the top 80% of the text, and the end color is clamped below that.
        OneShotPreDrawListener.add(requireBinding().tvPrice) {
            requireBinding().tvPrice.paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                requireBinding().tvPrice.measuredHeight * 0.8f,
                getColorCompat(R.color.color_11),
                getColorCompat(R.color.color_12),
                Shader.TileMode.CLAMP
            )
        }
        requireBinding().titleText.text = config.content
        requireBinding().subtitleText.text = config.button
        // Tying the pulse to this lifecycle owner scopes the animation to this dialog.
        requireBinding().clPay.pulseAnimation(lifecycleOwner = this)
        requireBinding().clPay.setOnClickListener {
            InfocHelper.reportFeatureGuide(
                type = UnlockEvent.MainVipGuide,
                action = EventAction.Click,
                click = ClickTarget.VipUnlock
            )
            // Navigation needs the host activity as a CoreContainer; if it is not one, the click
            // reports the event but neither navigates nor closes the dialog.
            val context = requireActivity() as? CoreContainer ?: return@setOnClickListener
            Navigator.openVip(context, ContentType.OPEN_APP, null, true)
            dismiss()
        }
    }
}
