/*
 * Builds a signed request whose data is the JSON of an H5AggregateRequestData holding the material
 * id.
 */
package renvoro.cn.xiafan.distribution.bean.request

import com.nortara.core.extensions.fastGson

class H5AggregateRequest(
    material_id: String,
    data: H5AggregateRequestData = H5AggregateRequestData(material_id)
) : CpsRequest<String>(
    fastGson.toJson(data)
)
