/*
 * Drives MainActivity under Robolectric after reaching it from the start page through
 * AppTestSupport.openMainFromStart, with a BackendServer serving a fresh per-test copy of the
 * maindata files. The setup clears the cached app config and the stored login before the server
 * starts, so each test fetches config and logs in as a new tourist from this server. setConfig
 * rewrites app_config.json in that copy, so it has to run before openMainFromStart for the edit to
 * be fetched. Screen changes are checked through Robolectric's record of started activities, and
 * waits poll a condition through AppTestSupport.awaitTrue.
 */
package renvoro.cn.xiafan.main

import android.app.Application
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.category.zaltalin.ZaltalinHomeFragment
import app.config.AppConfig2
import app.dialog.MessageDialog
import app.guide.Navigator
import app.home.recommend.MainHomeFragment
import app.vip.ui.ContentType
import com.google.gson.JsonParser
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
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.general.AboutActivity
import renvoro.cn.xiafan.general.FeedbackActivity
import renvoro.cn.xiafan.settings.SettingsActivity
import renvoro.cn.xiafan.vip.VipActivity
import renvoro.cn.xiafan.zaltalin.FavoriteAndFollowActivity
import renvoro.cn.xiafan.AppTestSupport
import stubs.server.BackendServer
import ui.me.MainMeFragment
import java.io.File

/**
 * From the start page to MainActivity and its tabs, against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class MainJobTest {

    /**
     * Per-test copy of the server files: setConfig edits it and stopServer deletes it, so an edit
     * never reaches another test.
     */
    private lateinit var dataDir: File
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        dataDir = AppTestSupport.copyOfServerData("maindata")
        // Statics outlive a test inside the sandbox: config and login come again from this server.
        DataSource.instance.appConfig = null
        AppConfig2.saveLoginResponse(null)
        // The server is started on the copy made above, after the statics are cleared.
        server = AppTestSupport.startServer(dataDir)
    }

    @After
    fun stopServer() {
        AppTestSupport.stopServer(server)
        dataDir.deleteRecursively()
    }

    @Test
    fun eachTabShowsItsFragment() {
        val main = AppTestSupport.openMainFromStart()
        // The list index is the tab position that must show that fragment type.
        val expected = listOf(MainHomeFragment::class.java, ZaltalinHomeFragment::class.java, MainMeFragment::class.java)
        expected.forEachIndexed { index, type ->
            main.binding.tabLayout.getTabAt(index)!!.select()
            // Lets the pager's page change and the fragment resume run before the checks.
            idle()
            assertEquals(index, main.binding.viewPager.currentItem)
            // A fragment that the pager merely keeps attached does not count. It must be resumed
            // and have its view shown, as isVisibleOnScreen requires.
            assertTrue(main.supportFragmentManager.fragments.any { type.isInstance(it) && it.isVisibleOnScreen() })
        }
    }

    @Test
    fun launchTabPastTheLastFallsBackToTheFirst() {
        // Index 7 is past the last of the three tab positions (0 to 2), and the opened pager is
        // expected on Tab.Hot's position instead.
        setConfig("launch_selected_tab_index", 7)
        assertEquals(MainActivity.Tab.Hot.ordinal, AppTestSupport.openMainFromStart().binding.viewPager.currentItem)
    }

    @Test
    fun meTabShowsTheTouristAndItsEntriesOpenTheirScreens() {
        val main = AppTestSupport.openMainFromStart()
        main.binding.tabLayout.getTabAt(MainActivity.Tab.Me.ordinal)!!.select()
        // Waits for the pager to settle on the Me page, so its fragment exists for the lookup
        // below.
        AppTestSupport.settlePager(main.binding.viewPager, MainActivity.Tab.Me.ordinal)
        val me = main.supportFragmentManager.fragments.filterIsInstance<MainMeFragment>().first()
        // The tourist state counts as reached once likeCountText shows the click_login string.
        // Only then is the stored user checked.
        idleUntil { me.binding.likeCountText.text?.toString() == main.getString(R.string.click_login) }
        assertEquals(true, AppConfig2.currentUserInfo?.isTourist)

        // Binding fields by layout id: nameText tv_about, versionText tv_watch_history,
        // followCountText tv_favorite_and_follow, workCountText tv_settings,
        // fansCountText tv_feedback_and_suggestion, commentCountText tv_make_money, bottomDivider v_me_vip_bg.
        assertOpens(AboutActivity::class.java) { AppTestSupport.tap(me.binding.nameText, "关于我们") }
        // The KEY_INDEX extra picks the page FavoriteAndFollowActivity opens on: 0 for
        // versionText's row and 1 for followCountText's row.
        assertOpens(FavoriteAndFollowActivity::class.java, index = 0) { AppTestSupport.tap(me.binding.versionText, "观看历史") }
        assertOpens(FavoriteAndFollowActivity::class.java, index = 1) { AppTestSupport.tap(me.binding.followCountText, "收藏与追剧") }
        assertOpens(SettingsActivity::class.java) { AppTestSupport.tap(me.binding.workCountText, "设置") }
        // workCountText and fansCountText both open SettingsActivity.
        assertOpens(SettingsActivity::class.java) { AppTestSupport.tap(me.binding.fansCountText, "设置 (2)") }
        assertOpens(FeedbackActivity::class.java) { AppTestSupport.tap(me.binding.commentCountText, "意见反馈") }
        assertOpens(VipActivity::class.java) { AppTestSupport.tap(me.binding.bottomDivider, "VIP card") }
        // Each row's label names what it opens.
        assertEquals(
            listOf("关于我们", "观看历史", "收藏与追剧", "设置", "设置", "意见反馈"),
            with(me.binding) { listOf(nameText, versionText, followCountText, workCountText, fansCountText, commentCountText) }.map { it.text.toString() }
        )
    }

    @Test
    fun launchTabFollowsConfig() {
        setConfig("launch_selected_tab_index", 2)
        assertEquals(MainActivity.Tab.Me.ordinal, AppTestSupport.openMainFromStart().binding.viewPager.currentItem)
    }

    @Test
    fun backTwiceExits() {
        val main = AppTestSupport.openMainFromStart()
        // The first back is taken without finishing the activity. Only the second one finishes it.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    fun nonVipSeesTheBottomBannerVipDoesNot() {
        val main = AppTestSupport.openMainFromStart()
        main.binding.tabLayout.getTabAt(MainActivity.Tab.Zaltalin.ordinal)!!.select()
        idleUntil { main.binding.includedTabs.containerView.visibility == View.VISIBLE }

        // The server makes the tourist VIP: an Alipay order from the VIP page, paid by the provider.
        Navigator.openVip(main, ContentType.MINE)
        // Navigator.openVip only records the start. The VIP page is built here from the recorded
        // intent.
        val vip = Robolectric.buildActivity(VipActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Paying needs a loaded product, so the test waits for the product list before tapping.
        idleUntil { vip.binding.rvProductList.adapter?.itemCount ?: 0 > 0 }
        AppTestSupport.tap(vip.binding.tvAlipay, "支付宝")
        AppTestSupport.tap(vip.binding.clPay, "立即支付")
        idle()
        // The confirmation dialog does not always appear, so its right button is tapped only when
        // one is present.
        vip.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull()?.let { AppTestSupport.tap(it.binding.tvBtnRight, "confirm pay") }
        idleUntil { server.orders().isNotEmpty() }
        // markPaid acts as the payment provider's notice. It must succeed before the user refresh
        // below can report VIP.
        assertTrue(server.markPaid(server.orders().last().orderId))
        var refreshed = false
        DataSource.instance.onlyRefreshUserInfo { _, _ -> refreshed = true }
        idleUntil { refreshed }
        assertEquals(true, AppConfig2.currentUserInfo?.isVip)

        // Leaving the tab and coming back makes the main screen evaluate the banner again for the
        // now-VIP user.
        main.binding.tabLayout.getTabAt(MainActivity.Tab.Me.ordinal)!!.select()
        main.binding.tabLayout.getTabAt(MainActivity.Tab.Zaltalin.ordinal)!!.select()
        idle()
        assertEquals(View.GONE, main.binding.includedTabs.containerView.visibility)
    }

    // ---- helpers ----

    private fun setConfig(key: String, value: Int) {
        // Reads the copy's app_config.json, sets one integer key and writes the whole object back.
        val config = File(dataDir, "app_config.json")
        val json = JsonParser.parseString(config.readText()).asJsonObject
        json.addProperty(key, value)
        config.writeText(json.toString())
    }

    private fun assertOpens(type: Class<*>, index: Int? = null, click: () -> Unit) {
        // Clearing first makes nextStartedActivity below return what this click started rather
        // than an older start.
        shadowOf(app).clearNextStartedActivities()
        click()
        idle()
        val started = shadowOf(app).nextStartedActivity
        // A click that starts nothing gives null here and fails on the class name.
        assertEquals(type.name, started?.component?.className)
        // A missing KEY_INDEX extra reads as -1, which never matches the expected 0 or 1.
        if (index != null) assertEquals(index, started.getIntExtra("KEY_INDEX", -1))
    }

    private fun Fragment.isVisibleOnScreen() = isResumed && view?.isShown == true

    private fun idle() = AppTestSupport.idle(100)

    /**
     * Polls the condition for up to 15 seconds by default and fails with a timeout message.
     */
    private fun idleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) =
        AppTestSupport.awaitTrue("timed out", timeoutMs, condition)
}
