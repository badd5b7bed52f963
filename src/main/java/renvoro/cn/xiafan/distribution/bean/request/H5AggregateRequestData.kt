/*
 * Payload carrying a single material id, sent as JSON by H5AggregateRequest.
 */
package renvoro.cn.xiafan.distribution.bean.request

data class H5AggregateRequestData(
    /**
     * 素材id
     */
    val material_id: String
)
