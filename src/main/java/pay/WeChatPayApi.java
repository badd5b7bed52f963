/*
 * Retrofit declaration of one POST call. It sends a PayRequest body and returns an unexecuted Call
 * for WeChatPayResponse.
 */
package pay;

import com.nortara.core.data.request.PayRequest;
import com.nortara.core.data.response.WeChatPayResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * WeChat Pay endpoint used by WeChatPayHandler.
 */
public interface WeChatPayApi {

    @POST("payv2/wx/app")
    Call<WeChatPayResponse> weChatPay(@Body PayRequest request);

}
