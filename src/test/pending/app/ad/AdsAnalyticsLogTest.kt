package app.ad

import android.content.Intent
import android.os.Parcelable
import android.view.ViewGroup
import app.config.AppConfig2
import app.logdb.LogDbManager
import com.nortara.core.data.request.ApiRequest
import com.nortara.core.data.request.PayRequest
import com.nortara.core.data.request.UserInfoRequest
import f2.LogEntry
import net.ellazo.subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renvoro.cn.xiafan.AppTestSupport
import renvoro.cn.xiafan.AppTestSupport.awaitTrue
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.main.MainActivity
import renvoro.cn.xiafan.startpage.StartPageActivity
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom
import renvoro.cn.xiafan.zaltalin.ZaltalinDetailsActivity
import stubs.server.BackendServer

/** Issue 16: ads through the stand-in, analytics to the collector, the log database. */
@RunWith(RobolectricTestRunner::class)
class AdsAnalyticsLogTest {
    private var server: BackendServer? = null

    @Before
    fun start() {
        AppConfig2.saveLoginResponse(null)
        AppConfig2.saveUserInfo(null)
        DataSource.instance.appConfig = null
        server = AppTestSupport.startServer()
    }

    @After
    fun stop() = AppTestSupport.stopServer(server)

    private fun startUpToMain() {
        AppConfig2.isAgreedUserTerms = true
        val start = Robolectric.buildActivity(StartPageActivity::class.java, AppTestSupport.launcherIntent()).setup().get()
        awaitTrue("main opens", 30_000) {
            shadowOf(start).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        }
    }

    @Test
    fun collectorReceivesStartUpEventWithStageAndSeconds() {
        startUpToMain()
        awaitTrue("start-up event posted", 60_000) {
            server!!.analyticsPosts().any { String(it.body, Charsets.UTF_8).contains("xiafan_startup_main") }
        }
        val lines = server!!.analyticsPosts().flatMap { String(it.body, Charsets.UTF_8).lines() }
            .filter { it.startsWith("xiafan_startup_main") }
        assertTrue(lines.joinToString("\n"), lines.any { it.contains("loadtime=") && it.contains("page=") })
    }

    private fun detailsBanner(): ViewGroup {
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), ZaltalinDetailsActivity::class.java)
            .putExtra("KEY_TARGET", Zaltalin(id = 1001, title = "drama", index = 1, total = 20))
            .putExtra("KEY_FROM", DetailsZaltalinFrom.Default as Parcelable)
        val details = Robolectric.buildActivity(ZaltalinDetailsActivity::class.java, intent).setup().get()
        return details.binding.frameOne
    }

    @Test
    fun bannerShowsStandInAdForNonVip_noneForVip() {
        startUpToMain()
        awaitTrue("tourist user") { AppConfig2.currentUserInfo != null }
        assertFalse(AppConfig2.currentUserInfo!!.isVip)
        val banner = detailsBanner()
        awaitTrue("banner shows the stand-in's ad view", 20_000) { AppTestSupport.visibleTexts(banner).contains("AD") }

        // The server makes the user VIP: an order paid through the provider's notification.
        var orderCreated = false
        DataSource.instance.vipAPI.aliPay(PayRequest(product_id = "vip_month")).subscribe { orderCreated = it.isSuccess() }
        awaitTrue("order created") { orderCreated }
        assertTrue(server!!.markPaid(server!!.orders().last().orderId))
        var refreshed = false
        DataSource.instance.onlyRefreshUserInfo { _, _ -> refreshed = true }
        awaitTrue("user info refreshed") { refreshed && AppConfig2.currentUserInfo?.isVip == true }

        val vipBanner = detailsBanner()
        AppTestSupport.idle(3_000)
        assertFalse(AppTestSupport.visibleTexts(vipBanner).contains("AD"))
    }

    /**
     * reward_ad_priority_vip_max is the daily count of unlocks that send a non-VIP user to the
     * VIP page before a reward ad; past it the reward ad path is taken (AdController.kt).
     */
    @Test
    fun vipPageBeforeRewardAdStopsAtDailyCap() {
        startUpToMain()
        val host = Robolectric.buildActivity(ZaltalinDetailsActivity::class.java).get()
        val controller = AdController(host as ui.container.CoreContainer, AdConfig())
        val cap = DataSource.instance.appConfig!!.reward_ad_priority_vip_max
        repeat(cap - 1) { controller.recordRewardAdShown() }
        assertTrue(controller.canShowPriorityVip())
        controller.recordRewardAdShown()
        assertFalse(controller.canShowPriorityVip())
    }

    @Test
    fun logDatabaseSavesTwoEntriesAndRemovesOne() {
        LogDbManager.instance = null
        val db = LogDbManager.getInstance()
        db.saveLog(LogEntry("part-1", "first"))
        db.saveLog(LogEntry("part-2", "second"))
        assertEquals(2, count(db))
        assertTrue(db.removeLog("part-1"))
        assertEquals(1, count(db))
        assertFalse(db.removeLog("part-1"))
    }

    private fun count(db: LogDbManager): Int =
        db.database.rawQuery("SELECT COUNT(*) FROM npth_log", null).use { it.moveToFirst(); it.getInt(0) }
}
