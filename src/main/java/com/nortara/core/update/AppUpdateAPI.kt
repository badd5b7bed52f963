/*
 * Retrofit posts the request as the body to this path, relative to the base URL of the creating
 * Retrofit instance.
 */
package com.nortara.core.update

import com.nortara.core.data.request.ApiRequest
import com.nortara.core.data.response.ApiResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 版本更新检查
 */
interface AppUpdateAPI {

    @POST("api/sdk/app/upgrade")
    fun requestAppUpdate(@Body request: ApiRequest): Call<ApiResponse<AppUpdateData>>
}
