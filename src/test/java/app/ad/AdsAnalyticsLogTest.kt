/*
 * Robolectric tests that drive the app against a BackendServer from AppTestSupport. Before each
 * test, login, user info and app config are cleared and the server starts; after each test the
 * server stops. Most tests first reach MainActivity through startUpToMain. They then check the
 * analytics posts the server received, the banner on the details player before and after a VIP
 * purchase, and the daily cap on sending users to the VIP page. One test checks saving and
 * removing rows in the log database.
 */
package app.ad

import android.content.Intent
import android.app.Application
import androidx.core.view.isVisible
import androidx.test.core.app.ApplicationProvider
import app.guide.Navigator
import app.config.AppConfig2
import app.logdb.LogDbManager
import com.bytedance.sdk.dp.core.business.view.VerticalViewPager
import com.nortara.core.data.request.PayRequest
import com.tencent.mmkv.MMKV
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
import org.robolectric.android.controller.ActivityController
import renvoro.cn.xiafan.AppTestSupport
import renvoro.cn.xiafan.AppTestSupport.nextStarted
import renvoro.cn.xiafan.AppTestSupport.awaitTrue
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.main.MainActivity
import renvoro.cn.xiafan.startpage.StartPageActivity
import renvoro.cn.xiafan.vip.VipActivity
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom
import renvoro.cn.xiafan.zaltalin.ZaltalinDetailsActivity
import stubs.server.BackendServer

/** Ads through the stand-in, analytics to the collector, the log database. */
@RunWith(RobolectricTestRunner::class)
class AdsAnalyticsLogTest {
    private var server: BackendServer? = null
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        // Cleared so each test logs in afresh and loads config from the server, not from an
        // earlier test.
        AppConfig2.saveLoginResponse(null)
        AppConfig2.saveUserInfo(null)
        DataSource.instance.appConfig = null
        server = AppTestSupport.startServer()
    }

    @After
    fun stop() = AppTestSupport.stopServer(server)

    private fun startUpToMain(): MainActivity {
        // Set before the activity is built, so the start page sees the terms as already agreed.
        AppConfig2.isAgreedUserTerms = true
        val start = Robolectric.buildActivity(StartPageActivity::class.java, AppTestSupport.launcherIntent()).setup()
        var next: Intent? = null
        // Polls for up to 30 s until the start page launches MainActivity. The captured intent is
        // then used to build that activity.
        awaitTrue("main opens", 30_000) { next = nextStarted(MainActivity::class.java); next != null }
        start.pause().stop().destroy() // finished: the system destroys it (frees the splash loader)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Waits for the user info fetch, whose VIP flag later tests read.
        awaitTrue("user info") { AppConfig2.currentUserInfo != null }
        return main
    }

    @Test
    fun collectorReceivesStartUpEventWithStageAndSeconds() {
        startUpToMain()
        // Waits up to 60 s for any post whose body contains the event name.
        awaitTrue("start-up event posted", 60_000) {
            server!!.analyticsPosts().any { String(it.body, Charsets.UTF_8).contains("xiafan_startup_main") }
        }
        // One post body may hold several lines, so the bodies are split and only this event's
        // lines are kept.
        val lines = server!!.analyticsPosts().flatMap { String(it.body, Charsets.UTF_8).lines() }
            .filter { it.startsWith("xiafan_startup_main") }
        // Stage 1 (load) without seconds, then stage 2 (success) with the whole seconds since start.
        assertTrue(lines.joinToString("\n"), lines.any { it.contains("page=1&loadtime=0&") })
        // \d+ accepts any whole number of seconds, since the real start-up time varies between
        // runs.
        assertTrue(lines.joinToString("\n"), lines.any { Regex("page=2&loadtime=\\d+&").containsMatchIn(it) })
    }

    /** Opens catalogue drama 7000000101 the way a drama card does, and waits for episode 1. */
    private fun openDetails(from: MainActivity): ActivityController<ZaltalinDetailsActivity> {
        // Drops earlier launches so nextStarted returns the details intent and not a leftover one.
        shadowOf(app).clearNextStartedActivities()
        Navigator.openZaltalinDetails(from, DetailsZaltalinFrom.Default, Zaltalin(7000000101L, "逆风翻盘的外卖小哥", 1, 27))
        val controller = Robolectric.buildActivity(ZaltalinDetailsActivity::class.java, nextStarted(ZaltalinDetailsActivity::class.java)!!).setup()
        // Polls until the player controls report episode index 1.
        awaitTrue("episode 1 playing") { controller.get().binding.playerControls.currentZaltalin?.index == 1 }
        // Runs 500 ms more of posted work so the views finish updating after playback starts.
        AppTestSupport.idle(500)
        return controller
    }

    @Test
    fun bannerShowsStandInAdForNonVip_noneForVip() {
        val main = startUpToMain()
        assertFalse(AppConfig2.currentUserInfo!!.isVip)
        // For a non-VIP user, frameOne holds a visible text AD.
        assertTrue(AppTestSupport.visibleTexts(openDetails(main).get().binding.frameOne).contains("AD"))

        // The server makes the user VIP: an order paid through the provider's notification.
        var orderCreated = false
        // The callback gets the API result; isSuccess marks the order as created on the server.
        DataSource.instance.vipAPI.aliPay(PayRequest(product_id = "vip_month")).subscribe { orderCreated = it.isSuccess() }
        awaitTrue("order created") { orderCreated }
        // Pays the newest order on the server side; markPaid must return true.
        assertTrue(server!!.markPaid(server!!.orders().last().orderId))
        // Fetches user info again so the local VIP flag follows the server. The callback result is
        // ignored.
        DataSource.instance.onlyRefreshUserInfo { _, _ -> }
        awaitTrue("user info says VIP") { AppConfig2.currentUserInfo?.isVip == true }

        // A fresh details screen for the now-VIP user shows no AD text.
        assertFalse(AppTestSupport.visibleTexts(openDetails(main).get().binding.frameOne).contains("AD"))
    }

    /**
     * reward_ad_priority_vip_max: at a blocked episode a non-VIP user is sent to the VIP page
     * before the reward ad, that many times a day; past it only the unlock panel (watch ad or VIP)
     * is offered (AdController.showZaltalinReward).
     */
    @Test
    fun vipPageBeforeRewardAdStopsAtDailyCap() {
        // Resets the stored daily counter so the cap is counted from zero.
        MMKV.defaultMMKV().encode("priorityNavVipWhenRewardAdCount", 0)
        val details = openDetails(startUpToMain())
        // The cap is read from the config the server sent at start-up.
        val cap = DataSource.instance.appConfig!!.reward_ad_priority_vip_max
        // Episodes 1 and 2 are free (def_unlock_count 2); each later one is blocked.
        for (episode in 3..3 + cap) {
            // The pager is 0-based while the episode index is 1-based, so episode 3 is page 2.
            details.get().findViewById<VerticalViewPager>(R.id.ttdp_drama_pager)!!.setCurrentItem(episode - 1)
            awaitTrue("unlock panel at episode $episode") {
                // The visible bgRounded view is taken as the unlock panel being shown.
                details.get().binding.playerControls.currentZaltalin?.index == episode && details.get().binding.playerControls.binding.bgRounded.isVisible
            }
            AppTestSupport.idle(300)
            // nextStarted also consumes the launch, so each iteration checks only its own episode.
            assertEquals("VIP page first at episode $episode", episode < 3 + cap, nextStarted(VipActivity::class.java) != null)
            details.pause().resume() // back from the VIP page without buying
        }
    }

    @Test
    fun logDatabaseSavesTwoEntriesAndRemovesOne() {
        // Nulls the singleton so getInstance builds a new manager for this test.
        LogDbManager.instance = null
        val db = LogDbManager.getInstance()
        db.saveLog(LogEntry("part-1", "first"))
        db.saveLog(LogEntry("part-2", "second"))
        assertEquals(2, count(db))
        // Removing an existing key returns true and leaves one row.
        assertTrue(db.removeLog("part-1"))
        assertEquals(1, count(db))
        // A second removal of the same key finds nothing and returns false.
        assertFalse(db.removeLog("part-1"))
    }

    private fun count(db: LogDbManager): Int =
        db.database.rawQuery("SELECT COUNT(*) FROM npth_log", null).use { it.moveToFirst(); it.getInt(0) }
}
