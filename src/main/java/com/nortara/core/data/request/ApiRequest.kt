/*
 * Base for request bodies; each new instance builds a fresh common block.
 */
package com.nortara.core.data.request

open class ApiRequest {
    var common: ApiRequestCommon = ApiRequestCommon()
}
