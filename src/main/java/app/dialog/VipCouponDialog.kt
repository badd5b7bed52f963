/*
 * Shows a full-screen coupon dialog that tries to keep the user from leaving. It fills its texts
 * from an optional config, falling back to string resources and the two products, then plays a
 * staged reveal. After the first layout pass it measures where the promotion price sits and resets
 * both price cards. It then reveals the original-price card and the current-price card in turn,
 * then drops in and bounces the promotion price while sliding both cards sideways. The lazily
 * built sound player is released when the dialog is dismissed.
 */
package app.dialog

import android.text.SpannableStringBuilder
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.databinding.CouponDialogBinding
import app.guide.SoundPlayer
import app.guide.crossFade
import app.text.spans.RoundedBadgeSpan
import app.text.spans.appendWithSpan
import app.ui.ColorAnim
import app.ui.FloatAnim
import app.ui.IntAnim
import app.ui.animateFloat
import app.ui.animateStrikethrough
import app.ui.getGlobalVisibleRect
import net.ellazo.pulseAnimation
import app.ui.setScale
import app.ui.util.dpToPx
import app.ui.util.dpToPxRounded
import app.ui.util.getColorCompat
import app.ui.util.getStringRes
import app.ui.util.spToPx
import com.mivavik.fast.transition.item.FastColorValue
import com.nortara.core.data.entity.VipProduct
import com.nortara.core.extensions.formatPriceString
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.entity.RetainDialogViewConfig
import renvoro.cn.xiafan.utils.playAsset
import ui.animation.AnimatorUtils
import ui.container.BaseDialog
import ui.container.DialogParams

/**
 * Every argument is optional, but onViewCreated stops before binding any text or starting any
 * animation unless both couponProduct and vipProduct are present.
 */
class VipCouponDialog(
    private val config: RetainDialogViewConfig? = null,
    private val couponProduct: VipProduct? = null,
    private val vipProduct: VipProduct? = null,
    private val onPayClick: ((VipCouponDialog) -> Unit)? = null,
    private val onClose: (() -> Unit)? = null,
) : BaseDialog<CouponDialogBinding>() {

    /**
     * Set once in the pre-draw callback before the animation starts. The final step then animates
     * both cards' leftMargin from 0 to twice this value.
     */
    private var offsetPx: Int = 0
    /**
     * Because it is lazy, the player is built on first use. That is either the sound at the end of
     * the promotion animation or the release call in onDismiss.
     */
    private val animPlayer: SoundPlayer by lazy { SoundPlayer(requireContext()) }

    override fun createBinding(inflater: LayoutInflater) = CouponDialogBinding.inflate(inflater)

    /**
     * Not cancelable and not closed by outside touches, so the dialog goes away only through the
     * close button or through a caller acting on the instance passed to onPayClick.
     */
    override fun createParams() = DialogParams.create().apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        cancelable = false
        canceledOnTouchOutside = false
        animationStyle = R.style.StyleVipCouponsDialogAnim
        backgroundColor = getColorCompat(R.color.black_translucency_85)
    }

    /**
     * The player is released before the base class handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        animPlayer.release()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Local copies shadow the nullable properties, so the code below works with non-null
        // products.
        val couponProduct = couponProduct ?: return
        val product = vipProduct ?: return

        // Each of these three texts uses the config value only when it is non-blank. Otherwise the
        // title comes from a resource, and the button joins a resource with the coupon's discount
        // description.
        binding.tvTitle.text = if (config?.win_back_title.isNullOrBlank()) getStringRes(R.string.retain_dialog_second_title_text) else config?.win_back_title
        binding.tvPay.text = if (config?.win_back_pay_button.isNullOrBlank()) getStringRes(R.string.open_join) + couponProduct.page_detail?.discount_desc else config?.win_back_pay_button
        binding.tvPayTag.text = if (config?.win_back_pay_tag.isNullOrBlank()) couponProduct.page_detail?.bottom else config?.win_back_pay_tag
        // The original and current prices come from vipProduct, while the promotion figure below
        // comes from couponProduct.
        binding.tvOriginal.text = product.page_detail?.origin_fee.formatPriceString() + getStringRes(R.string.yuan)
        binding.tvPrice.text = product.page_detail?.current_fee.formatPriceString() + getStringRes(R.string.yuan)
        // Only the label and the unit get badge spans; the number between them keeps the
        // TextView's own style.
        binding.tvPromotion.text = SpannableStringBuilder()
            .appendWithSpan(getStringRes(R.string.promotion_price), RoundedBadgeSpan(textSize = spToPx(16f), textColor = getColorCompat(R.color.vip_pay_coupon_open_color), paddingRight = dpToPx(8f), bottomOffset = dpToPx(6f)))
            .append(couponProduct.page_detail?.current_fee.formatPriceString())
            .appendWithSpan(getStringRes(R.string.yuan), RoundedBadgeSpan(textSize = spToPx(16f), textColor = getColorCompat(R.color.vip_pay_coupon_num_text_color), paddingLeft = dpToPx(4f), bottomOffset = dpToPx(6f)))

        binding.clPay.pulseAnimation(this)
        // The dialog passes itself to the pay callback and does not dismiss itself here, unlike
        // the close button.
        binding.clPay.setOnClickListener {
            onPayClick?.invoke(this)
        }
        // onClose runs before dismiss, so it fires while the dialog is still showing.
        binding.ivClose.setOnClickListener {
            onClose?.invoke()
            dismiss()
        }

        // 布局测量完成后计算偏移量并开始动画
        OneShotPreDrawListener.add(binding.root) {
            // 计算优惠价数字相对于优惠券容器居中位置的偏移量
            val diff = (binding.clCoupons.measuredWidth - binding.tvPromotion.measuredWidth) / 2
            // Gives how far the promotion text's left edge lies right of where it would sit if
            // centred in clCoupons. For example, widths 300 and 120 give diff 90; with lefts 150
            // and 20, offsetPx = 150 - 20 - 90 = 40.
            offsetPx = binding.tvPromotion.getGlobalVisibleRect().left - binding.clCoupons.getGlobalVisibleRect().left - diff

            // 重置各容器状态并播放动画
            prepareCouponLayout()
        }
    }

    /**
     * Puts every animated view back in its start state before the chained reveal runs. The cards
     * are hidden and their left margins zeroed, because the last step grows those margins.
     */
    private fun prepareCouponLayout() {
        binding.avPayAnim.stopPlay()
        binding.tvPromotion.setScale(0f) // 大廉专享优惠价数字容器大小初始化
        // Shifts the promotion text up by its own measured height, so it can later slide down to a
        // translation of 0.
        binding.tvPromotion.translationY = -binding.tvPromotion.measuredHeight.toFloat() // 大廉专享优惠价容器移动到屏幕外
        binding.clOriginal.isVisible = false
        val clOriginalParams = binding.clOriginal.layoutParams as ViewGroup.MarginLayoutParams
        clOriginalParams.leftMargin = 0
        binding.clOriginal.layoutParams = clOriginalParams
        binding.clPrice.isVisible = false
        val clPriceParams = binding.clPrice.layoutParams as ViewGroup.MarginLayoutParams
        clPriceParams.leftMargin = 0
        binding.clPrice.layoutParams = clPriceParams

        // 播放原价优惠券动画，然后播放现价动画，最后播放大廉专享优惠价动画
        binding.clCoupons.animateCouponReveal(binding.clOriginal, binding.tvOriginalName, binding.tvOriginal, binding.vOriginalStrikethrough, 450L, 100L, 0, dpToPxRounded(26)) {
            binding.clCoupons.animateCouponReveal(binding.clPrice, binding.tvPriceName, binding.tvPrice, binding.vPriceStrikethrough, 200L, 0L, 1, dpToPxRounded(32)) {
                // 当所有辅助容器被动画展示完毕后，大廉专享优惠价容器从屏幕外移动回屏幕内
                val transYAnim = FloatAnim(binding.tvPromotion.translationY, 0f)
                val moveAnim = IntAnim(0, offsetPx * 2)
                // When the slide ends, the selection sound plays and the coupon video starts in
                // avPayAnim.
                animateFloat(200L,
                    onUpdate = {
                        binding.tvPromotion.translationY = transYAnim.interpolate(it)
                        val offset = moveAnim.interpolate(it)
                        val clOriginalParams = binding.clOriginal.layoutParams as ViewGroup.MarginLayoutParams
                        clOriginalParams.leftMargin = offset
                        binding.clOriginal.layoutParams = clOriginalParams
                        val priceParams = binding.clPrice.layoutParams as ViewGroup.MarginLayoutParams
                        priceParams.leftMargin = offset
                        binding.clPrice.layoutParams = priceParams
                    },
                    onEnd = {
                        animPlayer.play(R.raw.red_packet_selected)
                        binding.avPayAnim.playAsset(this@VipCouponDialog, "coupon.mp4")
                    },
                )
                // The scale-up from 0 to 1.2 over 300 ms starts together with the 200 ms slide.
                // When it ends, the keyframes 1.2, 0.7, 1.1, 0.9, 1 over 400 ms give a damped
                // bounce.
                AnimatorUtils.animateValues(floatArrayOf(0f, 1.2f), 0L, 300L, viewLifecycleOwner,
                    onUpdate = { binding.tvPromotion.setScale(it) }
                ).addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        AnimatorUtils.animateValues(floatArrayOf(1.2f, 0.7f, 1.1f, 0.9f, 1f), 0L, 400L, viewLifecycleOwner,
                            onUpdate = { binding.tvPromotion.setScale(it) }
                        ).addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The close button is cross-faded only once the whole sequence has
                                // finished.
                                this@VipCouponDialog.crossFade(binding.ivClose)
                            }
                        })
                    }
                })
            }
        }
    }

    /**
     * The receiver is the coupon container whose top is the reference for the upward move. Each
     * call resets the card, scales it from 0.4 to 1 in 200 ms and runs the strike over duration
     * after startDelay while fading both texts to 70% white. It then shrinks the card back to 0.4
     * and pulls it upward through its top margin.
     */
    private fun View.animateCouponReveal(container: View, nameView: TextView, priceView: TextView, strikethrough: View, duration: Long, startDelay: Long = 0L, lineAdjust: Int = 0, offset: Int = 0, onEnd: () -> Unit) {
        container.isVisible = true
        nameView.setTextColor(Color.WHITE)
        priceView.setTextColor(Color.WHITE)
        // The strike line starts at zero width, and the top margin is cleared, so a repeat run
        // begins from the same geometry.
        strikethrough.updateLayoutParams {
            width = 0
        }
        container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 0
        }
        // 优惠券放大动画
        val scaleAnim = FloatAnim(0.4f, 1f)
        // 文字颜色变化动画：从白色到半透明白色
        val colorAnim = ColorAnim(FastColorValue(Color.WHITE), FastColorValue(getColorCompat(R.color.white_translucency_70)))

        animateFloat(200L,
            onUpdate = { container.setScale(scaleAnim.interpolate(it)) },
            onEnd = {
                animateStrikethrough(priceView, strikethrough, duration, startDelay,
                    onUpdate = {
                        val color = colorAnim.interpolate(it)
                        nameView.setTextColor(color)
                        priceView.setTextColor(color)
                    },
                    onEnd = {
                        container.getGlobalVisibleRect().height()
                        val rect = container.getGlobalVisibleRect()
                        val moveHeight = rect.height() * 0.4f
                        val offsetY = (getGlobalVisibleRect().top - rect.top) * (1f + 0.4f / 2)
                        val clMarginTop = offsetY + lineAdjust * moveHeight + offset

                        val scaleAnim = FloatAnim(1f, 0.4f)
                        val moveAnim = FloatAnim(0f, clMarginTop * 2)
                        // 优惠券缩小并移动动画
                        animateFloat(150L,
                            onUpdate = {
                                container.setScale(scaleAnim.interpolate(it))
                                container.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                    // toInt truncates toward zero, so the margin steps in whole
                                    // pixels.
                                    topMargin = moveAnim.interpolate(it).toInt()
                                }
                            })

                        onEnd()
                    }
                )
            })
    }


}
