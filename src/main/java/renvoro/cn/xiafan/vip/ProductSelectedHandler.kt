/*
 * Records the chosen original and displayed products on the activity, then has it refresh the
 * selection and the limited-time discount.
 */
package renvoro.cn.xiafan.vip

import com.nortara.core.data.entity.VipProduct

class ProductSelectedHandler(private val activity: VipActivity) : (VipProduct, VipProduct, Int) -> Unit {
    override fun invoke(p1: VipProduct, p2: VipProduct, p3: Int) {
        onProductSelected(p1, p2, p3)
    }

    private fun onProductSelected(originalProduct: VipProduct, displayProduct: VipProduct, position: Int) {
        activity.pendingProduct = originalProduct
        activity.currentProduct = displayProduct
        activity.updateSelectedProduct(originalProduct, displayProduct, position)
        // vipProducts must be non-null and hold position, or this throws.
        activity.updateLimitedTimeDiscount(activity.vipProducts!![position])
    }
}
