package renvoro.cn.xiafan.data;

import pay.f_2;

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

import sa.o_2;

import renvoro.cn.xiafan.data.entity.OaidEvent;
import renvoro.cn.xiafan.data.entity.PaidOrder;
import renvoro.cn.xiafan.data.entity.PaidSigned;

/**
 * Payment, login, account and ad-report endpoints; methods marked Override also satisfy the parent
 * interfaces.
 */
public interface VipAPI extends b8.a_2, f_2, v7.b_2 {

    @o_2("paypackagebase/list_group")
    pa.b_2<ApiResponse<VipProductsResponse>> vipProducts(@sa.a_2 VipProductsRequest request);

    @Override
    @o_2("payv2/ali/app")
    pa.b_2<AlipayResponse> aliPay(@sa.a_2 PayRequest request);

    @Override
    @o_2("payv2/wx/app")
    pa.b_2<WeChatPayResponse> weChatPay(@sa.a_2 PayRequest request);

    @Override
    @o_2("payv2/ali/contract/pay")
    pa.b_2<AlipayResponse> aliContractPay(@sa.a_2 PayRequest request);

    /**
     * Lists the contracts the user has signed.
     */
    @o_2("payv2/contract/query_signed")
    pa.b_2<ApiResponse<List<PaidSigned>>> querySigned(@sa.a_2 PayRequest request);

    /**
     * Paid orders and paid renewal orders are listed by two separate endpoints.
     */
    @o_2("payv2/contract_order/query_paid_orders")
    pa.b_2<ApiResponse<List<PaidOrder>>> queryPaidOrders(@sa.a_2 PayRequest request);
    @o_2("payv2/contract_order/query_paid_continued_orders")
    pa.b_2<ApiResponse<List<PaidOrder>>> queryPaidContinuedOrders(@sa.a_2 PayRequest request);

    /**
     * Deletes the account permanently; a caller should confirm with the user first.
     */
    @o_2("account/delete_forever")
    pa.b_2<ApiResponse<Object>> deleteForever(@sa.a_2 ApiRequest request);

    /**
     * Only this path starts with a slash, so it resolves from the host root instead of below the
     * base URL path.
     */
    @o_2("/account/login/tourist")
    pa.b_2<ApiResponse<LoginResponse>> loginWithTourist(@sa.a_2 ApiRequest request);

    @o_2("account/login/wx_app")
    pa.b_2<ApiResponse<LoginResponse>> loginWithWeChat(@sa.a_2 WeChatRequest request);

    @o_2("usermix/compatible/user_info")
    pa.b_2<ApiResponse<UserInfoResponse>> userInfo(@sa.a_2 UserInfoRequest request);

    @o_2("coupon/get_group_conf")
    pa.b_2<ApiResponse<CouponDataInfo>> vipCouponGroup(@sa.a_2 VipGroupCouponRequest request);

    @Override
    @o_2("api/sdk/app/config")
    pa.b_2<ApiResponse<ApiSdkAppConfigResponse>> csConfig(@sa.a_2 ApiRequest request);

    /**
     * Sends an ad attribution event and returns no data.
     */
    @o_2("api/sdk/toutiao/oceanengine/report")
    pa.b_2<ApiResponse<Object>> sendToutiaoEvent(@sa.a_2 ToutiaoEventRequest request);

    /**
     * Looks up the ad event linked to the device's OAID.
     */
    @o_2("api/sdk/toutiao/oceanengine/oaid_event")
    pa.b_2<ApiResponse<OaidEvent>> queryOaidEvent(@sa.a_2 ApiRequest request);

}
