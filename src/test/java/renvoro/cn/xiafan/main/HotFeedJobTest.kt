/*
 * Runs the Hot tab's Recommend feed and Follow list under Robolectric from the start page, against
 * a local backend seeded from a fresh copy of hotdata. It checks playback, the play record saved
 * on pause, the timed opening of details, follow paging, attribution by OAID and the draw ad
 * interval. openMain is the entry point for every test: it clears login and user info, builds
 * StartPageActivity, then builds the MainActivity that the start page starts and waits for user
 * info. fragment() then searches that activity's fragment tree for a resumed instance. Expected
 * ids come from the catalogue file, and server-side results are read back from the server's user
 * and drama state.
 */
package renvoro.cn.xiafan.main

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.common.OaidHelper
import app.config.AppConfig2
import app.home.recommend.MainHomeFollowFragment
import app.home.recommend.MainHomeFragment
import app.home.recommend.MainHomeRecommendFragment
import app.model.MainZaltalinAdapter
import com.bun.miitmdid.core.MdidSdkHelper
import com.bytedance.sdk.dp.core.business.view.VerticalViewPager
import com.bytedance.sdk.dp.core.vod.DPPlayerView
import com.nortara.core.data.request.ToutiaoEventType
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.settings.SettingsActivity
import renvoro.cn.xiafan.startpage.StartPageActivity
import renvoro.cn.xiafan.zaltalin.ZaltalinDetailsActivity
import stubs.server.BackendServer
import stubs.server.Store
import ui.me.MainMeFragment
import java.io.File

/**
 * The Hot tab's Recommend feed and Follow tab, from the start page, with the
 * drama SDK stand-in's catalogue (stubs/src/main/resources/dpsdk/catalogue.json) and the
 * replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class HotFeedJobTest {

    private lateinit var dataDir: File
    private lateinit var server: BackendServer
    /**
     * Set by openMain; fragment() and the pause in the first test use it, so openMain must run
     * before either.
     */
    private lateinit var mainController: ActivityController<MainActivity>
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Drama ids in catalogue order, read once per test instance on first use; the tests index into
     * it for expected ids.
     */
    private val catalogue by lazy {
        JsonParser.parseString(File("stubs/src/main/resources/dpsdk/catalogue.json").readText())
            .asJsonObject.getAsJsonArray("dramas").map { it.asJsonObject.get("id").asLong }
    }

    @Before
    fun startServer() {
        dataDir = AppTestSupport.copyOfServerData("hotdata")
        server = AppTestSupport.startServer(dataDir)
        // Static state of earlier tests in this sandbox: the per-process config and the setting.
        DataSource.instance.appConfig = null
        DataSource.instance.enableAutoNavDetailsPlayer = null
    }

    @After
    fun stopServer() {
        AppTestSupport.stopServer(server)
        dataDir.deleteRecursively()
    }

    @Test
    fun recommendFeedPlaysCatalogueDramasAndSavesAPlay() {
        val feed = openHot<MainHomeRecommendFragment>()
        val controls = feed.binding.playerControls
        // Both the drama and its interaction must be set before the playing drama is read.
        AppTestSupport.awaitTrue("a drama playing") { controls.currentZaltalin != null && controls.currentInteraction != null }
        val playing = controls.currentZaltalin!!
        // The feed starts with the catalogue's first drama.
        assertEquals(catalogue.first(), playing.id)
        assertTrue(AppTestSupport.visibleTexts(feed.view).any { it.contains(playing.title) })

        // A like marks the feed's play as worth keeping; leaving the app saves it.
        controls.binding.collectButton.performClick()
        AppTestSupport.awaitTrue("liked") { drama(playing.id)?.liked == true }
        // About 3 seconds of playback, so the saved duration can reach the 2000 ms asserted below.
        AppTestSupport.idle(3000)
        // Pausing the activity is what triggers saving the play record checked next.
        mainController.pause()
        AppTestSupport.awaitTrue("play record on the server") { drama(playing.id)?.playTime ?: 0 > 0 }
        // The first episode is recorded as index 1.
        assertEquals(1, drama(playing.id)!!.playIndex)
        assertTrue(drama(playing.id)!!.playDuration >= 2000)
    }

    @Test
    fun feedOpensDetailsAfterTheConfiguredTime() {
        // Written into the config before the app starts and loads it.
        setAutoFullScreenTime(5)
        val controls = openHot<MainHomeRecommendFragment>().binding.playerControls
        AppTestSupport.awaitTrue("a drama playing") { controls.currentZaltalin != null }
        val playing = controls.currentZaltalin!!.id
        var details: Intent? = null
        // Only polls and takes no action, so the details screen must be opened by the feed itself.
        AppTestSupport.awaitTrue("details opened") { details = nextStarted(ZaltalinDetailsActivity::class.java); details != null }
        // The details intent must carry the same drama that was playing, under KEY_TARGET.
        assertEquals(playing, details!!.getParcelableExtra<Zaltalin>("KEY_TARGET")!!.id)
        // The duration passed along must exceed the configured 5 seconds, that is 5000 ms.
        assertTrue(details!!.getLongExtra("KEY_DURATION", 0) > 5000)
        assertTrue(details!!.getBooleanExtra("KEY_TYPE", false))
    }

    @Test
    fun feedDoesNotOpenDetailsWhenSettingsTurnedItOff() {
        // The same 5-second threshold, so the 7000 ms wait below runs past it.
        setAutoFullScreenTime(5)
        openMain()
        // Me -> Settings -> auto-open off -> back to Hot.
        mainController.get().binding.tabLayout.getTabAt(MainActivity.Tab.Me.ordinal)!!.select()
        AppTestSupport.idle(100)
        fragment<MainMeFragment>().binding.workCountText.performClick()
        // The settings screen is built from the intent that the click started, so that its toggle
        // can be used directly.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, nextStarted(SettingsActivity::class.java)!!).setup().get()
        settings.binding.tvAutoNavDetailsPlayer.performClick()
        // The toggle is read back from DataSource, where the feed reads it.
        assertEquals(false, DataSource.instance.enableAutoNavDetailsPlayer)
        // Finishing the settings screen leads back to main before Hot is selected again.
        settings.finish()
        mainController.get().binding.tabLayout.getTabAt(MainActivity.Tab.Hot.ordinal)!!.select()

        val feed = fragment<MainHomeRecommendFragment>()
        // 7000 ms is 2 seconds past the 5-second threshold, so details would already have opened
        // if the setting were still on.
        AppTestSupport.awaitTrue("played past the configured time") { playedMs(feed.view!!) > 7000 }
        assertNull(nextStarted(ZaltalinDetailsActivity::class.java))
    }

    @Test
    fun followTabShowsTheTwoFollowedDramas() {
        openMain()
        // Followed in the order catalogue[4] then catalogue[2]; the rising favoriteTime makes
        // catalogue[2] the later one.
        follow(catalogue[4], catalogue[2])
        val follow = openFollowTab()
        AppTestSupport.awaitTrue("followed dramas listed") { followed(follow).size == 2 }
        // Latest favourite first, so catalogue[2] leads the list.
        assertEquals(listOf(catalogue[2], catalogue[4]), followed(follow))
        // The title shows the count, 2.
        assertTrue(follow.binding.tvTitle.text.contains("2"))
        // The latest one plays inline.
        AppTestSupport.awaitTrue("top drama playing") { follow.binding.playerControls.currentZaltalin?.id == catalogue[2] }
        // No guide over the list.
        assertFalse(follow.binding.viewBottom.isShown || follow.binding.rvRecommend.isShown || follow.binding.tvHint.isShown)
        // Tapping the other cover plays that drama.
        AppTestSupport.tap(AppTestSupport.drawnRow(follow.binding.rvFollow, 1), "second followed cover")
        AppTestSupport.awaitTrue("tapped drama playing") { follow.binding.playerControls.currentZaltalin?.id == catalogue[4] }
    }

    @Test
    fun followTabWithNothingFollowedShowsRecommendedGuide() {
        openMain()
        val follow = openFollowTab()
        // The guide appears only when nothing is followed; it must be both visible and filled.
        AppTestSupport.awaitTrue("guide shown") { follow.binding.rvRecommend.isVisible && guide(follow).isNotEmpty() }
        assertTrue(follow.binding.tvHint.isVisible)
        AppTestSupport.assertOnScreen(follow.binding.tvHint, "guide title")
        // Guide entries are drawn from the catalogue.
        assertTrue(catalogue.containsAll(guide(follow)))
        assertTrue(followed(follow).isEmpty())
        // A recommended drama of the guide opens its details.
        AppTestSupport.tap(AppTestSupport.drawnRow(follow.binding.rvRecommend, 0).requireViewById<View>(R.id.v_click), "guide drama")
        assertEquals(guide(follow)[0], nextStarted(ZaltalinDetailsActivity::class.java)!!.getParcelableExtra<Zaltalin>("KEY_TARGET")!!.id)
    }

    @Test
    fun followTabLoadsMoreOnTheNextPage() {
        openMain()
        // 22 favourites with rising favoriteTime: a first page of 20, then a second page of 2.
        follow(*catalogue.take(22).toLongArray())
        val follow = openFollowTab()
        AppTestSupport.awaitTrue("first page") { followed(follow).size == 20 }
        // Scrolled to the end of the list, as a user's swipe does.
        follow.binding.rvFollow.scrollToPosition(follow.binding.rvFollow.adapter!!.itemCount - 1)
        AppTestSupport.awaitTrue("next page appended") { followed(follow).size == 22 }
        // Newest first, so the expected order is the first 22 catalogue ids reversed.
        assertEquals(catalogue.take(22).reversed(), followed(follow))
    }

    @Test
    fun oaidAttributedDramaLeadsTheFeedAndTheActivationCarriesTheOaid() {
        val oaid = "00000000-0000-0000-0000-00000000b021"
        val attributed = catalogue[5]
        // Maps this OAID to an attribution whose cid_name carries did=<attributed id>, so the feed
        // is expected to lead with catalogue[5].
        File(dataDir, "oaid_events.json").writeText("""{"$oaid": {"promotion_name": "plan", "cid_name": "idea{did=$attributed}"}}""")
        // A first install on a device whose MSA service answers this OAID.
        OaidHelper.oaid = null
        DataSource.instance.currentAdAttributionData = null
        DataSource.instance.hasPlayedAdZaltalin = false
        // Makes MdidSdkHelper answer with this OAID.
        MdidSdkHelper.setTestOaid(oaid)
        try {
            val controls = openHot<MainHomeRecommendFragment>().binding.playerControls
            AppTestSupport.awaitTrue("a drama playing") { controls.currentZaltalin != null }
            assertEquals(attributed, controls.currentZaltalin!!.id)
            // Waits for the activation event; the next line checks that it carries the same OAID.
            AppTestSupport.awaitTrue("activation sent") { server.toutiaoEvents().any { it.eventType == ToutiaoEventType.Activation.value } }
            assertEquals(oaid, server.toutiaoEvents().first { it.eventType == ToutiaoEventType.Activation.value }.oaid)
        } finally {
            // Restored in finally so a failed assertion cannot leave this OAID or this attribution
            // behind for later tests.
            MdidSdkHelper.setTestOaid(null)
            OaidHelper.oaid = null
            DataSource.instance.currentAdAttributionData = null
        }
    }

    @Test
    fun drawAdShowsAtTheConfiguredIntervalAndNoneForVip() {
        // The interval is read from the same config the server serves, so the test follows
        // whatever value that file holds.
        val interval = JsonParser.parseString(File(dataDir, "app_config.json").readText()).asJsonObject
            .getAsJsonObject("global_ad_config").getAsJsonObject("recommend_draw_ad")["intervals"].asInt
        val feed = openHot<MainHomeRecommendFragment>()
        val controls = feed.binding.playerControls
        // Setting this pager's currentItem moves the feed to that drama, as a swipe up does.
        val pager = feed.view!!.findViewById<VerticalViewPager>(R.id.ttdp_draw_pager)!!
        // A draw ad counts as present when the player container's first child shows the text AD;
        // otherwise this returns null.
        val drawAd = { controls.binding.playerContainer.getChildAt(0)?.takeIf { AppTestSupport.visibleTexts(it).contains("AD") } }
        AppTestSupport.awaitTrue("a drama playing") { controls.currentZaltalin != null }
        // A swipe up to each next drama: the draw ad comes over the one at the interval only.
        fun swipeTo(item: Int) {
            // Waits until the playing drama changes, then idles 500 ms so an ad has time to
            // appear.
            val before = controls.currentZaltalin!!.id
            pager.currentItem = item
            AppTestSupport.awaitTrue("drama $item playing") { controls.currentZaltalin?.id != before }
            AppTestSupport.idle(500)
        }
        // Items 1 to interval-2 must show no ad; with an interval of 5, that is items 1 to 3, and
        // item 4 gets the ad.
        for (item in 1 until interval - 1) {
            swipeTo(item)
            assertNull("no draw ad at $item", drawAd())
        }
        swipeTo(interval - 1)
        AppTestSupport.awaitTrue("draw ad shown") { drawAd() != null }
        AppTestSupport.assertOnScreen(drawAd()!!, "draw ad")

        // The config hides draw ads for VIP users (enabled_vip false).
        server.user(AppConfig2.openId).apply { vipType = "1"; vipExpireSeconds = 0 }
        DataSource.instance.onlyRefreshUserInfo { _, _ -> }
        AppTestSupport.awaitTrue("user info says VIP") { AppConfig2.currentUserInfo?.isVip == true }
        // 2 * interval - 1 is where the next ad would fall, for example item 9 with an interval of
        // 5.
        swipeTo(2 * interval - 1)
        AppTestSupport.idle(1000)
        assertNull(drawAd())
    }

    // ---- helpers ----

    private fun openMain(): MainActivity {
        // Terms are marked agreed, and the saved login and user info are cleared, so start-up must
        // fetch user info again; the wait at the end of this method depends on that.
        AppConfig2.isAgreedUserTerms = true
        AppConfig2.saveLoginResponse(null)
        AppConfig2.saveUserInfo(null)
        // The start page only starts MainActivity through an intent; that intent is caught below
        // and built into a live activity.
        Robolectric.buildActivity(StartPageActivity::class.java, AppTestSupport.launcherIntent()).setup()
        var next: Intent? = null
        AppTestSupport.awaitTrue("main screen") { next = nextStarted(MainActivity::class.java); next != null }
        mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // Once user info is set, start-up's requests have completed.
        AppTestSupport.awaitTrue("user info") { AppConfig2.currentUserInfo != null }
        return mainController.get()
    }

    /** The Hot tab opens on start with Recommend selected. */
    private inline fun <reified T : Fragment> openHot(): T {
        openMain()
        return fragment()
    }

    private fun openFollowTab(): MainHomeFollowFragment {
        val home = fragment<MainHomeFragment>()
        // Waits until every HomeTab entry exists as a tab, because the sub-tabs may be added after
        // start-up.
        AppTestSupport.awaitTrue("Hot sub-tabs") { home.binding.tabLayout.tabCount == MainHomeFragment.HomeTab.values().size }
        home.binding.tabLayout.getTabAt(MainHomeFragment.HomeTab.Follow.ordinal)!!.select()
        AppTestSupport.settlePager(home.binding.viewPager, MainHomeFragment.HomeTab.Follow.ordinal)
        AppTestSupport.idle(100)
        val follow = fragment<MainHomeFollowFragment>()
        // An x of 0 in the window means the pager has finished sliding onto the Follow page.
        AppTestSupport.awaitTrue("Follow page in place") { IntArray(2).also { follow.view!!.getLocationInWindow(it) }[0] == 0 }
        return follow
    }

    private inline fun <reified T : Fragment> fragment(): T = fragment(T::class.java)

    private fun <T : Fragment> fragment(type: Class<T>): T {
        // Searches depth first through child managers, because the home and feed fragments are
        // nested inside other fragments.
        fun find(fm: FragmentManager): Fragment? = fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) it else find(it.childFragmentManager) }
        var found: Fragment? = null
        // Keeps retrying until the fragment found is resumed and not merely attached.
        AppTestSupport.awaitTrue("${type.simpleName} shown") { found = find(mainController.get().supportFragmentManager); found?.isResumed == true }
        return type.cast(found)!!
    }

    /** Favourites of the logged-in user on the server, oldest first. */
    private fun follow(vararg ids: Long) {
        // favoriteTime rises with argument order (1000, 1001, and so on), so the last id given is
        // the most recent follow.
        val user = server.user(AppConfig2.openId)
        ids.forEachIndexed { i, id ->
            user.drama("toutiao", id.toString()).apply { favorite = true; favoriteTime = 1_000L + i }
        }
    }

    /**
     * Empty until the adapter has been set.
     */
    private fun followed(follow: MainHomeFollowFragment) = follow.binding.rvFollow.adapter?.let {
        (it as MainHomeFollowFragment.FollowZaltalinAdapter).data.map { z -> z.id }
    } ?: emptyList()

    private fun guide(follow: MainHomeFollowFragment) =
        (follow.binding.rvRecommend.adapter as? MainZaltalinAdapter)?.data?.mapNotNull { it.zaltalin?.id } ?: emptyList()

    /** How far the feed's playing episode got (the drama SDK stand-in's player). */
    private fun playedMs(view: View): Long = when (view) {
        is DPPlayerView -> if (view.k()) view.currentPosition else 0L
        is ViewGroup -> view.children.maxOfOrNull { playedMs(it) } ?: 0L
        else -> 0L
    }

    /**
     * Searches every user's dramas by movieId as a string; null until the server holds any record
     * for that id.
     */
    private fun drama(id: Long): Store.DramaState? = server.users().flatMap { it.dramas.values }.firstOrNull { it.movieId == id.toString() }

    private fun setAutoFullScreenTime(seconds: Int) {
        // Edits the copied app_config, so it takes effect only if called before openMain starts
        // the app.
        val file = File(dataDir, "app_config.json")
        val json = JsonParser.parseString(file.readText()).asJsonObject
        json.getAsJsonObject("zaltalin_config").addProperty("recommend_auto_full_screen_time", seconds)
        file.writeText(json.toString())
    }
}
