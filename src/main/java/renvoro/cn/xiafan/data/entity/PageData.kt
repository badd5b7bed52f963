package renvoro.cn.xiafan.data.entity

/**
 * 分页数据
 */
data class PageData<Item>(
    val count: Int,
    val list: List<Item>?
)
