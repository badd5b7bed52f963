package renvoro.cn.xiafan.distribution.bean.response

/**
 *  说明:分类页面获取商品数据模型
 */
data class CategoryProductResponseData(
    var total: Int?,
    var category_list: List<Category>
)
