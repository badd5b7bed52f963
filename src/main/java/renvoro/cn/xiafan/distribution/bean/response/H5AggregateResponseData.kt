package renvoro.cn.xiafan.distribution.bean.response

/**
 *  说明:获取分享二维码数据返回结果模型
 */
data class H5AggregateResponseData(
    var h5_page_link: String?,
    var full_screen: FullScreen?,
    var seven_split_screen: SevenSplitScreen?
)
