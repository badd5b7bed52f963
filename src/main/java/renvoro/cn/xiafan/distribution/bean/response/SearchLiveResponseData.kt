/*
 * Holds a live search result: a total count and a live info list that may be null and can be
 * replaced.
 */
package renvoro.cn.xiafan.distribution.bean.response

data class SearchLiveResponseData(
    val total: Int,
    var live_infos: MutableList<LiveInfo>?
)
