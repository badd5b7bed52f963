package app.vip.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.databinding.DialogSubscribeRulesBinding
import app.guide.Navigator
import app.text.spans.appendFastTextStyle
import app.text.spans.createSpan
import app.text.spans.makeLinkable
import app.ui.animation.pulseAnimation
import app.ui.util.getColorCompat
import app.ui.util.getFormattedString
import app.ui.util.resToString
import app.ui.util.spToPxRounded
import com.nortara.core.data.entity.VipProduct
import com.nortara.core.extensions.centsToYuan
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.UserTerms
import ui.container.BaseDialog
import ui.container.DialogParams

class VipPurchaseDialog(
    private val product: VipProduct? = null,
    private val onProductSelected: ((VipProduct?) -> Unit)? = null
) : BaseDialog<DialogSubscribeRulesBinding>() {

    override fun createBinding(inflater: LayoutInflater): DialogSubscribeRulesBinding {
        return DialogSubscribeRulesBinding.inflate(inflater)
    }

    override fun createParams(): DialogParams {
        val config = DialogParams.create()
        config.backgroundColor = getColorCompat(R.color.black_translucency_60)
        // The back key does not dismiss, but a touch outside still does (next line).
        config.cancelable = false
        config.canceledOnTouchOutside = true
        return config
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a product no listener is set, so the close and buy buttons do nothing and only a
        // touch outside can dismiss the dialog.
        if (product == null) {
            return
        }

        binding.closeIcon.setOnClickListener { onCloseClick(it) }
        val buyVipButton = binding.tvBuyVip

        pulseAnimation(buyVipButton, viewLifecycleOwner)

        buyVipButton.setOnClickListener { onBuyClick(it) }

        // Without page_detail the buttons still work, but the price texts keep their layout
        // defaults.
        val pageDetail = product.page_detail ?: return

        val currentFee = pageDetail.current_fee
        val discountDesc = pageDetail.discount_desc
        val continuousFee = pageDetail.continuous_fee
        val continuousDiscountDesc = pageDetail.continuous_discount_desc

        val yuan = R.string.yuan.resToString
        val subscribe = R.string.open_join.resToString

        val subscribeNowValue = binding.subscribeNowValue
        // The amount uses the view's own size. The unit and the subscribe label are forced to
        // 14sp, and the label also takes the title colour.
        subscribeNowValue.text =
            createSpan()
                .append(currentFee.centsToYuan)
                .appendFastTextStyle(" $yuan") {
                    setTextSize(14.spToPxRounded())
                }
                .appendFastTextStyle("$subscribe$discountDesc") {
                    setTextSize(14.spToPxRounded())
                    setForegroundColor(getColorCompat(R.color.title_text_color))
                }

        binding.trialPeriod.text = discountDesc
        binding.trialPeriodAfter.text = getFormattedString(R.string.after, discountDesc)
        binding.trialPeriodAfterValue.text = getFormattedString(
            R.string.subscribe_trial_period_after,
            discountDesc,
            "\u00A5" + continuousFee.centsToYuan + "/" + continuousDiscountDesc
        )

        val rulesText = binding.tvRules
        rulesText.makeLinkable()
        rulesText.text = createSpan()
            .append(R.string.subscribe_rules_agree.resToString)
            .appendFastTextStyle("《${UserTerms.RenewalTerms.title}》") {
                setForegroundColor(getColorCompat(R.color.color_5))
                setLinkColor(0)
                setClickListener { Navigator.openTerms(this@VipPurchaseDialog, UserTerms.RenewalTerms) }
            }
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onBuyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // This listener is only attached once the product is known to be non-null, so the callback
        // always receives a product. It runs before the dialog closes.
        onProductSelected?.invoke(product)
        dismiss()
    }
}
