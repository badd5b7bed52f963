/*
 * Declares one Retrofit POST to api/sdk/app/config that sends an ApiRequest body and returns the
 * SDK app config wrapped in ApiResponse. Nothing is sent until the returned Call runs.
 */
package app.customerservice;

import com.nortara.core.data.request.ApiRequest;
import com.nortara.core.data.response.ApiResponse;
import com.nortara.core.data.response.ApiSdkAppConfigResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Customer-service config endpoint used by CsManager.
 */
public interface CsApi {

    @POST("api/sdk/app/config")
    Call<ApiResponse<ApiSdkAppConfigResponse>> csConfig(@Body ApiRequest request);

}
