/*
 * Payload naming a parent category id, sent as JSON by CategoryProductRequest.
 */
package renvoro.cn.xiafan.distribution.bean.request

data class CategoryData(
    /**
     * 类目id
     */
    val parent_id: Int,
)
