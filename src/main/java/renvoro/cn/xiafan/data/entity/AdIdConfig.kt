package renvoro.cn.xiafan.data.entity

/**
 * 广告id配置
 *
 * @param id 穿山甲id
 * @param id2 广点通id
 * @param id3 admob id
 * @param alternating_ids 穿山甲多ids 轮询
 * @param start_time 开始时间（分钟） -1 表示生效时间无限制
 * @param end_time 结束时间（分钟） -1 表示结束时间无限制
 */
data class AdIdConfig(
    val id: String? = null,
    val id2: String? = null,
    val id3: String? = null,
    val alternating_ids: List<String>? = null,
    val start_time: Int,
    val end_time: Int,
)
