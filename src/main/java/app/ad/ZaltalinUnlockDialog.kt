/*
 * Shows a non-cancelable dialog with options to unlock a zaltalin item. The close button dismisses
 * and then calls onWatchAd, the ad-unlock row dismisses and calls onBuyVip, and the VIP button
 * hands the dialog itself to onPay. Two app-config callbacks set the ad-unlock label and its
 * visibility. A fixed-width countdown runs toward the limited-time offer end, and a feed ad fills
 * flRewardDialogFeedAd through the lazily built adController. A companion flag tracks whether an
 * instance is open: it is set in onViewCreated and cleared in dismiss.
 */
package app.ad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import app.databinding.DialogRewardAdConfirmBinding
import app.ui.util.dpToPxRounded
import app.ui.util.getColorCompat
import app.ui.util.getFormattedString
import app.ui.util.getStringRes
import feedad.ExpressAdConfig
import renvoro.cn.xiafan.R
import app.util.ScreenUtils
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin
import ui.container.BaseDialog
import ui.container.DialogParams

class ZaltalinUnlockDialog(val zaltalin: Zaltalin? = null,
                        private val onWatchAd: (() -> Unit)? = null,
                        private val onPay: ((ZaltalinUnlockDialog) -> Unit)? = null,
                        private val onBuyVip: (() -> Unit)? = null) :
    BaseDialog<DialogRewardAdConfirmBinding>(), AdHost {

    /**
     * The flag lives in the companion, so it is shared by all instances and can be read without
     * holding one.
     */
    companion object {
        private var showing = false
        fun isShowing() = showing
    }

    /**
     * No fixed placement is given. The feed ad is requested explicitly at the end of
     * onViewCreated.
     */
    override val currentPlacement: AdPlacement<*>? = null

    override fun createBinding(inflater: LayoutInflater): DialogRewardAdConfirmBinding {
        return DialogRewardAdConfirmBinding.inflate(inflater)
    }

    /**
     * The dialog is 50dp narrower than the screen, and the feed ad inside is 80dp narrower,
     * leaving room for the dialog's insets.
     */
    override fun createParams(): DialogParams {
        return DialogParams.createDefault().apply {
            width = ScreenUtils.getScreenWidth(requireActivity()) - dpToPxRounded(50)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            backgroundColor = getColorCompat(R.color.black_translucency_60)
            cancelable = false
            canceledOnTouchOutside = true
        }
    }

    /**
     * Built lazily, so requireActivity in the generator is only reached once the ad is built,
     * after onViewCreated. The width is worked out again on each create call.
     */
    override val adController: AdController by lazy {
        AdController(this, AdConfig(
            generator = AdConfigGenerator { type, adId ->
                val width = ScreenUtils.getScreenWidth(requireActivity()) - dpToPxRounded(80)
                ExpressAdConfig(type, adId, width)
            })
        )
    }

    override val placements: Array<AdPlacement<*>>? = null

    override fun dismiss() {
        showing = false
        super.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showing = true
        binding.ivClose.setOnClickListener {
            dismiss()
            onWatchAd?.invoke()
        }
        binding.tvAdUnlockLayout.setOnClickListener {
            dismiss()
            onBuyVip?.invoke()
        }
        // Sets the ad-unlock label from app config, or from the string resource if the config has
        // none. The unlock-check callback below also writes tvAdUnlock, so whichever callback runs
        // last sets the final text.
        DataSource.instance.getAppConfig(coreContainer = this) {
            val btn = it.dialog_buy_vip_button?: getStringRes(R.string.pay_dialog_unlock_zaltalin_btn)
            binding.tvAdUnlock.text = btn
        }
        // The dialog is passed along and not dismissed here, so the caller decides when to close
        // it.
        binding.tvVipUnlock.setOnClickListener {
            onPay?.invoke(this)
        }
        // 检查是否可以看广告解锁
        DataSource.instance.getAppConfig {
            // Both a zaltalin item and a passing unlock check are needed; otherwise the ad unlock row
            // is hidden.
            if (zaltalin != null && zaltalin.checkCanAdUnlock(zaltalin.index, it.zaltalin_config)) {
                // When unlocking is allowed, the label shows the current ad unlock count from the
                // zaltalin config, replacing the VIP button text.
                binding.tvAdUnlock.text = getFormattedString(R.string.ad_unlock, it.requireZaltalinConfig.getCurrentAdUnlockCount())
                binding.tvAdUnlockLayout.visibility = View.VISIBLE
            } else {
                binding.tvAdUnlockLayout.visibility = View.GONE
            }
        }
        // 先用最长文本测量，固定倒计时宽度
        binding.tvPayCountdown.text = "99:99:99"
        // 移除 padding-right
        OneShotPreDrawListener.add(binding.tvPayCountdown, Runnable {
            // Runs once before the first draw. It fixes the width to the placeholder's measured
            // size and removes right padding, so changing countdown digits do not resize or shift
            // the view.
            val lp = binding.tvPayCountdown.layoutParams
            lp.width = binding.tvPayCountdown.measuredWidth
            binding.tvPayCountdown.layoutParams = lp
            binding.tvPayCountdown.setPadding(
                binding.tvPayCountdown.paddingLeft,
                binding.tvPayCountdown.paddingTop,
                0,
                binding.tvPayCountdown.paddingBottom
            )
        })
        // Replaces the placeholder, formatting the remaining duration on each tick toward the
        // stored end time.
        binding.tvPayCountdown.setCountdown(DataSource.instance.limitedTimeOfferCountdownEndTime) { countdownTextView, durationCountdown ->
            countdownTextView.text = durationCountdown.getFormatString()
        }
        adController.showFeed(AdPlacement.zaltalinUnlockFeedAd, binding.flRewardDialogFeedAd)
    }
}
