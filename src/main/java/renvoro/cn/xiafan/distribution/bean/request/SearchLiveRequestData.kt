package renvoro.cn.xiafan.distribution.bean.request

/**
 *  说明:搜索直播间请求体
 */

data class SearchLiveRequestData(
    var page: Int = 1,
    val page_size : Int=20,
    val sort_by : Int=1,
    val sort_type : Int=0,
    val status : Int=1,
    val author_info:String?=null)
