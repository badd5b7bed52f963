package renvoro.cn.xiafan.data.entity

/**
 * 归因数据
 * @param adZaltalinId 广告短剧id
 */
data class AdAttributionData(
    val adZaltalinId: Long? = null
)
