/*
 * Binds product rows for a load-more list: each row shows cover, title, a price that prefers the
 * coupon price, a saving and a rounded sales count. Tapping a row shows loading, asks the shared
 * CPS view model for a link for that product, then either opens the returned deep links or shows a
 * load-error toast.
 */
package app.distribution.shopcps

import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import ui.container.CoreContainer
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortara.core.extensions.formatPrice
import app.common.ToastHelper
import app.cps.CpsViewModel
import app.databinding.ProductItemBinding
import kotlinx.coroutines.launch
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.distribution.bean.response.Product
import renvoro.cn.xiafan.infoc.InfocHelper
import app.ui.util.getFormattedString

class CommodityAdapter(
    val coreContainer: CoreContainer,
    products: List<Product>,
    private val cpsViewModel: CpsViewModel,
) : BaseQuickAdapter<Product, BaseViewHolder>(
    R.layout.adapter_cps_list,
    products.toMutableList(),
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, product: Product) {
        val binding = ProductItemBinding.bind(holder.itemView)
        with(binding) {
            cover.load(product.cover)
            title.text = product.title
            // A positive coupon price wins over the list price; e.g. coupon 80 and price 100 shows
            // 80, while a null or zero coupon falls back to the list price.
            val price = if ((product.coupon_price ?: 0) > 0) product.coupon_price else product.price
            if ((price ?: 0) > 0) {
                this.price.isVisible = true
                this.price.text = price?.formatPrice()
            } else {
                this.price.isGone = true
            }
            // The saving is list price minus shown price, so 100 - 80 shows 20; when no coupon
            // applies the difference is 0 and the saving is hidden.
            if ((product.price ?: 0) > 0 && price != null) {
                val sale = product.price!! - price
                if (sale > 0) {
                    this.sale.isVisible = true
                    this.sale.text = getFormattedString(R.string.sale, sale.formatPrice())
                } else {
                    this.sale.isGone = true
                }
            } else {
                this.sale.isGone = true
            }
            // A zero sales count still shows the label, filled with the empty string
            // formatSalesCount returns for 0.
            if (product.sales == null) {
                this.paymentNum.isGone = true
            } else {
                this.paymentNum.isVisible = true
                this.paymentNum.text =
                    getFormattedString(R.string.payment_num, formatSalesCount(product.sales))
            }
            root.setOnClickListener {
                // Launched in the view model's scope rather than the view's, so the request
                // continues even if this row is recycled.
                cpsViewModel.viewModelScope.launch {
                    coreContainer.showLoading()
                    cpsViewModel.fetchLinkProduct(product) { isSuccess, data ->
                        if (coreContainer.isReleased()) {
                            return@fetchLinkProduct
                        }
                        coreContainer.hideLoading()
                        if (isSuccess) {
                            // Reports the tap with the product title, or an empty string when the
                            // title is null, before opening the link.
                            InfocHelper.reportLiveButton(
                                "2",
                                "1",
                                "4",
                                product.title ?: ""
                            )
                            // On success data is taken as non-null, and both its deep-link fields
                            // are passed along with the host context.
                            cpsViewModel.openDeepLink(
                                data!!.dy_deeplink,
                                data.dy_zlink,
                                coreContainer.hostContext!!
                            )
                        } else {
                            ToastHelper.showToast(root.context, R.string.load_error, Toast.LENGTH_SHORT)
                        }
                    }
                }
            }
        }
    }

    /**
     * Zero reads empty and 1 to 999 read as the plain count; negatives fall to else and read "10w+"; from
     * 1000 each band of 1000 (then 10000) rounds down, e.g. 2500 gives "2k+" and 45000 gives
     * "4w+".
     */
    fun formatSalesCount(number: Int?) = when (number) {
        null, 0 -> ""
        in 1..999 -> number.toString()
        in 1000..1999 -> "1k+"
        in 2000..2999 -> "2k+"
        in 2000..2999 -> "2k+"
        in 3000..3999 -> "3k+"
        in 4000..4999 -> "4k+"
        in 5000..5999 -> "5k+"
        in 6000..6999 -> "6k+"
        in 7000..7999 -> "7k+"
        in 8000..8999 -> "8k+"
        in 9000..9999 -> "9k+"
        in 10000..19999 -> "1w+"
        in 20000..29999 -> "2w+"
        in 30000..39999 -> "3w+"
        in 40000..49999 -> "4w+"
        in 50000..59999 -> "5w+"
        in 60000..69999 -> "6w+"
        in 70000..79999 -> "7w+"
        in 80000..89999 -> "8w+"
        in 90000..99999 -> "9w+"
        else -> "10w+"
    }
}
