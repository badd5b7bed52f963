/*
 * Confirmation dialog for buying one VIP product. It shows the current price with its discount
 * text, the trial period with the renewal price after it, and a clickable link to the renewal
 * terms. Closing only dismisses, while buying first hands the product to the caller's callback and
 * then dismisses. With no product, nothing is bound or wired; with no page detail, both buttons
 * work but the texts stay unset.
 */
package app.vip.ui

import android.text.SpannableStringBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import ui.container.BaseDialog
import app.databinding.DialogSubscribeRulesBinding
import app.guide.Navigator
import app.text.spans.appendStyled
import app.text.spans.makeLinkable
import net.ellazo.pulseAnimation
import app.ui.util.getColorCompat
import app.ui.util.getFormattedString
import app.ui.util.getStringRes
import app.ui.util.spToPxRounded
import com.nortara.core.data.entity.VipProduct
import com.nortara.core.extensions.formatPriceString
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.UserTerms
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
        config.cancelable = false
        config.canceledOnTouchOutside = true
        return config
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns before any click listener is set, so with no product the close and buy buttons
        // do nothing.
        if (product == null) {
            return
        }

        binding.ivClose.setOnClickListener { onCloseClick(it) }
        val buyVipButton = binding.tvBuyVip

        // The pulse is tied to the view lifecycle owner.
        buyVipButton.pulseAnimation(viewLifecycleOwner)

        buyVipButton.setOnClickListener { onBuyClick(it) }

        val pageDetail = product.page_detail ?: return

        val currentFee = pageDetail.current_fee
        val discountDesc = pageDetail.discount_desc
        val continuousFee = pageDetail.continuous_fee
        val continuousDiscountDesc = pageDetail.continuous_discount_desc

        val yuan = getStringRes(R.string.yuan)
        val subscribe = getStringRes(R.string.open_join)

        val subscribeNowValue = binding.tvSubscribeNowValue
        // The price keeps the view's own text size. It is followed by the yuan unit and by the
        // subscribe label joined to the discount text, both at 14 sp, with the latter in the title
        // colour.
        subscribeNowValue.text =
            SpannableStringBuilder()
                .append(currentFee.formatPriceString())
                .appendStyled(" $yuan") {
                    it.textSize = spToPxRounded(14)
                }
                .appendStyled("$subscribe$discountDesc") {
                    it.textSize = spToPxRounded(14)
                    it.foregroundColor = getColorCompat(R.color.title_text_color)
                }

        binding.tvTrialPeriod.text = discountDesc
        binding.tvTrialPeriodAfter.text = getFormattedString(R.string.after, discountDesc)
        binding.tvTrialPeriodAfterValue.text = getFormattedString(
            R.string.subscribe_trial_period_after,
            discountDesc,
            "\u00A5" + continuousFee.formatPriceString() + "/" + continuousDiscountDesc
        )

        val rulesText = binding.tvRules
        rulesText.makeLinkable()
        rulesText.text = SpannableStringBuilder()
            .append(getStringRes(R.string.subscribe_rules_agree))
            .appendStyled("《${UserTerms.RenewalTerms.title}》") {
                it.foregroundColor = getColorCompat(R.color.color_5)
                it.linkColor = 0
                // Opens the renewal terms through Navigator, with this dialog as host.
                it.clickListener = { Navigator.openTerms(this@VipPurchaseDialog, UserTerms.RenewalTerms) }
            }
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    private fun onBuyClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The callback runs before dismiss. The product is non-null here because this listener is
        // only set after the null check.
        onProductSelected?.invoke(product)
        dismiss()
    }
}
