package renvoro.cn.xiafan.distribution.bean.request

import com.nortara.core.extensions.fastGson

/**
 *  说明:搜索商品请求体
 */
class SearchProductRequest(data: SearchProductRequestData = SearchProductRequestData()) :
    CpsRequest<String>(fastGson.toJson(data))
