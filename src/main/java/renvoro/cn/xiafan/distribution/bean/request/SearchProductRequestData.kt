package renvoro.cn.xiafan.distribution.bean.request

/**
 *  说明:搜索商品请求参数
 */
class SearchProductRequestData(
    var page: Int = 1,
    val page_size: Int = 20,
    val search_type: Int = 0,
    val order_type: Int = 1,
    val first_cids: List<Int>? = null,
    val second_cids: List<Int>? = null,
    val third_cids: List<Int>? = null
)
