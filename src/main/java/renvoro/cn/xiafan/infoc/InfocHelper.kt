/*
 * Sends analytics events through the cmcm support client. Each report method builds a string map,
 * reportEvent turns it into text with KMapToString, and report passes it to the client under a
 * table name. InitThread, started by startInitAsync, runs initSupport, moves initState from None
 * through Initializing to Completed, and then fires the single pending callback set by
 * setOnInitCompleted. Reports made before supportClient exists are dropped without error.
 * SupportContext builds the shared device string publicData and caches it, but only once the user
 * terms are agreed.
 */
package renvoro.cn.xiafan.infoc

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ad.AdPlacement
import app.common.OaidHelper
import app.config.AppConfig2
import app.vip.ui.ContentType
import com.cmcm.support.ISupportContext
import com.cmcm.support.KSupportClientWrap
import com.cmcm.support.KSupportEnv
import com.cmcm.support.KSupportPublicBean
import com.cmcm.support.base.KMapToString
import db.AdAction
import db.AdFunc
import db.BoolText
import db.ClickTarget
import db.ClickType
import db.EventAction
import db.InfocEvent
import db.InitState
import db.LoadState
import db.PageSource
import db.PageTabType
import db.SearchType
import db.SkitAction
import db.TabType
import db.UnlockEvent
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin

object InfocHelper {

    /**
     * Invokes the pending callback only after marking Completed and then clears it, so a callback
     * registered later runs directly in setOnInitCompleted instead.
     */
    class InitThread(private val context: Context) : Thread() {
        override fun run() {
            initState = InitState.Initializing
            initSupport(context)
            initState = InitState.Completed
            onInitCompleted?.invoke()
            onInitCompleted = null
        }
    }

    /**
     * Gives the client the application context, the public data string and fixed flags; getEnv
     * creates a new SupportEnvironment on each call.
     */
    class SupportContext(private val context: Context) : ISupportContext {
        override fun getApplicationContext(): Context = context.applicationContext

        override fun getPublicData(): String? {
            // publicData is built once and cached; while the terms are not agreed it stays null,
            // so every later call checks again and builds it once AppConfig2.isAgreedUserTerms
            // becomes true.
            if (InfocHelper.publicData == null) {
                InfocHelper.publicData = if (AppConfig2.isAgreedUserTerms) {
                    buildPublicData()
                } else {
                    null
                }
            }
            return InfocHelper.publicData
        }

        override fun isDebugMode(): Boolean = false

        override fun isAgreeUserTerms(): Boolean = AppConfig2.isAgreedUserTerms

        override fun getEnv(): KSupportEnv.Environment = SupportEnvironment()

        override fun getPublicBean(): KSupportPublicBean? = null
    }

    /**
     * Fixed values for the client: both upload intervals are 1000 * 60 * 5 = 300000 ms, and the
     * control and format names serve as both asset names and destination paths.
     */
    class SupportEnvironment : KSupportEnv.Environment {
        override fun getDeleteCacheNum(): Int = 500

        override fun getMaxCacheCount(): Int = 2000

        override fun getIntervalWifiNet(): Int = 1000 * 60 * 5

        override fun getIntervalMobileNet(): Int = 1000 * 60 * 5

        override fun getNativeLibPathName(): String = "/lib/libcmcm_support.so"

        override fun getCacheDirectoryName(): String = "ksupport"

        override fun getPreferenceConfigName(): String = "cmcm_support"

        override fun getCtrlDstFilePath(): String = AppConfig2.infocControl

        override fun getFmtDstFilePath(): String = AppConfig2.infocFormat

        override fun getCtrlAssetFileName(): String = AppConfig2.infocControl

        override fun getFmtAssetFileName(): String = AppConfig2.infocFormat

        override fun getClientVersion(): String = "1"

        override fun getClientPrefix(): String = "market_"
    }

    /**
     * Joins device fields into one query-style string in the fixed key order shown, e.g.
     * devid=<deviceId>&oaid=<saved oaid>&cn=..., appending each value as-is.
     */
    private fun buildPublicData(): String =
        "devid=" + AppConfig2.deviceId +
                "&oaid=" + OaidHelper.getSavedOaid() +
                "&cn=" + AppConfig2.cn +
                "&cn2=" + AppConfig2.cn2 +
                "&prodid=" + AppConfig2.appId +
                "&ver=" + AppConfig2.versionCode +
                "&brand=" + AppConfig2.brand +
                "&model=" + AppConfig2.model +
                "&rom=" + AppConfig2.sdkInt +
                "&memory=" + AppConfig2.totalMemory +
                "&cpu=" + AppConfig2.cpuCount +
                "&utm=" + AppConfig2.utm

    /**
     * Creates the client only on the first call, but calls init on every call with a new
     * SupportContext wrapping the given context.
     */
    fun initSupport(context: Context) {
        if (supportClient == null) {
            supportClient = KSupportClientWrap()
        }
        supportClient?.init(SupportContext(context))
    }

    /**
     * Also does nothing while supportClient is null; the client takes content first and type
     * second.
     */
    fun report(type: String?, content: String?) {
        // Blank table names or payloads are not sent
        if (type.isNullOrBlank() || content.isNullOrBlank()) {
            return
        }
        supportClient?.report(content, type)
    }

    /**
     * Returns "2" for a VIP user and "1" otherwise, including when no user is signed in.
     */
    fun getUidType(): String = if (AppConfig2.currentUserInfo?.isVip == true) "2" else "1"

    fun reportEvent(type: String, map: Map<String, String>) {
        report(type, KMapToString.mapToStr(map))
    }

    /**
     * If init already finished, the callback runs at once on the caller's thread; otherwise it
     * replaces any earlier pending callback and later runs on InitThread. The observer clears it
     * when the activity is destroyed.
     */
    fun setOnInitCompleted(activity: AppCompatActivity, onInitCompleted: () -> Unit) {
        if (initState == InitState.Completed) {
            onInitCompleted()
            InfocHelper.onInitCompleted = null
            return
        }
        InfocHelper.onInitCompleted = onInitCompleted
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                activity.lifecycle.removeObserver(this)
                InfocHelper.onInitCompleted = null
            }
        })
    }

    fun startInitAsync(context: Context) {
        InitThread(context).start()
    }

    /**
     * isnew is "1" when there is no current user and "0" otherwise; loadtime is "0" when the
     * caller passes no time.
     */
    @JvmStatic
    fun reportStartup(loadState: LoadState, loadTime: Long = 0) {
        reportEvent(
            "xiafan_startup_main",
            mapOf(
                "page" to loadState.code,
                "loadtime" to loadTime.toString(),
                "uidtype" to getUidType(),
                "isnew" to if (AppConfig2.currentUserInfo == null) "1" else "0",
                "installdays" to DataSource.instance.getAppInstallDay().toString()
            )
        )
    }

    fun reportPlayletTab(
        type: PageTabType,
        action: EventAction,
        click: TabType = TabType.Node,
        zaltalin: Zaltalin? = null
    ) {
        // A missing zaltalin is sent as playlet "0", so the field is never empty.
        reportEvent(
            "xiafan_playlet_tab",
            mapOf(
                "page_type" to type.code,
                "act" to action.code,
                "click" to click.code,
                "playlet" to (zaltalin?.title ?: "0")
            )
        )
    }

    fun reportPlayletPlay(
        action: InfocEvent,
        zaltalin: Zaltalin,
        pageType: PageSource,
        click: ClickType = ClickType.None,
        playTime: Int = 0
    ) {
        // isvip is passed to BoolText.toText as null when no user is signed in.
        reportEvent(
            "xiafan_playlet_play",
            mapOf(
                "act" to action.code,
                "playlet" to zaltalin.title,
                "playlet_episodes" to zaltalin.index.toString(),
                "all_episodes" to zaltalin.total.toString(),
                "page_type" to pageType.code,
                "click" to click.code,
                "isvip" to BoolText.toText(AppConfig2.currentUserInfo?.isVip),
                "play_time" to playTime.toString()
            )
        )
    }

    fun reportPlayletSearch(
        type: SearchType,
        skitAction: SkitAction,
        playlet: String,
        search_word: String
    ) {
        // act takes the SearchType code and click takes the SkitAction code.
        reportEvent(
            "xiafan_playlet_search",
            mapOf(
                "act" to type.code,
                "click" to skitAction.code,
                "playlet" to playlet,
                "search_word" to search_word
            )
        )
    }

    /**
     * 新人来源上报
     */
    fun reportNewUserFrom(zaltalin: Zaltalin) {
        // Sends the drama's numeric id as text together with its title.
        reportEvent(
            "xiafan_new_user_from",
            mapOf(
                "ddj_id" to zaltalin.id.toString(),
                "ddj_name" to zaltalin.title
            )
        )
    }

    fun reportFeatureGuide(
        type: UnlockEvent,
        action: EventAction,
        click: ClickTarget = ClickTarget.None,
        zaltalin: Zaltalin? = null
    ) {
        // A missing zaltalin yields "0" for both playlet and playlet_episodes.
        reportEvent(
            "xiafan_feature_guide",
            mapOf(
                "guide_type" to type.code,
                "act" to action.code,
                "click" to click.code,
                "installdays" to DataSource.instance.getAppInstallDay().toString(),
                "isvip" to BoolText.toText(AppConfig2.currentUserInfo?.isVip),
                "playlet" to (zaltalin?.title ?: "0"),
                "playlet_episodes" to (zaltalin?.index?.toString() ?: "0")
            )
        )
    }

    fun reportFeedback(click: Boolean = false, feedback: String = "", contact: String = "") {
        // With the defaults, this reports click as false and sends empty feedback and contact.
        reportEvent(
            "xiafan_feedback",
            mapOf(
                "click" to BoolText.toText(click),
                "feedback" to feedback,
                "contact" to contact,
                "isvip" to BoolText.toText(AppConfig2.currentUserInfo?.isVip)
            )
        )
    }

    /**
     * setOnInitCompleted checks this to decide whether to run the callback now or store it.
     */
    private var initState = InitState.None

    /**
     * Holds at most one pending callback; InitThread clears it after invoking it, and the activity
     * observer clears it on destroy.
     */
    private var onInitCompleted: (() -> Unit)? = null

    /**
     * Null until initSupport runs; report uses a safe call on it.
     */
    private var supportClient: KSupportClientWrap? = null

    /**
     * Cache for SupportContext.getPublicData; stays null until the terms are agreed.
     */
    private var publicData: String? = null

    /**
     * tableType is sent under the key tab_type.
     */
    fun reportLiveButton(act: String, tableType: String, buttonType: String, buttonName: String = "") {
        reportEvent(
            "xiafan_zhibo",
            mapOf(
                "act" to act,
                "tab_type" to tableType,
                "button_type" to buttonType,
                "button_name" to buttonName
            )
        )
    }

    fun reportVipPageShow(
        act: String,
        click: String,
        pageType: String,
        vipSpid: ContentType,
        playlet: String = ""
    ) {
        // user_login is "0" only when login_frm is 6 and "1" otherwise, including when there is no
        // user. login_type is empty when there is no user and otherwise holds the login_frm
        // number, e.g. 6 gives user_login "0" and login_type "6".
        reportEvent(
            "xiafan_vip_pageshow",
            mapOf(
                "user_login" to if (AppConfig2.currentUserInfo?.login_frm == 6) "0" else "1",
                "login_type" to if (AppConfig2.currentUserInfo == null) "" else AppConfig2.currentUserInfo!!.login_frm.toString(),
                "user_vip" to if (AppConfig2.currentUserInfo?.isVip == true) "1" else "0",
                "spid" to vipSpid.code,
                "act" to act,
                "page_type" to pageType,
                "click" to click,
                "installdays" to DataSource.instance.getAppInstallDay().toString(),
                "playlet" to playlet,
            )
        )
    }

    @JvmStatic
    fun reportAdShow(
        action: AdAction,
        func: AdFunc,
        adType: AdPlacement<*>,
        adId: String?,
        zaltalin: Zaltalin? = null,
        errCode: String? = null
    ) {
        // Without an ad id, nothing is reported.
        if (adId == null) {
            return
        }
        // installhours is one more than getAppInstallHours, e.g. 0 hours is sent as "1"; a null
        // errCode is sent as an empty string.
        reportEvent(
            "xiafan_ad_show",
            mapOf(
                "ad_type" to adType.type,
                "func" to func.code,
                "ad_id" to adId,
                "act" to action.code,
                "installdays" to DataSource.instance.getAppInstallDay().toString(),
                "installhours" to (DataSource.instance.getAppInstallHours() + 1).toString(),
                "playlet" to (zaltalin?.title ?: "0"),
                "playlet_episodes" to (zaltalin?.index?.toString() ?: "0"),
                "errcode" to (errCode ?: ""),
            )
        )
    }
}
