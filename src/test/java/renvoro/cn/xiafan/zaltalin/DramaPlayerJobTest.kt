/*
 * Plays drama 7000000101 in ZaltalinDetailsActivity under Robolectric. Each test gets there as the
 * app does: agreed terms, the start page, MainActivity, then Navigator.openZaltalinDetails with a
 * Zaltalin of 27 episodes. A BackendServer serves a fresh per-test copy of the playerdata files.
 * Like, follow and unlock results are read back from the server's per-user drama state through
 * drama(). Player actions are taps on controls in details.binding.playerControls, and
 * selectEpisode moves the drama pager as a swipe would. Config edits through editConfig must
 * happen before openDetails, because the setup clears the cached config so that start-up fetches
 * it again.
 */
package renvoro.cn.xiafan.zaltalin

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig2
import app.databinding.ItemZaltalinEpisodeBinding
import app.databinding.ItemZaltalinHomeHeaderBinding
import app.databinding.ZaltalinBannerBaseBinding
import app.databinding.ZaltalinRecommendItemBinding
import app.dialog.ZaltalinListDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import zaltalin.ZaltalinItemType
import app.dialog.MessageDialog
import app.dialog.PaySuccessDialog
import app.dialog.PromptDialog
import app.guide.Navigator
import com.bytedance.sdk.dp.core.business.view.VerticalViewPager
import com.alipay.sdk.app.PayTask
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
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
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.main.MainActivity
import renvoro.cn.xiafan.startpage.StartPageActivity
import renvoro.cn.xiafan.vip.VipActivity
import stubs.server.BackendServer
import stubs.server.Store
import java.io.File

/**
 * The details player of catalogue drama 7000000101 (27 episodes),
 * opened from the main screen as the app does, with def_unlock_count 2 and ad_unlock_count 2.
 */
@RunWith(RobolectricTestRunner::class)
class DramaPlayerJobTest {

    private lateinit var dataDir: File
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Long id of the drama. drama() compares it as a string with the server's movieId.
     */
    private val dramaId = 7000000101L

    @Before
    fun startServer() {
        // Statics outlive a test inside the sandbox: log in afresh and fetch this test's config.
        AppConfig2.saveLoginResponse(null)
        DataSource.instance.appConfig = null
        dataDir = AppTestSupport.copyOfServerData("playerdata")
        // The server starts on the copy, which must therefore exist first.
        server = AppTestSupport.startServer(dataDir)
    }

    @After
    fun stopServer() {
        // Resets the rewarded-video load error that failedRewardedAdOffersRetry sets, so it does
        // not carry into later tests.
        TTAdSdk.setRewardVideoLoadError(0, null)
        AppTestSupport.stopServer(server)
        dataDir.deleteRecursively()
    }

    @Test
    fun likeThenUnlikeLeavesTheCountWhereItWas() {
        val (_, details) = openDetails()
        val binding = details.binding.playerControls.binding
        // The text shown before any tap; liking and then unliking must bring it back exactly.
        val count = binding.nameText.text.toString()

        AppTestSupport.tap(binding.collectButton, "like")
        // drama() is null until the server holds state for this drama, so the wait passes only
        // once the like is recorded.
        AppTestSupport.awaitTrue("liked on the server") { drama()?.liked == true }
        AppTestSupport.tap(binding.collectButton, "like")
        AppTestSupport.awaitTrue("like removed on the server") { drama()?.liked == false }
        // Gives a late count update time to land before comparing.
        AppTestSupport.idle(300)
        assertEquals(count, binding.nameText.text.toString())
    }

    @Test
    fun followPutsTheDramaInTheServerFavourites() {
        val (_, details) = openDetails()
        AppTestSupport.tap(details.binding.playerControls.binding.likeButton, "follow")
        AppTestSupport.awaitTrue("drama among the favourites") { drama()?.favorite == true }
    }

    @Test
    fun shareAndNextEpisodeControls() {
        val (_, details) = openDetails()
        val controls = details.binding.playerControls
        WXAPIFactory.clearSentRequests()
        AppTestSupport.tap(controls.binding.nextIcon, "share")
        AppTestSupport.awaitTrue("shared to WeChat") { WXAPIFactory.getSentRequests().any { it is SendMessageToWX.Req } }
        AppTestSupport.tap(controls.binding.flowComment, "next episode")
        // Episode indexes are 1-based: the one after episode 1 is 2.
        AppTestSupport.awaitTrue("episode 2 playing") { controls.currentZaltalin?.index == 2 }
    }

    @Test
    fun rewardedAdUnlocksTheConfiguredEpisodesOnTheServer() {
        val (controller, details) = openDetails()
        val controls = details.binding.playerControls
        // Episode 3 is the first past def_unlock_count 2, so it opens locked.
        selectEpisode(details, 3)
        AppTestSupport.awaitTrue("unlock panel for episode 3") {
            // The locked state shows as a disabled contentLayout and a visible ad button carrying
            // the ad_unlock text for 2 episodes.
            !controls.binding.contentLayout.isEnabled && controls.binding.bgRounded.isVisible &&
                controls.binding.likeCountText.text.toString() == details.getString(R.string.ad_unlock, 2)
        }
        // Nothing is unlocked on the server before the ad.
        assertTrue(drama()?.unlocked.isNullOrEmpty())

        AppTestSupport.idle(100)
        AppTestSupport.tap(controls.binding.bgRounded, "watch-ad button")
        // The ad counts as shown once a visible close label is found in the window.
        AppTestSupport.awaitTrue("rewarded ad shown") { closeLabel(details) != null }
        closeLabel(details)!!.performClick()
        // The full-screen ad covered the page: the reward is handed over when the page resumes.
        controller.pause().resume()
        // The ad unlocks ad_unlock_count 2 episodes starting at the locked one: 3 and 4.
        AppTestSupport.awaitTrue("episodes 3 and 4 unlocked on the server") { drama()?.unlocked?.toList() == listOf(3, 4) }
    }

    @Test
    fun failedRewardedAdOffersRetry() {
        // Every rewarded-video load fails with this code and message until stop resets it.
        TTAdSdk.setRewardVideoLoadError(20001, "no fill")
        val (_, details) = openDetails()
        val controls = details.binding.playerControls
        selectEpisode(details, 3)
        AppTestSupport.awaitTrue("unlock panel") { !controls.binding.contentLayout.isEnabled && controls.binding.bgRounded.isVisible }

        AppTestSupport.idle(100)
        AppTestSupport.tap(controls.binding.bgRounded, "watch-ad button")
        // The failure shows a PromptDialog whose visible texts hold the ad_unlock_retry string.
        AppTestSupport.awaitTrue("retry prompt") {
            details.supportFragmentManager.fragments.filterIsInstance<PromptDialog>().any {
                AppTestSupport.visibleTexts(it.dialog?.window?.decorView).contains(details.getString(R.string.ad_unlock_retry, 1))
            }
        }
        assertTrue(drama()?.unlocked.isNullOrEmpty())
    }

    @Test
    fun episodePastTheAdUnlockCeilingLeadsToVip() {
        // 80 % of 27 episodes: ads unlock up to episode 22; past it only VIP is offered.
        editConfig { it.getAsJsonObject("zaltalin_config").addProperty("enable_vip_only_max", true) }
        val (_, details) = openDetails()
        val controls = details.binding.playerControls
        // Episode 23 is the first past the ad ceiling of 22.
        selectEpisode(details, 23)
        AppTestSupport.awaitTrue("VIP-only unlock panel") { !controls.binding.contentLayout.isEnabled && controls.binding.subtitleText.isShown }
        // The VIP-only panel has no ad button.
        assertFalse(controls.binding.bgRounded.isVisible)

        AppTestSupport.idle(500)
        // Cleared so that the VIP start found below comes from this tap.
        shadowOf(app).clearNextStartedActivities()
        AppTestSupport.tap(controls.binding.subtitleText, "VIP unlock button")
        AppTestSupport.awaitTrue("VIP page opened") { nextStarted(VipActivity::class.java) != null }
        // Opening the VIP page unlocks nothing on the server.
        assertTrue(drama()?.unlocked.isNullOrEmpty())
    }

    @Test
    fun dramaHomeOpensDetailsAtTheTappedEpisode_andTheOlderDetailsCloses() {
        val (_, details) = openDetails()
        val controls = details.binding.playerControls
        // What a swipe from the right edge of the details page does.
        Navigator.openZaltalinHome(details, controls.currentZaltalin, controls.currentInteraction)
        // Builds the drama home from the start that Navigator recorded.
        val home = Robolectric.buildActivity(ZaltalinHomeActivity::class.java, nextStarted(ZaltalinHomeActivity::class.java)!!)
            .setup().get()
        val list = home.binding.recyclerView
        // The header fills the screen: the grid scrolls up to episode 5, after the header and title rows.
        list.scrollToPosition(6)
        val episode = episodeBinding(AppTestSupport.drawnRow(list, 6))!!
        assertEquals(5, episode.position)
        AppTestSupport.tap(episode.background, "episode 5")
        val intent = nextStarted(ZaltalinDetailsActivity::class.java)!!
        // The details intent carries the tapped episode in KEY_INDEX and the drama in KEY_TARGET.
        assertEquals(5, intent.getIntExtra("KEY_INDEX", -1))
        assertEquals(dramaId, intent.getParcelableExtra<Zaltalin>("KEY_TARGET")!!.id)

        // The header's arrow loads the recommended row below it; its first drama opens Details.
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
        val header = DataBindingUtil.getBinding<ItemZaltalinHomeHeaderBinding>(AppTestSupport.drawnRow(list, 0))!!
        AppTestSupport.tap(header.lockIcon, "recommend arrow")
        // The recommended row must be at position 1, right under the header.
        AppTestSupport.awaitTrue("recommended row") { list.adapter!!.itemCount > 1 && list.adapter!!.getItemViewType(1) == ZaltalinItemType.Recommend.value }
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(1, 0)
        val strip = DataBindingUtil.getBinding<ZaltalinRecommendItemBinding>(AppTestSupport.drawnRow(list, 1))!!.recyclerView
        // The strip's adapter data, read as Zaltalin items so that titles and ids can be compared.
        val recommended = (strip.adapter as BaseQuickAdapter<*, *>).data.map { it as Zaltalin }
        // Its card shows the drama's title in the title view.
        val card = DataBindingUtil.getBinding<ZaltalinBannerBaseBinding>(AppTestSupport.drawnRow(strip, 0))!!
        assertEquals(recommended[0].title, card.title.text.toString())
        shadowOf(app).clearNextStartedActivities()
        AppTestSupport.tap(AppTestSupport.drawnRow(strip, 0), "recommended drama")
        assertEquals(recommended[0].id, nextStarted(ZaltalinDetailsActivity::class.java)!!.getParcelableExtra<Zaltalin>("KEY_TARGET")!!.id)
        // Only starting a details page does not close the first one.
        assertFalse(details.isFinishing)
        // The new details page announces itself; the first one closes.
        Robolectric.buildActivity(ZaltalinDetailsActivity::class.java, intent).setup()
        assertTrue("first details page finishes", details.isFinishing)
    }

    @Test
    fun episodeSheetCellPlaysThatEpisode() {
        val (_, details) = openDetails()
        val controls = details.binding.playerControls
        AppTestSupport.tap(controls.binding.episodeText, "episode list")
        var sheet: ZaltalinListDialog? = null
        AppTestSupport.awaitTrue("episode sheet") {
            sheet = details.supportFragmentManager.fragments.filterIsInstance<ZaltalinListDialog>().firstOrNull()
            sheet?.view != null
        }
        // Row 1 of the sheet is its second cell, which plays episode 2.
        AppTestSupport.tap(AppTestSupport.drawnRow(sheet!!.binding.list, 1).requireViewById<View>(R.id.v_click), "episode 2 cell")
        AppTestSupport.awaitTrue("episode 2 playing") { controls.currentZaltalin?.index == 2 }
    }

    @Test
    fun vipPageFromALockedEpisodeReportsOnlyAfterItCloses() {
        val (controller, details) = openDetails()
        val controls = details.binding.playerControls
        // Under the daily cap (reward_ad_priority_vip_max), a locked episode opens the VIP page at
        // once; its callback counts the visit (priorityNavVipWhenRewardAdCount) and unlocks if VIP.
        val visits = { MMKV.defaultMMKV().getInt("priorityNavVipWhenRewardAdCount", 0) }
        selectEpisode(details, 3)
        var intent: Intent? = null
        // Keeps the recorded VIP intent for building the page after the return.
        AppTestSupport.awaitTrue("VIP page opened") { intent = nextStarted(VipActivity::class.java); intent != null }
        AppTestSupport.awaitTrue("unlock panel") { !controls.binding.contentLayout.isEnabled && controls.binding.subtitleText.isShown }
        AppTestSupport.idle(300)
        assertEquals("no report while the VIP page is open", 0, visits())

        // Back unpaid: the callback reports false, the episode stays locked.
        controller.pause()
        Robolectric.buildActivity(VipActivity::class.java, intent).setup().get().onBackPressed()
        controller.resume()
        AppTestSupport.awaitTrue("callback(false) after the return") { visits() == 1 }
        AppTestSupport.idle(300)
        assertFalse(controls.binding.contentLayout.isEnabled)
        assertTrue(AppTestSupport.visibleTexts(details).contains("第3集 未解锁"))

        // The panel's VIP option; the user pays, the provider's notice makes the order paid.
        AppTestSupport.tap(controls.binding.subtitleText, "unlock panel VIP option")
        // The panel tap records a new VIP start, taken here.
        intent = nextStarted(VipActivity::class.java)!!
        controller.pause()
        val vip = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        AppTestSupport.awaitTrue("VIP products") { vip.currentProduct != null }
        // Primes PayTask's next answer so that the payment ends in the success dialog.
        PayTask.answerNextPayment("9000")
        AppTestSupport.tap(vip.binding.tvAlipay, "支付宝")
        AppTestSupport.tap(vip.binding.clPay, "立即支付")
        AppTestSupport.idle(100)
        vip.supportFragmentManager.fragments.filterIsInstance<MessageDialog>().firstOrNull()?.let { AppTestSupport.tap(it.binding.tvBtnRight, "confirm pay") }
        AppTestSupport.awaitTrue("pay success") { vip.supportFragmentManager.fragments.any { it is PaySuccessDialog } }
        // The server order must be paid before the success dialog's button is tapped; after that,
        // the stored user turns VIP.
        assertTrue(server.markPaid(server.orders().last().orderId))
        vip.supportFragmentManager.fragments.filterIsInstance<PaySuccessDialog>().first().binding.tvBtnRight.performClick()
        AppTestSupport.awaitTrue("user is VIP") { AppConfig2.currentUserInfo?.isVip == true }
        AppTestSupport.idle(300)
        assertFalse("not unlocked before the return", controls.binding.contentLayout.isEnabled)
        vip.onBackPressed()
        controller.resume()
        // Only the resume after the VIP page closes unlocks the episode: contentLayout is enabled
        // again and the locked text is gone.
        AppTestSupport.awaitTrue("callback(true): episode 3 plays") {
            controls.binding.contentLayout.isEnabled && !AppTestSupport.visibleTexts(details).contains("第3集 未解锁")
        }
    }

    private fun openDetails(): Pair<ActivityController<ZaltalinDetailsActivity>, ZaltalinDetailsActivity> {
        // Agreed terms skip the terms dialog, so the start page goes straight to start-up.
        AppConfig2.isAgreedUserTerms = true
        Robolectric.buildActivity(StartPageActivity::class.java).setup()
        var next: Intent? = null
        AppTestSupport.awaitTrue("main screen") { next = nextStarted(MainActivity::class.java); next != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The tourist login must finish before the drama opens.
        AppTestSupport.awaitTrue("user info") { AppConfig2.currentUserInfo != null }
        // Clearing the recorded starts keeps older intents out of the details lookup below.
        shadowOf(app).clearNextStartedActivities()
        // The way a drama card opens it.
        Navigator.openZaltalinDetails(main, DetailsZaltalinFrom.Default, Zaltalin(dramaId, "逆风翻盘的外卖小哥", 1, 27))
        val controller = Robolectric.buildActivity(ZaltalinDetailsActivity::class.java, nextStarted(ZaltalinDetailsActivity::class.java)!!).setup()
        val details = controller.get()
        // Both the episode and currentInteraction must be set, because the drama home test passes
        // currentInteraction on.
        AppTestSupport.awaitTrue("episode 1 playing") {
            details.binding.playerControls.currentZaltalin?.index == 1 && details.binding.playerControls.currentInteraction != null
        }
        return controller to details
    }

    /** The episode cell binding of a drama home row, null for the header and title rows. */
    private fun episodeBinding(row: View) = DataBindingUtil.getBinding<ViewDataBinding>(row) as? ItemZaltalinEpisodeBinding

    /** What swiping the drama pager to [index] does. */
    private fun selectEpisode(details: ZaltalinDetailsActivity, index: Int) {
        // The pager's id is resolved by name at runtime rather than through R.
        val id = details.resources.getIdentifier("ttdp_drama_pager", "id", details.packageName)
        // The pager is 0-based while episodes are 1-based, so episode 3 is page 2.
        details.findViewById<VerticalViewPager>(id)!!.setCurrentItem(index - 1)
    }

    private fun closeLabel(details: ZaltalinDetailsActivity): TextView? {
        fun find(v: View): TextView? {
            // Depth-first search of the view tree for a shown TextView with exactly this text. The
            // first match wins.
            if (v is TextView && v.isShown && v.text.toString() == "关闭") return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        return find(details.window.decorView)
    }

    /**
     * Searches every server user's drama map. It is null until one of them holds this drama.
     */
    private fun drama(): Store.DramaState? =
        server.users().flatMap { it.dramas.values }.firstOrNull { it.movieId == dramaId.toString() }

    private fun editConfig(change: (JsonObject) -> Unit) {
        // Parses the copy's app_config.json, applies the change and writes the whole object back.
        val file = File(dataDir, "app_config.json")
        val json = JsonParser.parseString(file.readText()).asJsonObject
        change(json)
        file.writeText(json.toString())
    }
}
