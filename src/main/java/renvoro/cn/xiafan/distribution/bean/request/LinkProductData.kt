/*
 * Payload for linking a product by its URL with optional extension info; share_type and platform
 * keep defaults unless set.
 */
package renvoro.cn.xiafan.distribution.bean.request

data class LinkProductData(
    /**
     * 商品链接
     */
    val product_url: String,
    /**
     * 商品扩展信息
     */
    val product_ext: String?,
    /**
     * 分享方式
     */
    val share_type: List<Int> = listOf(1, 4),
    /**
     * 平台
     */
    val platform: Int = 0
)
