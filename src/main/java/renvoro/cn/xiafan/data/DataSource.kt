/*
 * Holds app-wide data access as a lazily created singleton. It exposes the VIP and business API
 * clients, caches the remote app config, runs tourist login and user-info refresh, and keeps
 * flags, timestamps and counters persisted in MMKV's default instance. Persisted properties pair
 * an in-memory field with an MMKV key: some getters reread storage on every access, others only
 * while the field is empty or non-positive. Network calls go through the clients' subscribe or
 * createCallback helpers, often inside OaidHelper.requestOaid, and results come back through
 * caller-supplied lambdas. Event and dialog rules depend on stored timestamps: Activation must be
 * recorded before CiLiu can fire, and the retain dialogs measure time from the day's first
 * recorded opening.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.request.PayRequest
import com.nortara.core.data.request.VipGroupCouponRequest
import com.nortara.core.data.request.UserInfoRequest
import com.nortara.core.data.request.ApiRequest
import app.config.AppConfig2
import net.ellazo.ApiResult
import net.ellazo.createCallback
import net.ellazo.subscribe
import com.nortara.core.data.entity.CouponDataInfo
import com.nortara.core.data.entity.PayType
import com.nortara.core.data.entity.UserInfo
import com.nortara.core.data.entity.VipProduct
import com.nortara.core.data.request.ToutiaoEventRequest
import com.nortara.core.data.request.ToutiaoEventType
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.LoginResponse
import com.nortara.core.data.response.UserInfoResponse
import com.nortara.core.extensions.fastGson
import com.nortara.core.extensions.formatTime
import com.nortara.core.extensions.isTimestampToday
import com.nortara.core.extensions.isToday
import com.nortara.core.extensions.saveToCache
import com.tencent.mmkv.MMKV
import app.common.OaidHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import renvoro.cn.xiafan.data.entity.AdAttributionData
import renvoro.cn.xiafan.data.entity.AppConfig
import renvoro.cn.xiafan.data.entity.LocalSearchHistory
import renvoro.cn.xiafan.data.entity.ZaltalinConfig
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.data.entity.ZaltalinPlatform
import renvoro.cn.xiafan.data.request.ZaltalinIDRequest
import app.common.TrackingHelper
import ui.container.BaseDialog
import ui.container.CoreContainer
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max

/**
 * Callers reach the shared object through DataSource.instance. The constructor is public, so a
 * second instance would share the MMKV-backed values but not the in-memory state such as appConfig
 * or enableLoginInBackground.
 */
class DataSource {
    companion object {
        /**
         * 86,400,000 ms, and TWO_DAY_MILLS is 172,800,000 ms. Both fit in Int, and together they
         * bound the window checked by checkAndSendToutiaoCiLiuEvent.
         */
        const val ONE_DAY_MILLS: Int = 1 * 24 * 60 * 60 * 1000
        const val TWO_DAY_MILLS: Int = 2 * ONE_DAY_MILLS

        /**
         * Created on first access under a lock, so appStartupTime and both countdown end times are
         * fixed at that moment rather than at process start.
         */
        @JvmStatic
        val instance: DataSource by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DataSource()
        }
    }

    /**
     * Both API clients are built by their factories on first use and then reused.
     */
    val vipAPI: VipAPI by lazy {
        VipApiFactory()
    }

    val businessAPI: BusinessAPI by lazy {
        BusinessApiFactory()
    }

    /**
     * Captured once when this object is built and never persisted, so both countdowns below start
     * again on every process launch.
     */
    val appStartupTime = System.currentTimeMillis()

    val limitedTimeOfferCountdownEndTime =
        appStartupTime + 1000 * 60 * 30                                      // 倒计时结束时间：启动时间+30分钟

    val limitedTimeCouponCountdownEndTime =
        appStartupTime + 1000 * 60 * 5                                      // 倒计时结束时间：启动时间+5分钟

    /**
     * Built on first use and read only by isManagerDevice, which checks whether
     * OaidHelper.getSavedOaid() appears in this list.
     */
    val mangerDevices: List<String> by lazy {
        listOf(
            "00000000-0000-4000-8000-000000000001",
            "00000000-0000-4000-8000-000000000002",
            "00000000-0000-4000-8000-000000000003",
            "00000000-0000-4000-8000-000000000004",
            "00000000-0000-4000-8000-000000000005",
            "00000000-0000-4000-8000-000000000006",
            "00000000-0000-4000-8000-000000000007",
            "00000000-0000-4000-8000-000000000008",
            "00000000-0000-4000-8000-000000000009",
            "00000000-0000-4000-8000-000000000010",
            "00000000-0000-4000-8000-000000000011",
            "00000000-0000-4000-8000-000000000012",
            "00000000-0000-4000-8000-000000000013",
            "00000000-0000-4000-8000-000000000014",
            "00000000-0000-4000-8000-000000000015",
            "00000000-0000-4000-8000-000000000016",
            "00000000-0000-4000-8000-000000000017",
            "00000000-0000-4000-8000-000000000018",
            "00000000-0000-4000-8000-000000000019",
            "00000000-0000-4000-8000-000000000020",
            "00000000-0000-4000-8000-000000000021",
            "00000000-0000-4000-8000-000000000022",
            "00000000-0000-4000-8000-000000000023",
            "00000000-0000-4000-8000-000000000024",
            "00000000-0000-4000-8000-000000000025",
            "00000000-0000-4000-8000-000000000026",
            "00000000-0000-4000-8000-000000000027",
            "00000000-0000-4000-8000-000000000028",
            "00000000-0000-4000-8000-000000000029",
            "00000000-0000-4000-8000-000000000030",
            "00000000-0000-4000-8000-000000000031",
            "00000000-0000-4000-8000-000000000032",
            "00000000-0000-4000-8000-000000000033",
            "00000000-0000-4000-8000-000000000034",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000036",
            "00000000-0000-4000-8000-000000000037",
            "00000000-0000-4000-8000-000000000038",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
            "00000000-0000-4000-8000-000000000035",
        )
    }

    /**
     * Holds the config fetched in this process. Once it is set, getAppConfig answers from it
     * without a request. After a failed fetch it holds the persisted copy, which may be null.
     */
    var appConfig: AppConfig? = null

    /**
     * With delay > 0, a timeout coroutine on Dispatchers.IO races the request. If delay ms pass
     * first, the callback gets lastAppConfig or a default AppConfig, and the later response only
     * updates the caches. With delay 0 the caller waits for the request. Example: delay 1500 with
     * a reply after 3 s gives the callback the persisted config, while the fresh one is cached for
     * the next call.
     */
    fun getAppConfig(
        coreContainer: CoreContainer? = null,
        showLoadingDialog: BaseDialog<*>? = null,
        delay: Long = 0,
        callback: ((config: AppConfig) -> Unit)? = null
    ) {
        // A cached config short-circuits the method: the callback runs synchronously, and no
        // request or timer starts.
        if (appConfig != null) {
            callback?.invoke(appConfig ?: AppConfig())
            return
        }
        // 保证回调只执行一次：超时任务与网络请求谁先完成谁回调
        var isCallbackInvoked = false
        var job: Job? = null
        if (delay > 0) {
            job = GlobalScope.launch(Dispatchers.IO) {
                delay(delay)
                if (!isCallbackInvoked) {
                    isCallbackInvoked = true
                    callback?.invoke(lastAppConfig ?: AppConfig())
                }
            }
        }
        // Both outcomes cancel the timeout job first, so the timer cannot fire after the result
        // has been handled.
        AppConfigHelper.getAppConfig(businessAPI, null, 1, null).createCallback(coreContainer, showLoadingDialog, onSuccess = {
            job?.cancel()
            appConfig = it
            lastAppConfig = appConfig
            if (!isCallbackInvoked) {
                isCallbackInvoked = true
                callback?.invoke(appConfig ?: AppConfig())
            }

        }, onError = {
            job?.cancel()
            appConfig = lastAppConfig
            if (!isCallbackInvoked) {
                isCallbackInvoked = true
                callback?.invoke(appConfig ?: AppConfig())
            }
        })
    }

    fun getZaltalinInteraction(
        coreContainer: CoreContainer?,
        zaltalinId: Long,
        zaltalinTotal: Int,
        showLoadingDialog: BaseDialog<*>? = null,
        callback: (config: ZaltalinConfig?, interaction: ZaltalinInteraction?) -> Unit
    ) {
        // The config is fetched first, with no timeout or dialog, so the callback can pair
        // zaltalin_config with the interaction fetched for the Toutiao platform. Only the
        // interaction request uses coreContainer and showLoadingDialog.
        getAppConfig { appConfig ->
            businessAPI.getZaltalinInteraction(ZaltalinIDRequest(ZaltalinPlatform.Toutiao, zaltalinId, zaltalinTotal)).subscribe(
                coreContainer,
                showLoadingDialog
            ) {
                callback(appConfig.zaltalin_config, it.data)
            }
        }
    }

    /**
     * Once the field is true, MMKV is never read again. While it is false, each read checks the
     * stored flag.
     */
    var hasPlayedAdZaltalin = false
        get() {
            if (field) {
                return true
            }
            field = MMKV.defaultMMKV().getBoolean("hasPlayedAdZaltalin", false)
            return field
        }
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("hasPlayedAdZaltalin", value)
        }

    /**
     * Loaded lazily from the JSON stored under lastAppConfig. A missing, blank or unparsable value
     * leaves the field null, so storage is read again on the next access.
     */
    var lastAppConfig: AppConfig? = null
        get() {
            if (field == null) {
                val json = MMKV.defaultMMKV().decodeString("lastAppConfig")
                var config: AppConfig? = null
                if (json != null && json.isNotBlank()) {
                    try {
                        config = fastGson.fromJson(json, AppConfig::class.java)
                    } catch (e: Exception) {
                        // 解析失败时保持为 null
                    }
                }
                field = config
            }
            return field
        }
        set(value) {
            // The setter updates memory and passes the value to saveToCache under the same key the
            // getter decodes.
            field = value
            saveToCache("lastAppConfig", value)
        }

    /**
     * The getter rereads MMKV on every access, so the stored value always takes precedence over
     * the field.
     */
    var lastShowVipCouponDialogTime: Long = 0
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("lastShowVipCouponDialogTime", value)
        }
        get() {
            field = MMKV.defaultMMKV().getLong("lastShowVipCouponDialogTime", 0)
            return field
        }

    /**
     * 到vip页面时，到关闭弹窗打开时间
     */
    private var vipPageBackRetainOpenLocalTime: Long = 0
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("vippagebackretainshowtime", value)
        }
        get() {
            field = MMKV.defaultMMKV().getLong("vippagebackretainshowtime", 0)
            return field
        }

    /**
     * 到vip页面时，关闭弹窗，保存显示次数
     */
    fun addVipPageBackRetainShowFrequency(frequency: Int) {
        // Stores the given count only if the window opened today. If the recorded opening is from
        // an earlier day, or was never saved (0), the count resets to 0 and frequency is ignored.
        // Call saveVipPageBackRetainShowTime before this method.
        val time = vipPageBackRetainOpenLocalTime
        if (!time.isTimestampToday()) {
            vipPageBackRetainHasShowFrequency = 0
            return
        }
        vipPageBackRetainHasShowFrequency = frequency
    }

    /**
     * Read from MMKV on every access, defaulting to 0. The setter writes only to MMKV.
     */
    var vipPageBackRetainHasShowFrequency: Int = 0
        set(value) {
            MMKV.defaultMMKV().encode("vippagebackretainshowfrequency", value)
        }
        get() {
            field = MMKV.defaultMMKV().getInt("vippagebackretainshowfrequency", 0)
            return field
        }

    fun saveVipPageBackRetainShowTime() {
        // Records the current time as the window's opening only when the stored time is not from
        // today. Repeat calls on the same day keep the first opening, and isRetainCouponDialogShow
        // measures elapsed time from it.
        if (!vipPageBackRetainOpenLocalTime.isTimestampToday()) {
            vipPageBackRetainOpenLocalTime = System.currentTimeMillis()
        }
    }

    /**
     * 支付失败时，关闭支付弹窗，记录弹窗打开的时间
     */
    fun savePayFailedRetainShowTime() {
        // Same same-day rule as saveVipPageBackRetainShowTime: only the day's first failed-payment
        // dialog opening is stored.
        if (!payFailedRetainOpenLocalTime.isTimestampToday()) {
            payFailedRetainOpenLocalTime = System.currentTimeMillis()
        }
    }

    var payFailedRetainOpenLocalTime: Long = 0
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("payfailedretainshowtime", value)
        }
        get() {
            field = MMKV.defaultMMKV().getLong("payfailedretainshowtime", 0)
            return field
        }

    /**
     * 支付失败时，关闭支付弹窗，保存显示次数
     */
    fun addPayFailedRetainShowFrequency(frequency: Int) {
        // Same reset rule as addVipPageBackRetainShowFrequency, keyed to
        // payFailedRetainOpenLocalTime.
        val time = payFailedRetainOpenLocalTime
        if (!time.isTimestampToday()) {
            payFailedRetainHasShowFrequency = 0
            return
        }
        payFailedRetainHasShowFrequency = frequency
    }

    var payFailedRetainHasShowFrequency: Int = 0
        set(value) {
            MMKV.defaultMMKV().encode("payfailedretainshowfrequency", value)
        }
        get() {
            field = MMKV.defaultMMKV().getInt("payfailedretainshowfrequency", 0)
            return field
        }

    /**
     * 支付失败时，是否显示挽留弹窗
     */
    fun isPayFailedRetainDialogShow(): Boolean {
        // 判断是否超过时间，是否还有显示次数
        return System.currentTimeMillis() - payFailedRetainOpenLocalTime <= getPayFiledRetainConfigTime()
                && payFailedRetainHasShowFrequency < getPayFailedRetainConfigFrequency()
    }

    /**
     * Feeds isPayFailedRetainDialogShow, which is true only while elapsed time since the day's
     * opening fits this window and the shown count is below the limit. Example: retain_show_time
     * 10 gives 600,000 ms. With an opening at 12:00, a check at 12:08 passes and one at 12:11
     * fails. An unsaved opening of 0 makes elapsed time huge, so the check fails.
     */
    private fun getPayFiledRetainConfigTime(): Long {
        val payDialogRetainConfig = appConfig?.run { pay_dialog_retain_config }
        val retainShowTime = if (appConfig != null && payDialogRetainConfig != null) {
            payDialogRetainConfig.retain_show_time
        } else {
            // 默认30分钟
            30
        }
        // 转为毫秒
        return retainShowTime * 60 * 1000L
    }

    /**
     * Without a loaded config or its pay_dialog_retain_config, the limit defaults to 999 showings.
     */
    private fun getPayFailedRetainConfigFrequency(): Int {
        return appConfig?.run { pay_dialog_retain_config }?.show_frequency
            ?: 999
    }

    /**
     * vip页面返回时，是否显示挽留优惠券弹窗
     */
    fun isRetainCouponDialogShow(): Boolean {
        // 判断是否超过时间，是否还有显示次数
        return System.currentTimeMillis() - vipPageBackRetainOpenLocalTime <= getVipPageRetainShowConfigTime()
                && vipPageBackRetainHasShowFrequency < getVipPageRetainShowConfigFrequency()
    }

    /**
     * Same scheme for isRetainCouponDialogShow, reading retain_dialog_coupon_config with the same
     * 30-minute default, which is 1,800,000 ms.
     */
    private fun getVipPageRetainShowConfigTime(): Long {
        val retainDialogCouponConfig = appConfig?.run { retain_dialog_coupon_config }
        val config = if (appConfig != null && retainDialogCouponConfig != null) {
            retainDialogCouponConfig.retain_show_time
        } else {
            // 默认30分钟
            30
        }
        // 转为毫秒
        return config * 60 * 1000L
    }

    private fun getVipPageRetainShowConfigFrequency(): Int {
        return appConfig?.run { retain_dialog_coupon_config }?.show_frequency
            ?: 999
    }

    /**
     * Same lazy JSON load as lastAppConfig, under the key localSearchHistorySource. A parse
     * failure keeps it null.
     */
    var localSearchHistorySource: LocalSearchHistory? = null
        get() {
            if (field == null) {
                val json = MMKV.defaultMMKV().decodeString("localSearchHistorySource")
                var history: LocalSearchHistory? = null
                if (json != null && json.isNotBlank()) {
                    try {
                        history = fastGson.fromJson(json, LocalSearchHistory::class.java)
                    } catch (e: Exception) {
                        // 解析失败时保持为 null
                    }
                }
                field = history
            }
            return field
        }
        set(value) {
            field = value
            saveToCache("localSearchHistorySource", value)
        }

    /**
     * Cached after the first non-null read. While MMKV holds nothing, each access looks it up
     * again.
     */
    var reportedOrders: String? = null
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("reportedOrders", value)
        }
        get() {
            if (field == null) {
                field = MMKV.defaultMMKV().getString("reportedOrders", null)
            }
            return field
        }

    /**
     * A null product or page_detail yields null fields, which the overload below replaces with
     * fallbacks.
     */
    fun sendOrderEvent(product: VipProduct?, type: PayType?) {
        val productID = product?.product_id
        val name = product?.page_detail?.discount_desc
        val current_fee = product?.page_detail?.current_fee
        sendOrderEvent(productID, name, current_fee, type)
    }

    fun sendOrderEvent(
        productID: String?,
        name: String?,
        current_fee_string: String?,
        type: PayType?
    ) {

        // Null inputs are replaced with fixed fallback strings, so the report always receives four
        // non-null values. For example, a null type sends "paySource" and a null fee sends "0".
        TrackingHelper.reportOrderEvent(
            name ?: "name",
            productID ?: "id",
            type?.let { it.value } ?: "paySource",
            current_fee_string ?: "0"
        )
    }

    fun sendRegisterEvent() {
        TrackingHelper.reportRegisterEvent()
    }

    /**
     * Stored under the key lastReportActiveData as formatTime text. isReportActiveToday passes
     * this string to isToday, and a never-saved null gives false.
     */
    var lastReportActiveDate: String? = null
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("lastReportActiveData", value)
        }
        get() {
            if (field == null) {
                field = MMKV.defaultMMKV().getString("lastReportActiveData", null)
            }
            return field
        }

    fun saveReportActiveData() {
        lastReportActiveDate = formatTime(System.currentTimeMillis())
    }

    val isManagerDevice: Boolean
        get() = mangerDevices.contains(OaidHelper.getSavedOaid())

    fun isReportActiveToday(): Boolean {
        return lastReportActiveDate?.isToday() ?: false
    }

    /**
     * 应用安装时间，毫秒时间戳
     */
    var appInstallTime: Long = 0
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("appInstallTime", value)
        }
        get() {
            // A value of 0 or less counts as not loaded, so MMKV is consulted on each read until a
            // positive install time exists.
            if (field <= 0) {
                field = MMKV.defaultMMKV().getLong("appInstallTime", 0)
            }
            return field
        }

    /**
     * Assigning null persists true, and a missing key reads as true, so the option defaults to on.
     */
    var enableAutoNavDetailsPlayer: Boolean? = null
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("enableAutoNavDetailsPlayer", value ?: true)
        }
        get() {
            if (field == null) {
                field = MMKV.defaultMMKV().getBoolean("enableAutoNavDetailsPlayer", true)
            }
            return field
        }

    /**
     * Same defaults as enableAutoNavDetailsPlayer: null writes true, and a missing key reads true.
     */
    var enableAutoNavDetailsPlayerTips: Boolean? = null
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("enableAutoNavDetailsPlayerTips", value ?: true)
        }
        get() {
            if (field == null) {
                field = MMKV.defaultMMKV().getBoolean("enableAutoNavDetailsPlayerTips", true)
            }
            return field
        }

    /**
     * In-memory only. It is true while the background retry loop runs, which makes
     * loginInBackground return instead of starting a second loop.
     */
    private var enableLoginInBackground: Boolean = false

    var zaltalinAdUnlockCount: Long = 0
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("zaltalinAdUnlockCount", value)
        }
        get() {
            // As with appInstallTime, a stored 0 is reread from MMKV on every access.
            if (field <= 0) {
                field = MMKV.defaultMMKV().getLong("zaltalinAdUnlockCount", 0)
            }
            return field
        }

    /**
     * 广告归因数据
     */
    var currentAdAttributionData: AdAttributionData? = null
        get() {
            // Same lazy JSON load as lastAppConfig, under the key currentAdAttributionData. It is
            // used by getAdAttributionData as its cache.
            if (field == null) {
                val json = MMKV.defaultMMKV().decodeString("currentAdAttributionData")
                var data: AdAttributionData? = null
                if (json != null && json.isNotBlank()) {
                    try {
                        data = fastGson.fromJson(json, AdAttributionData::class.java)
                    } catch (e: Exception) {
                        // 解析失败时保持为 null
                    }
                }
                field = data
            }
            return field
        }
        set(value) {
            field = value
            saveToCache("currentAdAttributionData", value)
        }

    var lastCouponShowTime: Long = 0
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("lastCouponShowTime", value)
        }
        get() {
            // The getter rereads MMKV on every access.
            field = MMKV.defaultMMKV().getLong("lastCouponShowTime", 0)
            return field
        }

    fun checkAndSendToutiaoRegistrationEvent() {
        // The sent check runs inside OaidHelper.requestOaid's callback. Registration and
        // Activation are skipped only after saveHasSendToutiaoEvent has stored their flag.
        OaidHelper.requestOaid {
            val type = ToutiaoEventType.Registration
            if (!hasSendToutiaoEvent(type)) {
                sendToutiaoEvent(type)
            }
        }
    }

    fun checkAndSendToutiaoActivationEvent() {
        OaidHelper.requestOaid {
            val type = ToutiaoEventType.Activation
            if (!hasSendToutiaoEvent(type)) {
                sendToutiaoEvent(type)
            }
        }
    }

    fun checkAndSendToutiaoUnlockedAdEvent() {
        // No sent check here, and saveHasSendToutiaoEvent never marks UnlockedAd, so every call
        // sends the event.
        OaidHelper.requestOaid {
            sendToutiaoEvent(ToutiaoEventType.UnlockedAd)
        }
    }

    fun checkAndSendToutiaoCiLiuEvent() {
        // decodeLong returns 0 when Activation was never recorded; gap is then the full epoch
        // time, and the event is skipped. Example: activation 30 hours ago gives 108,000,000 ms,
        // inside 86,400,000..172,800,000, so CiLiu is sent; at 50 hours it is not.
        val lastTime = MMKV.defaultMMKV().decodeLong("Activation_Date")
        val gap = System.currentTimeMillis() - lastTime
        if (gap in ONE_DAY_MILLS..TWO_DAY_MILLS) {
            OaidHelper.requestOaid {
                val type = ToutiaoEventType.CiLiu
                if (!hasSendToutiaoEvent(type)) {
                    sendToutiaoEvent(type)
                }
            }
        }
    }

    fun hasSendToutiaoEvent(eventType: ToutiaoEventType): Boolean {
        // The key combines a fixed prefix with eventType.value, so each type has its own flag.
        return MMKV.defaultMMKV().getBoolean("hasSendToutiaoEvent_${eventType.value}", false)
    }

    fun sendToutiaoEvent(
        eventType: ToutiaoEventType,
        delay: Int = 0,
        callback: (() -> Unit)? = null
    ) {
        // When the subscribe lambda runs, a coroutine waits delay ms, then marks the type as sent
        // and invokes callback. The mark is therefore written only after that wait.
        vipAPI.sendToutiaoEvent(ToutiaoEventRequest(eventType)).subscribe {
            GlobalScope.launch {
                delay(delay.toLong())
                saveHasSendToutiaoEvent(eventType)
                callback?.invoke()
            }
        }
    }

    fun saveHasSendToutiaoEvent(eventType: ToutiaoEventType) {
        // UnlockedAd is excluded so it stays repeatable. Activation also stores its time, which
        // checkAndSendToutiaoCiLiuEvent reads as Activation_Date.
        if (eventType != ToutiaoEventType.UnlockedAd) {
            MMKV.defaultMMKV()
                .encode("hasSendToutiaoEvent_${eventType.value}", true)
        }
        if (eventType == ToutiaoEventType.Activation) {
            MMKV.defaultMMKV()
                .encode("Activation_Date", System.currentTimeMillis())
        }
    }

    fun getAdAttributionData(
        coreContainer: CoreContainer? = null,
        showLoadingDialog: BaseDialog<*>? = null,
        callback: ((data: AdAttributionData?) -> Unit)? = null
    ) {
        // A cached value is returned at once. Otherwise, GetAdAttributionCallback is built with
        // this instance, the container, the dialog and the callback, and is handed to
        // OaidHelper.requestOaid.
        if (currentAdAttributionData != null) {
            callback?.invoke(currentAdAttributionData)
            return
        }
        OaidHelper.requestOaid(GetAdAttributionCallback(coreContainer, this, showLoadingDialog, callback))
    }

    /**
     * 得到安装应用至今的分钟数
     */
    fun getAppInstallMinute(): Long {
        // The first call records the current time as the install time, so it returns 0. Later
        // calls truncate to whole minutes: 90,500 ms gives 1. A clock set before the install time
        // also gives 0.
        if (appInstallTime <= 0) {
            saveAppInstallTime()
        }
        val timeInMillis = appInstallTime
        val currentTimeInMillis = System.currentTimeMillis()
        if (currentTimeInMillis <= timeInMillis) {
            return 0
        }
        val readyTimeInMillis = max(0L, currentTimeInMillis - timeInMillis)
        val sec = TimeUnit.MILLISECONDS.toMinutes(readyTimeInMillis)
        return sec
    }

    /**
     * 得到安装应用至今的小时数
     */
    fun getAppInstallHours(): Long {
        // Same as getAppInstallMinute, but truncated to hours: 7,100,000 ms gives 1.
        if (appInstallTime <= 0) {
            saveAppInstallTime()
        }
        val timeInMillis = appInstallTime
        val currentTimeInMillis = System.currentTimeMillis()
        if (currentTimeInMillis <= timeInMillis) {
            return 0
        }
        var readyTimeInMillis = max(0L, currentTimeInMillis - timeInMillis)
        val sec = TimeUnit.MILLISECONDS.toHours(readyTimeInMillis)
        return sec
    }

    /**
     * 得到安装应用时间 此方法返回 天数
     */
    fun getAppInstallDay(): Long {
        if (appInstallTime <= 0) {
            saveAppInstallTime()
        }
        val startDate = Calendar.getInstance()
        startDate.timeInMillis = appInstallTime
        // The start moves back one calendar day before being cleared to midnight, so the count is
        // already 1 on the install day. Example: installed today at 15:00, start is yesterday
        // 00:00 and end is today 00:00, giving 1; tomorrow gives 2.
        startDate.add(Calendar.DAY_OF_MONTH, -1)
        startDate.set(Calendar.HOUR_OF_DAY, 0)
        startDate.set(Calendar.MINUTE, 0)
        startDate.set(Calendar.SECOND, 0)
        startDate.set(Calendar.MILLISECOND, 0)

        val endDate = Calendar.getInstance()
        endDate.set(Calendar.HOUR_OF_DAY, 0)
        endDate.set(Calendar.MINUTE, 0)
        endDate.set(Calendar.SECOND, 0)
        endDate.set(Calendar.MILLISECOND, 0)

        // Both calendars are cleared to midnight through HOUR_OF_DAY. abs makes the count
        // non-negative even if the install time lies in the future.
        val diff = abs(endDate.time.time - startDate.time.time)
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    }

    /**
     * 保存应用安装时间，如果已经记录过，则返回false
     */
    fun saveAppInstallTime(): Boolean {
        // Returns false without writing once a positive time exists, so only the first call stores
        // the install time.
        if (appInstallTime > 0) {
            return false
        }
        appInstallTime = System.currentTimeMillis()
        return true
    }

    /**
     * 记录优惠券展示时间戳
     */
    fun saveCouponShowTime() {
        // Only the first call of each day stores a time, so the value keeps that day's earliest
        // coupon showing.
        val time = lastCouponShowTime
        if (!time.isTimestampToday()) {
            lastCouponShowTime = System.currentTimeMillis()
        }
    }

    fun saveShowVipCouponDialogTime() {
        // Same first-of-the-day rule for the VIP coupon dialog time.
        val time = lastShowVipCouponDialogTime
        if (!time.isTimestampToday()) {
            lastShowVipCouponDialogTime = System.currentTimeMillis()
        }
    }

    fun getUserInfo(
        coreContainer: CoreContainer? = null,
        onUserInfo: (info: UserInfo?) -> Unit
    ) {
        // Cached user info is returned at once. Otherwise the auto-login flow runs, and onUserInfo
        // receives whatever AppConfig2 holds afterwards, which may still be null after a failure.
        if (AppConfig2.currentUserInfo != null) {
            onUserInfo(AppConfig2.currentUserInfo)
            return
        }
        autoLoginAndRefreshUserInfo(coreContainer, onCompleted = { _, _ ->
            onUserInfo(AppConfig2.currentUserInfo)
        })
    }

    fun onlyRefreshUserInfo(
        coreContainer: CoreContainer? = null,
        showLoadingDialog: BaseDialog<*>? = null,
        callback: ((doGet: Boolean, userInfoApiResult: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit)? = null
    ) {
        OaidHelper.requestOaid {
            vipAPI.userInfo(UserInfoRequest()).subscribe(
                coreContainer,
                showLoadingDialog,
            ) {
                // doGet is true only for a successful response carrying data, and only then is
                // user_info saved. A failed response reports false with a null result.
                if (it.isSuccess()) {
                    val doGet = it.data != null
                    if (doGet) {
                        AppConfig2.saveUserInfo(it.data!!.user_info)
                    }
                    callback?.invoke(doGet, it)
                } else {
                    callback?.invoke(false, null)
                }
            }
        }
    }

    /**
     * 未登录时先游客登录，已登录时刷新用户信息
     * @param coreContainer 弹出窗口的容器
     * @param showLoadingDialog 需要显示loading时指定的dialog
     * @param onCompleted 完成后回调
     */
    fun autoLoginAndRefreshUserInfo(
        coreContainer: CoreContainer? = null,
        showLoadingDialog: BaseDialog<*>? = null,
        onCompleted: ((doGet: Boolean, userInfoApiResult: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit)? = null
    ) {
        // Without a stored login, a tourist login runs, and no user-info result is forwarded
        // (null). With a login, user info is refreshed. If the login is gone after that refresh,
        // the method calls itself and takes the tourist branch.
        if (AppConfig2.currentLogin == null) {
            loginWithTourist(coreContainer, showLoadingDialog, callback = { isOk, _, _ ->
                onCompleted?.invoke(isOk, null)
            })
        } else {
            onlyRefreshUserInfo(coreContainer, showLoadingDialog, callback = { isOk, userInfoApiResult ->
                if (AppConfig2.currentLogin == null) {
                    autoLoginAndRefreshUserInfo(coreContainer, showLoadingDialog, onCompleted)
                } else {
                    onCompleted?.invoke(isOk, userInfoApiResult)
                }
            })
        }
    }

    /**
     * 渠道游客登录
     * @param coreContainer 弹出窗口的容器
     * @param showLoadingDialog 需要显示loading时指定的dialog
     * @param callback 完成后回调
     */
    fun loginWithTourist(
        coreContainer: CoreContainer? = null,
        showLoadingDialog: BaseDialog<*>? = null,
        callback: ((isOk: Boolean, loginApiResult: ApiResult<ApiResponse<LoginResponse>, LoginResponse>?, userInfoApiResult: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?) -> Unit)? = null
    ) {
        // The stored login is cleared before the request, so a failed tourist login leaves no
        // login response saved.
        AppConfig2.saveLoginResponse(null)
        OaidHelper.requestOaid {
            vipAPI.loginWithTourist(ApiRequest()).subscribe(coreContainer, showLoadingDialog) { apiResult1 ->
                if (apiResult1.isSuccess()) {
                    AppConfig2.saveLoginResponse(apiResult1.data)
                    // The refresh runs with no container or dialog. The callback's isOk reports
                    // whether that refresh returned user data, not only whether the login
                    // succeeded.
                    onlyRefreshUserInfo { doGet, userInfoApiResult ->
                        callback?.invoke(doGet, apiResult1, userInfoApiResult)
                    }
                } else {
                    callback?.invoke(false, null, null)
                    // Failure starts the background retry loop. When this runs inside that loop,
                    // loginInBackground returns early because the flag is already set, so only one
                    // loop exists.
                    loginInBackground()
                }
            }
        }
    }

    fun queryCouponGroups(
        coreContainer: CoreContainer? = null,
        couponId: String,
        showLoadingDialog: BaseDialog<*>? = null,
        callback: ((isOk: Boolean, data: ApiResult<ApiResponse<CouponDataInfo>, CouponDataInfo>) -> Unit)? = null,
    ) {
        OaidHelper.requestOaid {
            vipAPI.vipCouponGroup(VipGroupCouponRequest(couponId)).subscribe(
                coreContainer, showLoadingDialog,
            ) {
                // isOk mirrors the response's success, and the full result is passed either way.
                callback?.invoke(it.isSuccess(), it)
            }
        }
    }

    /**
     * Each pass stops when the flag is off or user info exists. Otherwise it retries a tourist
     * login (no login stored) or a user-info refresh (login stored). On failure it schedules
     * another pass 5,000 ms later on Dispatchers.IO. Example: two failures and then a success take
     * about 10 s before the flag is cleared.
     */
    private fun loopLoginInBackground() {
        if (!enableLoginInBackground) {
            return
        }
        if (AppConfig2.currentUserInfo != null) {
            enableLoginInBackground = false
            return
        }
        if (AppConfig2.currentLogin == null) {
            loginWithTourist(callback = { isOk, _, _ ->
                if (isOk) {
                    enableLoginInBackground = false
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        delay(5 * 1000)
                        loopLoginInBackground()
                    }
                }
            })
        } else if (AppConfig2.currentUserInfo == null) {
            onlyRefreshUserInfo(callback = { isOk, _ ->
                if (isOk) {
                    enableLoginInBackground = false
                } else {
                    GlobalScope.launch(Dispatchers.IO) {
                        delay(5 * 1000)
                        loopLoginInBackground()
                    }
                }
            })
        }
    }

    fun loginInBackground() {
        // Returns at once if user info exists or a loop is already running. Otherwise it sets the
        // flag, tries one tourist login, and enters the loop on failure.
        if (AppConfig2.currentUserInfo != null) {
            return
        }
        if (enableLoginInBackground) {
            return
        }
        enableLoginInBackground = true
        loginWithTourist(callback = { isOk, _, _ ->
            if (isOk) {
                enableLoginInBackground = false
            } else {
                loopLoginInBackground()
            }
        })
    }

    fun getAdAttributionKey(adAttribution: String?): String? {
        if (adAttribution == null || adAttribution.isBlank()) {
            return null
        }
        // Takes the text between the first "{" and the first "}". "ab{k1}c" gives "k1". "{}" and
        // "{ }" give null. "a}b{c}" also gives null, because the first "}" comes before the "{".
        val index1 = adAttribution.indexOf("{")
        val indexLast = adAttribution.indexOf("}")
        if (index1 < 0 || indexLast < 0 || index1 + 1 >= indexLast) {
            return null
        }
        val key = adAttribution.substring(index1 + 1, indexLast)
        if (key.isBlank()) {
            return null
        }
        return key
    }

    /**
     * @param delay 延迟上报，单位：毫秒。
     */
    fun checkAndSendContinuousOrderEvent(
        productID: String?,
        name: String?,
        currentFee: String?,
        type: PayType?,
        delay: Int = 0,
    ) {
        // The order event is sent after the querySigned subscribe lambda runs and a further delay
        // ms wait. The query's result is not read.
        vipAPI.querySigned(PayRequest()).subscribe {
            GlobalScope.launch {
                delay(delay.toLong())
                // Its caller (ContinuousOrderCallback) passes the product id, the discount text and
                // the fee, in sendOrderEvent's order.
                sendOrderEvent(productID, name, currentFee, type)
            }
        }
    }
}
