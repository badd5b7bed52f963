/*
 * Binds one VIP product card in a RecyclerView in one of two layouts, chosen by whether the app
 * config's vip_pay_style_cn contains the channel key. The discount layout can open the first card
 * on the original price. When the view model's dialogShown flow emits while the card is attached,
 * it shakes the card and then counts the price down to the current fee through a
 * NumberAnimController. The promo layout shows a per-day price and the current fee instead.
 * bindProduct stores the product that the later shake reads, and both click handlers report the
 * adapter position through selectedCallback.
 */
package app.vip.ui

import android.text.SpannableStringBuilder
import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.CycleInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig2
import app.text.spans.createSpan
import ui.container.CoreContainer
import app.text.spans.appendStyled
import app.ui.collectInLifecycle
import app.ui.util.getFormattedString
import app.ui.util.spToPxRounded
import com.nortara.core.data.entity.VipProduct
import com.nortara.core.extensions.formatPriceString
import com.nortara.core.extensions.isTimestampToday
import com.nortara.core.extensions.setStrikeThrough
import com.nortara.core.extensions.setTextOrHide
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import app.databinding.ItemVipProductBinding
import renvoro.cn.xiafan.utils.NumberAnimController
import renvoro.cn.xiafan.vip.VipViewModel
import java.util.regex.Pattern

/**
 * VIP 商品 ViewHolder
 * 自动关联 ViewModel，订阅 dialogShown 实现晃动动画
 */
class VipProductViewHolder(
    private val coreContainer: CoreContainer,
    private val vipViewModel: VipViewModel,
    val binding: ItemVipProductBinding,
    private val ignoreCouponTimer: Boolean,
    private val selectedCallback: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Last bound product, read by playShakeAnimation because the flow emission carries no product;
     * while it is null the shake does nothing.
     */
    private var currentProduct: VipProduct? = null
    /**
     * Controller made by the latest shake; it is kept so bindProduct can stop it when the holder
     * is reused for another product.
     */
    private var animController: NumberAnimController? = null
    /**
     * Original fee minus current fee when the first card opens on the original price, else 0. For
     * example, 30 and 18 give 12.
     */
    var couponDiscount = 0
        private set

    /**
     * The subscription is made once per holder for the lifetime of coreContainer, not on each
     * bind, so every emission shakes whichever product is bound at that moment.
     */
    init {
        // 自动收集 ViewModel 的 dialogShown 流，视图已挂载时播放晃动动画
        vipViewModel.dialogShown.collectInLifecycle(coreContainer) { _ ->
            if (binding.root.isAttachedToWindow) {
                playShakeAnimation()
            }
        }
    }

    /**
     * Per-bind state is reset right away, but the views are only filled when getAppConfig calls
     * back with the config.
     */
    fun bindProduct(
        vipProduct: VipProduct,
        width: Int,
        selected: Boolean
    ) {
        couponDiscount = 0
        currentProduct = vipProduct
        // Stops a running countdown so it cannot overwrite tvPrice with the previous product's
        // numbers.
        animController?.stopTimer()

        // 获取最新的 AppConfig 配置
        DataSource.instance.getAppConfig { appConfig ->
            if (appConfig.vip_pay_style_cn?.contains(
                    AppConfig2.channelKey
                ) == true
            ) {
                // Promo layout is used only when the channel key is listed; a null style list
                // falls through to the discount layout.
                bindPromoStyle(vipProduct, width, selected)
            } else {
                bindDiscountStyle(vipProduct, width, selected)
            }
        }
    }

    /**
     * 样式一：传统折扣样式
     * 高亮标题角标 + 原始价格 + 实际现价
     */
    private fun bindDiscountStyle(
        product: VipProduct,
        width: Int,
        selected: Boolean
    ) {
        // Only changes existing layout params; if the root has none yet, the width is not applied.
        binding.root.layoutParams?.width = width
        binding.tvHot.setTextOrHide(product.page_detail?.title_corner)
        binding.tvHot.setText(product.page_detail?.title_corner)

        // 设置带删除线的原价展示
        binding.tvOriginal.setStrikeThrough(true)
        binding.tvOriginal.text =
            getFormattedString(
                R.string.original_price,
                product.page_detail?.origin_fee.formatPriceString()
            )
        binding.tvName.isActivated = selected
        binding.tvName.text = product.page_detail?.discount_desc

        binding.tvPrice.isActivated = selected
        // Both fees are compared as whole numbers parsed from the formatted fee text.
        val originPrice = product.page_detail?.origin_fee.formatPriceString().toInt()
        val currentPrice = product.page_detail?.current_fee.formatPriceString().toInt()
        // 首个商品现价低于原价且满足弹券条件时先展示原价，之后由晃动动画过渡到现价
        val isCouponEnabled = currentPrice < originPrice && !vipViewModel.dialogShown.value && bindingAdapterPosition == 0 && AppConfig2.currentUserInfo?.isVip != true && (ignoreCouponTimer || !  DataSource.instance.lastShowVipCouponDialogTime.isTimestampToday())
        // True only for the first card, when the current fee is below the original, the dialog has
        // not been shown yet, the user is not VIP, and either ignoreCouponTimer is set or the
        // coupon time was not saved today.
        if (isCouponEnabled) {
            // Saving today's time makes later binds on the same day take the else branch, unless
            // ignoreCouponTimer is set.
            DataSource.instance.saveShowVipCouponDialogTime()
            couponDiscount = originPrice - currentPrice
            // Shows the original price for now; the shake later counts it down to the current fee.
            binding.tvPrice.text = SpannableStringBuilder().appendStyled("¥") {
                it.textSize = spToPxRounded(12)
            }.append(originPrice.toString())
        } else {
            binding.tvPrice.text = SpannableStringBuilder().appendStyled("¥") {
                it.textSize = spToPxRounded(12)
            }.append(currentPrice.toString())
        }
        binding.tvBottom.isActivated = selected
        binding.tvBottom.text = product.page_detail?.bottom
        binding.vBg.isActivated = selected
        // A tap reports this card's position to selectedCallback.
        binding.vBg.setOnClickListener { onSelectClick(it) }
    }

    /**
     * 样式二：日均价样式
     * 突出日价 + 现价（BottomText）
     */
    private fun bindPromoStyle(
        product: VipProduct,
        width: Int,
        selected: Boolean
    ) {
        binding.root.layoutParams?.width = width
        binding.tvHot.setTextOrHide(product.page_detail?.title_corner)
        binding.tvHot.setText(product.page_detail?.title_corner)

        // 设置带删除线的原价展示
        binding.tvOriginal.setStrikeThrough(true)
        binding.tvOriginal.text =
            getFormattedString(
                R.string.original_price,
                product.page_detail?.origin_fee.formatPriceString()
            )
        binding.tvName.isActivated = selected
        binding.tvName.text = product.page_detail?.discount_desc

        binding.tvPrice.isActivated = selected
        // Per-day price between a ¥ sign and a "/天" suffix, with both set to 12sp.
        binding.tvPrice.text = SpannableStringBuilder().appendStyled("¥") {
            it.textSize = spToPxRounded(12)
        }.append(computeDailyPrice(product)).appendStyled("/天") {
            it.textSize = spToPxRounded(12)
        }

        binding.tvBottom.isActivated = selected
        // Shows the current fee, prefixed with "¥ ".
        binding.tvBottom.text = formatCurrentPrice(product)
        binding.vBg.isActivated = selected
        binding.vBg.setOnClickListener { onSelectClickAlt(it) }
    }

    /**
     * Returns "" when bottom is blank, and "0.01" for a continuous product whose current fee is
     * "1" or for a diamond product. Otherwise it divides the fee by period_days to two decimals;
     * for example, a fee of 30 over 30 days gives "1.00".
     */
    fun computeDailyPrice(product: VipProduct): String {
        val priceText = product.page_detail?.bottom
        if (!priceText.isNullOrBlank()) {
            if ((product.is_continuous == true && product.page_detail?.current_fee == "1")
                || product.page_detail?.is_diamond == true
            ) {
                return "0.01"
            } else {
                val price = product.page_detail?.current_fee.formatPriceString().toFloatOrNull() ?: 0f
                val days = product.page_detail?.period_days ?: 0
                val daysAmount = days.toFloat()
                return if (price > 0 && daysAmount > 0) {
                    "%.2f".format(price / daysAmount)
                } else {
                    // Fallback when the fee or the day count is missing or not positive: every
                    // character except digits and dots is removed from the bottom text, so
                    // "约0.5元/天" becomes "0.5".
                    val pattern = Pattern.compile("[^0-9.]")
                    val matcher = pattern.matcher(priceText)
                    return matcher.replaceAll("").trim()
                }
            }
        }
        return ""
    }

    /**
     * 当判定打折达到触发时触发晃动动画
     */
    private fun playShakeAnimation() {
        val product = currentProduct ?: return
        val appConfig = DataSource.instance.appConfig
        // The promo layout never shakes; the cached config is read here rather than waiting for a
        // callback.
        if (appConfig?.vip_pay_style_cn?.contains( AppConfig2.channelKey) == true) return
        
        val originPrice = product.page_detail?.origin_fee.formatPriceString().toInt()
        val currentPrice = product.page_detail?.current_fee.formatPriceString().toInt()

        // 触发晃动的条件：原价高于现价 且 为第一个项目
        if (currentPrice < originPrice && bindingAdapterPosition == 0) {
            val animController = NumberAnimController(
                coreContainer = coreContainer,
                listener = {
                    binding.tvPrice.text = SpannableStringBuilder().appendStyled("¥") {
                        it.textSize = spToPxRounded(12)
                    }.append(it.toString())
                }
            )
            this.animController = animController
            // The count starts from the original price, matching what bindDiscountStyle showed.
            animController.setValue(originPrice)
            val objectAnimator =
                ObjectAnimator.ofFloat(binding.root, View.TRANSLATION_X.name, 0f, 6f).apply {
                    duration = 1400
                    interpolator = CycleInterpolator(18f)
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator) {
                            // For a drop larger than 15, the count goes to current+5 in 800 ms and
                            // then to current in 800 ms; for example, 40 to 25 passes 30 on the
                            // way. Smaller drops go straight to the current fee in 1000 ms.
                            if (originPrice - currentPrice > 15) {
                                this@VipProductViewHolder.animController?.startAnimation(currentPrice + 5, 800, false) {
                                    this@VipProductViewHolder.animController?.startAnimation(currentPrice, 800, false)
                                }
                            } else {
                                this@VipProductViewHolder.animController?.startAnimation(currentPrice, 1000, false)
                            }
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                    })
                }
            objectAnimator.start()
        }
    }

    /**
     * There is a space between the ¥ sign and the formatted current fee.
     */
    fun formatCurrentPrice(product: VipProduct): String {
        return "¥ ${product.page_detail?.current_fee.formatPriceString()}"
    }

    /**
     * The position is read when the tap happens, not when the card was bound.
     */
    private fun onSelectClick(view: View) {
        selectedCallback(bindingAdapterPosition)
    }

    private fun onSelectClickAlt(view: View) {
        selectedCallback(bindingAdapterPosition)
    }
}
