/*
 * Runs the VIP purchase and product-list flow. purchase checks whether the chosen product is
 * buy-once, possibly waits for the app config and a confirmation dialog, reports a page-show
 * event, then hands off to startPay. startPay picks the Alipay or WeChat handler and tags the
 * order with the content type code and playlet. queryVipProducts returns a StateFlow at once and
 * fills it from the IO dispatcher with Loading, then Success or Error. The activity passed to
 * purchase must also be a CoreContainer, since every pay path casts it.
 */
package renvoro.cn.xiafan.vip

import app.pay.alipay.launchPayment
import androidx.appcompat.app.AppCompatActivity
import pay.AliPayHandler
import pay.WeChatPayHandler
import com.nortara.core.data.entity.PayType
import com.nortara.core.data.entity.VipProduct
import com.nortara.core.data.request.VipProductsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vip.ui.ContentType
import app.vip.ui.VipPurchaseDialog
import app.config.AppConfig2
import renvoro.cn.xiafan.data.DataSource
import com.nortara.core.data.request.PayRequest
import renvoro.cn.xiafan.infoc.InfocHelper
import ui.container.CoreContainer
import java.io.IOException

class VipPurchaser {
    fun purchase(
        spid: ContentType,
        playlet: String,
        selectedPayType: PayType,
        selectedVipProduct: VipProduct,
        activity: AppCompatActivity,
        payCallback: (Boolean) -> Unit
    ) {
        // buy_once equal to 1 marks a buy-once product; a null page_detail counts as not buy-once,
        // so such products go straight to payment.
        val isOnce = selectedVipProduct.page_detail?.buy_once == 1
        if (isOnce) {
            // The config arrives through a callback that may run after the screen has closed, so
            // the finishing or destroyed check skips the report, the dialog and the payment for a
            // dead activity.
            DataSource.instance.getAppConfig { appConfig ->
                if (activity.isFinishing || activity.isDestroyed) {
                    return@getAppConfig
                }
                InfocHelper.reportVipPageShow(
                    "1",
                    "0",
                    "3",
                    spid,
                    playlet,
                )
                // With continuous_double_confirm set, payment starts only from the dialog's
                // callback, so payCallback runs only if that callback fires.
                if (appConfig.continuous_double_confirm) {
                    VipPurchaseDialog(
                        selectedVipProduct,
                        { _ ->
                            InfocHelper.reportVipPageShow(
                                "2",
                                "2",
                                "3",
                                spid,
                                playlet,
                            )
                            startPay(
                                spid,
                                playlet,
                                selectedPayType,
                                selectedVipProduct,
                                activity as CoreContainer,
                                payCallback
                            )
                        }
                    ).show(activity.supportFragmentManager, "")
                } else {
                    InfocHelper.reportVipPageShow(
                        "2",
                        "1",
                        "1",
                        spid,
                        playlet,
                    )
                    startPay(
                        spid,
                        playlet,
                        selectedPayType,
                        selectedVipProduct,
                        activity as CoreContainer,
                        payCallback
                    )
                }
            }
        } else {
            // Non-buy-once products skip the config lookup and report the same event values as the
            // no-confirm buy-once branch.
            InfocHelper.reportVipPageShow("2", "1", "1", spid, playlet)
            startPay(
                spid,
                playlet,
                selectedPayType,
                selectedVipProduct,
                activity as CoreContainer,
                payCallback
            )
        }
    }

    fun startPay(
        spid: ContentType,
        playlet: String,
        payType: PayType,
        product: VipProduct,
        container: CoreContainer,
        payCallback: (Boolean) -> Unit
    ) {
        // Any pay type other than AliPay or WeChatPay lands in the empty branch, so payCallback is
        // never invoked for it.
        when (payType) {
            PayType.AliPay -> {
                // The boolean argument is true here and false for WeChat; the first lambda writes
                // spid and playlet into client_extra, and only the success flag of the result
                // lambda reaches payCallback.
                container.launchPayment(
                    AliPayHandler(DataSource.instance.vipAPI),
                    product,
                    true,
                    {
                        it.client_extra.spid = spid.code
                        it.client_extra.playlet = playlet
                    },
                    { isSuccess, _, _, _ ->
                        payCallback(isSuccess)
                    }
                )
            }

            PayType.WeChatPay -> {
                container.launchPayment(
                    WeChatPayHandler(DataSource.instance.vipAPI),
                    product,
                    false,
                    {
                        it.client_extra.spid = spid.code
                        it.client_extra.playlet = playlet
                    },
                    { isSuccess, _, _, _ ->
                        payCallback(isSuccess)
                    },
                )
            }

            else -> {}
        }
    }

    fun queryVipProducts(
        viewModelScope: CoroutineScope,
        groupId: String,
        requestFlag: Boolean,
        coreContainer: CoreContainer
    ): StateFlow<VipState> {
        // The cast widens the flow's type so it can later hold ErrorState or SuccessState;
        // collectors see LoadingState until the request ends.
        val stateFlow = MutableStateFlow(VipState.LoadingState() as VipState)
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // execute() blocks, which is why this runs under Dispatchers.IO; only the
                    // first pay group of the response is used.
                    val r = DataSource.instance.vipAPI
                        .vipProducts(VipProductsRequest(listOf(groupId), true, requestFlag)).execute()
                    val data = r.body()
                    val paygroups =
                        data?.data?.pay_groups?.firstOrNull()

                    // A failed response, a missing group or an empty package list all produce the
                    // same error state.
                    val state: VipState = if (r.isSuccessful && paygroups?.pay_packages != null && paygroups.pay_packages!!.isNotEmpty()) {
                        // The default list drops packages whose product_id is null or empty.
                        var onceProducts =
                            paygroups.pay_packages?.filter { product -> !product.product_id.isNullOrEmpty() }
                        //用户已经是会员，不需要换月卡和首月特惠了
                        if (AppConfig2.currentUserInfo?.isVip == true) {
                            // VIP users instead lose every buy-once package, and this filter
                            // replaces the product_id filter above.
                            onceProducts =
                                paygroups.pay_packages?.filter { product -> product.page_detail?.buy_once != 1 }
                        }else {
                            // Hide a continuous buy-once product that this user has already paid for
                            val queryPurchases = DataSource.instance.vipAPI.queryPaidOrders(PayRequest()).execute()
                            val paidOrders =
                                queryPurchases.body()?.data
                            // If the paid-orders query fails or returns nothing, the product_id
                            // filter stays in effect.
                            if (queryPurchases.isSuccessful && paidOrders != null && paidOrders.isNotEmpty()) {
                                var targetProduct: VipProduct? = null
                                // return@order only moves on to the next order, so a later
                                // matching order overwrites targetProduct; with orders A then B
                                // both matching, B's product is the one removed.
                                paidOrders.forEach order@{ order ->
                                    paygroups.pay_packages?.forEach { product ->
                                        if (product?.product_id == order?.product_id && product?.is_continuous == true) {
                                            if (product?.page_detail?.buy_once == 1) {
                                                targetProduct = product
                                                return@order
                                            }
                                        }
                                    }
                                }
                                // Only packages sharing the target's product_id are removed; with
                                // no target, packages with a non-null product_id all stay.
                                onceProducts =
                                    paygroups.pay_packages?.filter { product -> product.product_id != targetProduct?.product_id }
                            }
                        }
                        // Filtering down to nothing yields the same error as a bad response.
                        if (onceProducts.isNullOrEmpty()) VipState.ErrorState(RuntimeException("server response data error")) else VipState.SuccessState(
                            onceProducts
                        )
                    } else {
                        VipState.ErrorState(RuntimeException("server response data error"))
                    }
                    stateFlow.emit(state)
                } catch (e: IOException) {
                    stateFlow.emit(VipState.ErrorState(e))
                }
            }
        }
        // The flow is returned before the request has run, still holding LoadingState.
        return stateFlow
    }
}
