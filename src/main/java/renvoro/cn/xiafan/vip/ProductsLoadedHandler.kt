/*
 * Stores the loaded continuous products on the activity and shows the envelope area with a
 * reduction amount only when that amount is positive; a null or empty list hides the area.
 */
package renvoro.cn.xiafan.vip

import android.view.View
import app.ui.util.getFormattedString
import com.nortara.core.data.entity.VipProduct
import renvoro.cn.xiafan.R

class ProductsLoadedHandler(private val activity: VipActivity) : Function1<@kotlin.ParameterName(name = "it") List<VipProduct>?, Unit> {
    fun onProductsLoaded(it: List<VipProduct>?) {
        if (it.isNullOrEmpty()) {
            activity.binding.clEnvelope.visibility = View.GONE
        } else {
            activity.continuousProducts = it
            val originalPrice =activity.vipProducts?.getOrNull(0)?.page_detail?.current_fee?.toInt() ?:12900
            // Each price is divided by 100 before subtracting, so remainders drop: with both
            // fallbacks, 129 - 119 = 10, while prices 12950 and 12900 give 0 and hide the
            // envelope.
            val reducePrice = (originalPrice /100) - ((activity.continuousProducts?.getOrNull(0)?.page_detail?.current_fee?.toInt() ?:11900) /100)
            if (reducePrice > 0){
                activity.binding.clEnvelope.visibility = View.VISIBLE
                activity.binding.tvEnvelopeNum.text = getFormattedString(R.string.vip_flipper_can_reduce_text, reducePrice.toString())
            }else{
                activity.binding.clEnvelope.visibility = View.GONE
            }
        }
    }

    override fun invoke(p1: List<VipProduct>?) {
        onProductsLoaded(p1)
    }
}
