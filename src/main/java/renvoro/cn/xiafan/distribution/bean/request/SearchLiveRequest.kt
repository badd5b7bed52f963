/*
 * Builds a signed request from a SearchLiveRequestData, using a default-constructed one when none
 * is given.
 */
package renvoro.cn.xiafan.distribution.bean.request

import com.nortara.core.extensions.fastGson

class SearchLiveRequest(
    data: SearchLiveRequestData = SearchLiveRequestData()
) : CpsRequest<String>(
    fastGson.toJson(data)
)
