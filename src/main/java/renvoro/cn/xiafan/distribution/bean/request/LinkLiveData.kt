/*
 * Payload describing a live room to link, with author ids and optional pass-through info, sent as
 * JSON by LinkLiveRequest.
 */
package renvoro.cn.xiafan.distribution.bean.request

/**
 * Only author_openid and author_buyin_id must be given; the other fields have defaults.
 */
data class LinkLiveData(
    /**
     * 直播间openid
     */
    val author_openid: String,
    /**
     * 直播间带货 ID
     */
    val author_buyin_id: String?,
    /**
     * 透传信息
     */
    val external_info: String? = null,
    /**
     * 透传扩展信息
     */
    val live_ext: String? = null,
    /**
     * 分发方式
     */
    val share_type: List<Int> = listOf(1, 4),
    /**
     * 商品id
     */
    val product_id: Int? = null,
    /**
     * 平台
     */
    val platform: Int = 0
)
