/*
 * Holds a product search result: a total that may be null and a non-null product list that can be
 * replaced.
 */
package renvoro.cn.xiafan.distribution.bean.response

data class SearchProductResponseData(
    val total: Int?,
    var products: MutableList<Product>
)
