/*
 * Sends a LinkLiveData as a JSON string inside a signed request.
 */
package renvoro.cn.xiafan.distribution.bean.request

import com.nortara.core.extensions.fastGson

class LinkLiveRequest(
    data: LinkLiveData
) : CpsRequest<String>(fastGson.toJson(data))
