package app.vip.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.container.CoreContainer
import app.databinding.ItemVipProductBinding
import app.ui.util.dpToPxRounded
import app.util.ScreenUtils
import com.nortara.core.data.entity.PayType
import com.nortara.core.data.entity.VipProduct
import renvoro.cn.xiafan.vip.VipViewModel

class VipProductAdapter(
    coreContainer: CoreContainer,
    vipViewModel: VipViewModel,
    products: List<VipProduct> = listOf(),
    private val isFullWidth: Boolean = false,
    private val onVipProductSelectedListener: (VipProduct, VipProduct, Int) -> Unit
)
    : RecyclerView.Adapter<VipProductViewHolder>() {

    var products = products
        private set
    private val coreContainer = coreContainer
    private val vipViewModel = vipViewModel
    private val itemSelectedListener = this::onItemSelected
    private var selectedIndex = 0
    private val productsById = HashMap<String, VipProduct>()

    private val itemWidth by lazy {
        coreContainer.context?.run { ScreenUtils.getScreenWidth(this) } ?: 0
    }
    private val itemWidthWide by lazy { ((itemWidth - dpToPxRounded(18)) / 3f).toInt() }
    private val itemWidthNarrow by lazy { ((itemWidth - dpToPxRounded(9)) / 3.5f).toInt() }

    fun submitProducts(vipProducts: List<VipProduct>) {
        // An empty list is ignored, so the previous products stay shown. An equal list causes no
        // reset of the selection.
        if (vipProducts.isEmpty() || vipProducts == products) {
            return
        }

        for (product in vipProducts) {
            // product_id must be non-null or this throws. The map is never cleared, so ids from
            // earlier lists stay findable.
            productsById[product.product_id!!] = product

            // A payType that is already set is kept. Continuous items default to AliPay. Others
            // prefer WeChat over AliPay, and stay null if neither platform is listed.
            if (product.payType == null) {
                // 订阅商品默认使用支付宝支付
                if (product.is_continuous) {
                    product.payType = PayType.AliPay
                } else if (product.page_detail?.pay_platforms?.contains(PayType.WeChatPay.value) == true) {
                    product.payType = PayType.WeChatPay
                } else if (product.page_detail?.pay_platforms?.contains(PayType.AliPay.value) == true) {
                    product.payType = PayType.AliPay
                }
            }
        }

        // 对应的非订阅商品不存在时清空其 ID
        for (product in vipProducts) {
            val productId = product.page_detail?.discontinuous_product_id
            // Blanking the id makes resolveProduct return the item itself instead of looking up a
            // product that is absent.
            if (!productId.isNullOrBlank() && !productsById.containsKey(productId)) {
                product.page_detail?.discontinuous_product_id = ""
            }
        }

        this.products = vipProducts
        selectedIndex = 0
        notifyDataSetChanged()
        // vipProducts is non-empty here, so index 0 exists. The listener gets both the shown item
        // and the product it resolves to.
        onVipProductSelectedListener(products[selectedIndex], resolveProduct(selectedIndex), selectedIndex)
    }

    fun selectPayType(payType: PayType) {
        products.getOrNull(selectedIndex) ?: return
        products[selectedIndex].payType = payType
        notifyItemChanged(selectedIndex)
        onVipProductSelectedListener(products[selectedIndex], resolveProduct(selectedIndex), selectedIndex)
    }

    fun resolveProduct(index: Int): VipProduct {
        val product = products[index]
        val discontinuousProductId = product.page_detail?.discontinuous_product_id
        if (discontinuousProductId.isNullOrEmpty()) {
            return product
        }

        // A linked item requires payType to be non-null. WeChat swaps in the linked one-time
        // product; AliPay keeps the subscription item.
        return when (product.payType!!) {
            PayType.AliPay -> {
                product
            }
            PayType.WeChatPay -> {
                productsById[discontinuousProductId]!!
            }
        }
    }

    fun findProductById(productId: String): VipProduct? {
        return productsById[productId]
    }

    override fun onBindViewHolder(holder: VipProductViewHolder, position: Int) {
        holder.bindProduct(
            vipProduct = resolveProduct(position),
            width = if (itemCount <= 3) itemWidthWide else itemWidthNarrow,
            position == selectedIndex
        )
    }

    fun onItemSelected(position: Int) {
        products.getOrNull(position) ?: return
        selectedIndex = position
        onVipProductSelectedListener(products[selectedIndex], resolveProduct(position), selectedIndex)
        // A full rebind redraws both the old and the new selected item.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipProductViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemVipProductBinding.inflate(layoutInflater, parent, false)
        return VipProductViewHolder(coreContainer, vipViewModel, binding, isFullWidth, itemSelectedListener)
    }

    override fun getItemCount(): Int {
        return products.size
    }
}
