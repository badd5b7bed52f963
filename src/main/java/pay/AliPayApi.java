/*
 * Retrofit declarations of two POST calls, one-time and contract payment. Each sends a PayRequest
 * as the body and returns an unexecuted Call for AlipayResponse.
 */
package pay;

import com.nortara.core.data.request.PayRequest;
import com.nortara.core.data.response.AlipayResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Alipay endpoints used by AliPayHandler: one-time payment and contract (subscription) payment.
 */
public interface AliPayApi {

    @POST("payv2/ali/app")
    Call<AlipayResponse> aliPay(@Body PayRequest request);

    @POST("payv2/ali/contract/pay")
    Call<AlipayResponse> aliContractPay(@Body PayRequest request);

}
