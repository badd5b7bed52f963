/*
 * Holds one product record; only product_id and detail_url are non-null, so every other field,
 * including price, stock and shop data, may be absent.
 */
package renvoro.cn.xiafan.distribution.bean.response

data class Product(
    val product_id: Long,
    val title: String?,
    val is_kol_product: Boolean?,
    val price: Int?,
    val first_cid: Int?,
    val second_cid: Int?,
    val third_cid: Int?,
    val in_stock: Boolean?,
    val sales: Int?,
    val cover: String?,
    val detail_url: String,
    val shop_id: Int?,
    val shop_name: String?,
    val coupon_price: Int?,
    val cos_ratio: Int?,
    val cos_fee: Int?,
    val ext: String?
)
