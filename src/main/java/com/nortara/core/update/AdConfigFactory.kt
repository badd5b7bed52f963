/*
 * Only forwards the call; the returned Retrofit Call is not run here, so the caller must execute
 * or enqueue it.
 */
package com.nortara.core.update

import com.nortara.core.data.request.ApiRequest

/**
 * Default-argument helper of [AppUpdateAPI.requestAppUpdate]: the request defaults to a bare
 * [ApiRequest] carrying only the common fields.
 */
object AdConfigFactory {
    fun requestAppUpdate(api: AppUpdateAPI, request: ApiRequest = ApiRequest()) = api.requestAppUpdate(request)
}
