/*
 * Retrofit interface for the payment, contract, account, user, coupon, customer service and ad
 * event endpoints. It extends AliPayApi, WeChatPayApi and CsApi, and overrides four of their
 * methods to bind them to paths declared here. Each method posts a JSON body and returns an
 * unexecuted Call. Most responses are wrapped in ApiResponse; the three pay calls return their
 * response types directly.
 */
package renvoro.cn.xiafan.data;

import app.customerservice.CsApi;
import pay.AliPayApi;
import pay.WeChatPayApi;

import com.nortara.core.data.entity.CouponDataInfo;
import com.nortara.core.data.request.ApiRequest;
import com.nortara.core.data.request.PayRequest;
import com.nortara.core.data.request.ToutiaoEventRequest;
import com.nortara.core.data.request.UserInfoRequest;
import com.nortara.core.data.request.VipGroupCouponRequest;
import com.nortara.core.data.request.VipProductsRequest;
import com.nortara.core.data.request.WeChatRequest;
import com.nortara.core.data.response.AlipayResponse;
import com.nortara.core.data.response.ApiResponse;
import com.nortara.core.data.response.ApiSdkAppConfigResponse;
import com.nortara.core.data.response.LoginResponse;
import com.nortara.core.data.response.UserInfoResponse;
import com.nortara.core.data.response.VipProductsResponse;
import com.nortara.core.data.response.WeChatPayResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import renvoro.cn.xiafan.data.entity.OaidEvent;
import renvoro.cn.xiafan.data.entity.PaidOrder;
import renvoro.cn.xiafan.data.entity.PaidSigned;

public interface VipAPI extends AliPayApi, WeChatPayApi, CsApi {

    /**
     * Lists VIP product groups for the products request; the result comes wrapped in ApiResponse.
     */
    @POST("paypackagebase/list_group")
    Call<ApiResponse<VipProductsResponse>> vipProducts(@Body VipProductsRequest request);

    /**
     * The Alipay app order call returns AlipayResponse directly, without the ApiResponse wrapper
     * used elsewhere in this interface.
     */
    @Override
    @POST("payv2/ali/app")
    Call<AlipayResponse> aliPay(@Body PayRequest request);

    @Override
    @POST("payv2/wx/app")
    Call<WeChatPayResponse> weChatPay(@Body PayRequest request);

    /**
     * The contract-pay variant posts the same PayRequest body as aliPay but to the contract path.
     */
    @Override
    @POST("payv2/ali/contract/pay")
    Call<AlipayResponse> aliContractPay(@Body PayRequest request);

    /**
     * The signed-contract query and the two paid-order queries below all reuse the PayRequest
     * body.
     */
    @POST("payv2/contract/query_signed")
    Call<ApiResponse<List<PaidSigned>>> querySigned(@Body PayRequest request);

    @POST("payv2/contract_order/query_paid_orders")
    Call<ApiResponse<List<PaidOrder>>> queryPaidOrders(@Body PayRequest request);
    @POST("payv2/contract_order/query_paid_continued_orders")
    Call<ApiResponse<List<PaidOrder>>> queryPaidContinuedOrders(@Body PayRequest request);

    /**
     * Account deletion; the payload type is Object, so only the wrapper is parsed.
     */
    @POST("account/delete_forever")
    Call<ApiResponse<Object>> deleteForever(@Body ApiRequest request);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, while the other paths here are relative to it.
     */
    @POST("/account/login/tourist")
    Call<ApiResponse<LoginResponse>> loginWithTourist(@Body ApiRequest request);

    @POST("account/login/wx_app")
    Call<ApiResponse<LoginResponse>> loginWithWeChat(@Body WeChatRequest request);

    @POST("usermix/compatible/user_info")
    Call<ApiResponse<UserInfoResponse>> userInfo(@Body UserInfoRequest request);

    @POST("coupon/get_group_conf")
    Call<ApiResponse<CouponDataInfo>> vipCouponGroup(@Body VipGroupCouponRequest request);

    /**
     * Binds CsApi's config call to this service's path, with a plain ApiRequest body.
     */
    @Override
    @POST("api/sdk/app/config")
    Call<ApiResponse<ApiSdkAppConfigResponse>> csConfig(@Body ApiRequest request);

    /**
     * Reports an ad event through ToutiaoEventRequest; the payload type is Object.
     */
    @POST("api/sdk/toutiao/oceanengine/report")
    Call<ApiResponse<Object>> sendToutiaoEvent(@Body ToutiaoEventRequest request);

    /**
     * Queries the OAID event with a plain ApiRequest and parses the payload as OaidEvent.
     */
    @POST("api/sdk/toutiao/oceanengine/oaid_event")
    Call<ApiResponse<OaidEvent>> queryOaidEvent(@Body ApiRequest request);

}
