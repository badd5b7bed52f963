/*
 * Drives the app under Robolectric from the start page into the VIP page and checks purchase flows
 * against a backend server that each test starts on its own temporary copy of the server data.
 * Each test begins with openVipFromStart or openMainFromStart, which set the main and
 * mainController fields that openVip and the banner test reuse later. Payment answers are fed
 * through PayTask, WXAPIFactory and WXPayEntryActivity. Results are read back from the server's
 * order list, from the dialog fragments of the activity and from AppConfig2's user. The main
 * looper is paused, so every wait goes through idle or idleUntil.
 */
package renvoro.cn.xiafan.vip

import android.content.Intent
import android.media.SoundPool
import android.os.Bundle
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig2
import app.dialog.MessageDialog
import app.dialog.PaySuccessDialog
import app.dialog.VipCouponDialog
import app.guide.Navigator
import app.guide.SoundPlayer
import app.vip.ui.ContentType
import app.vip.ui.VipProductAdapter
import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.main.MainActivity
import renvoro.cn.xiafan.startpage.StartPageActivity
import renvoro.cn.xiafan.wxapi.WXPayEntryActivity
import stubs.server.BackendServer
import java.io.File

/**
 * From the start page to the VIP page, against the replacement server and
 * the billing stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class VipJobTest {

    /**
     * Temporary copy of the server data for this test. editConfig writes into it, and stopServer
     * deletes it afterwards.
     */
    private lateinit var dataDir: File
    /**
     * Serves this test's copy on AppTestSupport.PORT. Its orders() and markPaid are how the tests
     * see and settle what the app ordered.
     */
    private lateinit var server: BackendServer
    /**
     * Set only by openMainFromStart. Reading it before that call throws
     * UninitializedPropertyAccessException, as any unset lateinit does.
     */
    private lateinit var main: MainActivity
    private lateinit var mainController: ActivityController<MainActivity>

    /**
     * Runs before every test. The app statics are cleared first, so the config and the login are
     * fetched again from the server started on the fresh copy.
     */
    @Before
    fun startServer() {
        // Statics outlive a test in Robolectric's shared sandbox: the fetched config (so a test's
        // app_config.json edit would not be read), the login of an earlier test's server.
        DataSource.instance.appConfig = null
        DataSource.instance.lastAppConfig = null
        // With the saved login gone, openMainFromStart must wait for a new login against this
        // server before currentUserInfo is non-null.
        AppConfig2.saveLoginResponse(null)
        // A new copy per test, so editConfig never writes to stubs/server/data itself.
        dataDir = AppTestSupport.copyOfServerData("vipdata")
        // Retries for up to five minutes while the port is still bound by another run.
        server = AppTestSupport.startServer(dataDir)
    }

    @After
    fun stopServer() {
        // The server is stopped before its data folder is deleted.
        AppTestSupport.stopServer(server)
        dataDir.deleteRecursively()
    }

    @Test
    fun vipPageListsTheServerCatalogueAndPaysTheTappedCard() {
        val vip = openVipFromStart()
        // The adapter must list the server's products in exactly this order. That is why position
        // 2, tapped next, is the year card.
        assertEquals(listOf("vip_month_auto", "vip_month", "vip_year", "vip_diamond"), productIds(vip))
        // The year card, then 立即支付: an unpaid order for it on the server.
        AppTestSupport.tap(AppTestSupport.drawnRow(vip.binding.rvProductList, 2).findViewById<View>(R.id.v_bg)!!, "year card")
        // The tap's effect on currentProduct shows only after looper steps, so the test waits for
        // it before paying.
        idleUntil { vip.currentProductForTest()?.product_id == "vip_year" }
        AppTestSupport.tap(vip.binding.clPay, "立即支付")
        idle()
        // firstOrNull makes the confirmation optional: if no MessageDialog is showing, nothing is
        // tapped.
        dialogs<MessageDialog>(vip).firstOrNull()?.let { AppTestSupport.tap(it.binding.tvBtnRight, "confirm pay") }
        idleUntil { server.orders().isNotEmpty() }
        // last() is the newest order. It stays unpaid because this test never calls markPaid.
        assertEquals("vip_year", server.orders().last().productId)
        assertFalse(server.orders().last().paid)
    }

    @Test
    fun paidWeChatShowsSuccess() {
        val vip = openVipFromStart()
        // ERR_OK, delivered through WXPayEntryActivity, must lead to a PaySuccessDialog. Otherwise
        // idleUntil fails after 15 s.
        payByWeChatAnswering(vip, BaseResp.ErrCode.ERR_OK)
        idleUntil { dialogs<PaySuccessDialog>(vip).isNotEmpty() }
    }

    @Test
    fun couponCodeKnownAppliesUnknownRefused() {
        val vip = openVipFromStart()
        // The new-user envelope carries the redeem code (NEWUSER_DISCOUNT); tapping it applies the
        // server's coupon group to the product list.
        idleUntil { vip.binding.clEnvelope.visibility == View.VISIBLE }
        AppTestSupport.tap(vip.binding.clEnvelope, "new-user envelope")
        // After the envelope tap, the coupon group replaces the catalogue, leaving only these two
        // products in this order.
        idleUntil { productIds(vip) == listOf("vip_month_newuser", "vip_year") }
        var refused = false
        // The unknown code goes straight to queryCoupon rather than through the UI. The test
        // passes only if onError is called.
        vip.vipViewModel.queryCoupon(vip, "no-such-code", onError = { refused = true })
        idleUntil { refused }
        // Untapped again before the first sound loaded: the new sound plays once, when it loads.
        AppTestSupport.tap(vip.binding.clEnvelope, "new-user envelope")
        // envelopeHelper is a by-lazy property. Its Lazy delegate field is read by reflection, and
        // the delegate's value is the SoundPlayer whose private soundPool gets shadowed.
        val player = VipActivity::class.java.getDeclaredField("envelopeHelper\$delegate").apply { isAccessible = true }.get(vip) as Lazy<*>
        val pool = shadowOf(SoundPlayer::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(player.value) as SoundPool)
        // Both loads are reported here, selected first. The second tap must leave exactly one
        // playback of the unselected sound.
        pool.notifyResourceLoaded(R.raw.red_packet_selected, true)
        pool.notifyResourceLoaded(R.raw.red_packet_unselected, true)
        assertEquals(1, pool.getResourcePlaybacks(R.raw.red_packet_unselected).size)
    }

    @Test
    fun alipayUnpaidShowsRetentionOnceADay() {
        // The daily cap of the pay-failure retention dialog: once a day.
        editConfig { it.add("pay_dialog_retain_config", JsonParser.parseString("{\"show_frequency\":1}")) }
        // The show_frequency cap was written into app_config.json before this call, so the config
        // fetched on the way in carries it.
        val vip = openVipFromStart()
        // Counts the orders PayTask already holds, so the checks below are relative to this test's
        // payments only.
        val asked = PayTask.getPayOrders().size
        payWith(vip, "tvAlipay")
        assertEquals(asked + 1, PayTask.getPayOrders().size)
        idleUntil { dialogs<VipCouponDialog>(vip).isNotEmpty() }
        // takeIf turns a VIP user into null, so this passes both with no user and with a user who
        // is not VIP.
        assertNull(AppConfig2.currentUserInfo?.takeIf { it.isVip })
        // The close fades in once the coupon animation ends; it closes the VIP page too.
        val retention = dialogs<VipCouponDialog>(vip).first()
        // The close button is tapped only once it is shown and fully faded in (alpha 1), after the
        // coupon animation.
        idleUntil { retention.binding.ivClose.isShown && retention.binding.ivClose.alpha == 1f }
        AppTestSupport.tap(retention.binding.ivClose, "retention close")
        idleUntil { vip.isFinishing }
        // A new page the same day: the payment fails again, and no second retention dialog.
        val again = openVip(main)
        payWith(again, "tvAlipay")
        // Reaching asked + 2 proves the second payment got to PayTask. The empty dialog list below
        // then means no retention dialog, not a payment that never ran.
        idleUntil { PayTask.getPayOrders().size == asked + 2 }
        // Gives a possible second retention dialog 500 ms of looper time to appear before the
        // check.
        AppTestSupport.idle(500)
        assertTrue(dialogs<VipCouponDialog>(again).isEmpty())
    }

    @Test
    fun weChatUnpaidShowsRetention() {
        val vip = openVipFromStart()
        // A cancelled WeChat answer must show the retention dialog and no success dialog.
        payByWeChatAnswering(vip, BaseResp.ErrCode.ERR_USER_CANCEL)
        idleUntil { dialogs<VipCouponDialog>(vip).isNotEmpty() }
        assertTrue(dialogs<PaySuccessDialog>(vip).isEmpty())
        // The retention's pay button orders again.
        val before = server.orders().size
        // The retention dialog's pay button places a new order, counted against before.
        AppTestSupport.tap(dialogs<VipCouponDialog>(vip).first().binding.clPay, "retention pay")
        idle()
        dialogs<MessageDialog>(vip).firstOrNull()?.let { AppTestSupport.tap(it.binding.tvBtnRight, "confirm pay") }
        idleUntil { server.orders().size == before + 1 }
    }

    @Test
    fun vipUsersSeeNoBuyOncePacks() {
        val vip = openVipFromStart()
        // WeChat pays the one-time month (not a buy-once pack, so no paid-order filter applies).
        payWith(vip, "tvWechatPay")
        idleUntil { server.orders().isNotEmpty() }
        // No card was tapped. After WeChat Pay is chosen, the order is for vip_month, not the
        // preselected continuous vip_month_auto.
        assertEquals("vip_month", server.orders().last().productId)
        // The provider's notice: the order turns paid and the buyer becomes VIP on the server.
        assertTrue(server.markPaid(server.orders().last().orderId))
        var refreshed = false
        // Refreshes the user info directly. The callback's arguments are ignored; only its call is
        // awaited.
        DataSource.instance.onlyRefreshUserInfo { _, _ -> refreshed = true }
        idleUntil { refreshed }
        assertEquals(true, AppConfig2.currentUserInfo?.isVip)
        // The paid page hosts the next one. A VIP user must no longer be offered vip_month_auto.
        val again = openVip(vip)
        assertFalse(productIds(again).contains("vip_month_auto"))
    }

    @Test
    fun paidAlipayShowsSuccessAndRefreshesUser() {
        val vip = openVipFromStart()
        // The answer is queued before payWith, so the PayTask call made during payWith receives
        // it.
        PayTask.answerNextPayment("9000")
        payWith(vip, "tvAlipay")
        idleUntil { dialogs<PaySuccessDialog>(vip).isNotEmpty() }
        // The order is marked paid before the dialog's button is pressed, so the user info the app
        // loads afterwards can report VIP.
        assertTrue(server.markPaid(server.orders().last().orderId))
        // performClick skips AppTestSupport.tap's on-screen check for this button.
        dialogs<PaySuccessDialog>(vip).first().binding.tvBtnRight.performClick()
        idleUntil { AppConfig2.currentUserInfo?.isVip == true }
    }

    @Test
    fun renewalTermsAgreedInTheAskingDialogLetTheContinuousPackBeSigned() {
        val vip = openVipFromStart()
        // The preselected product is continuous, so paying needs agreement to the renewal terms.
        assertEquals(true, vip.currentProductForTest()?.is_continuous)
        AppTestSupport.tap(vip.binding.clPay, "立即支付")
        idleUntil { dialogs<MessageDialog>(vip).isNotEmpty() }
        // Tapping 同意 both agrees and places the order: one order, and isAgreeTerms becomes true.
        AppTestSupport.tap(dialogs<MessageDialog>(vip).first().binding.tvBtnRight, "同意")
        idleUntil { server.orders().size == 1 }
        assertTrue(vip.isAgreeTerms)
    }

    @Test
    fun renewalTermsTickLetsTheContinuousPackBeSigned() {
        val vip = openVipFromStart()
        assertEquals(true, vip.currentProductForTest()?.is_continuous)
        idleUntil { vip.binding.ivAgreeTerms.isShown }
        assertFalse("unticked", vip.binding.ivAgreeTerms.isSelected)
        // 立即支付 without the tick asks for agreement; 不同意 leaves no order.
        AppTestSupport.tap(vip.binding.clPay, "立即支付")
        idleUntil { dialogs<MessageDialog>(vip).isNotEmpty() }
        val ask = dialogs<MessageDialog>(vip).first().binding
        // The left button must read the disagree string, which tells it apart from the agree
        // button.
        assertEquals(vip.getString(R.string.disagree), ask.tvBtnLeft.text.toString())
        AppTestSupport.tap(ask.tvBtnLeft, "不同意")
        idle()
        // After 不同意, the server must hold no order at all.
        assertTrue(server.orders().isEmpty())

        AppTestSupport.tap(vip.binding.ivAgreeTerms, "renewal terms tick")
        // The tick changes selection at once, with no looper step.
        assertTrue(vip.binding.ivAgreeTerms.isSelected)
        AppTestSupport.tap(vip.binding.clPay, "立即支付")
        idleUntil { server.orders().size == 1 }
        val order = server.orders().single()
        // With the tick set, the one order is for the continuous pack, marked continuous and still
        // unpaid.
        assertEquals("vip_month_auto", order.productId)
        assertTrue(order.continuous)
        assertFalse(order.paid)
    }

    @Test
    fun bottomBannerVipEntryReportsOnlyAfterTheReturn() {
        // Fills main and mainController, which this test drives directly.
        openMainFromStart()
        main.binding.tabLayout.getTabAt(MainActivity.Tab.Zaltalin.ordinal)!!.select()
        val banner = main.binding.includedTabs.containerView
        idleUntil { banner.visibility == View.VISIBLE }
        AppTestSupport.tap(main.binding.includedTabs.bottomTipGoUse, "banner VIP entry")
        // Robolectric only records started activities, so the VIP page is built by hand from this
        // intent.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(VipActivity::class.java.name, intent?.component?.className)
        // Pausing main by hand mirrors the VIP page covering it. The banner must still be visible
        // while main is paused.
        mainController.pause()
        val vip = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        idle()
        assertEquals("banner kept while the VIP page is open", View.VISIBLE, banner.visibility)
        vip.onBackPressed()
        // main resumes after back. Only then must the banner be gone.
        mainController.resume()
        idle()
        assertEquals(View.GONE, banner.visibility)
    }

    // ---- helpers ----

    private fun VipActivity.currentProductForTest() = currentProduct

    /**
     * Rewrites app_config.json in this test's copy. Only config fetched afterwards sees the
     * change, which is why the statics are cleared in startServer.
     */
    private fun editConfig(edit: (JsonObject) -> Unit) {
        val config = File(dataDir, "app_config.json")
        val json = JsonParser.parseString(config.readText()).asJsonObject
        edit(json)
        config.writeText(json.toString())
    }

    /**
     * A new main screen each time, whose Me-tab entry then opens the VIP page.
     */
    private fun openVipFromStart(): VipActivity = openVip(openMainFromStart())

    /** From the start page to the main screen, kept in [main] and [mainController]. */
    private fun openMainFromStart(): MainActivity {
        // Agreeing to the terms up front lets the start page go on to MainActivity.
        AppConfig2.isAgreedUserTerms = true
        val start = Robolectric.buildActivity(StartPageActivity::class.java).setup().get()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var next: Intent? = null
        // Each nextStartedActivity call takes one intent off the queue. Polling continues until
        // MainActivity's intent comes up.
        idleUntil { next = app.nextStartedActivity; next?.component?.className == MainActivity::class.java.name }
        mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        main = mainController.get()
        // Waits only for the logged-in user, not for the tabs as AppTestSupport.openMainFromStart
        // does.
        idleUntil { AppConfig2.currentUserInfo != null }
        // The start page is finished so that it does not stay behind main.
        start.finish()
        return main
    }

    /** The Me tab's VIP entry. */
    private fun openVip(host: ui.container.CoreContainer): VipActivity {
        // Navigator only starts the activity. The started intent is read and the page is built
        // from it.
        Navigator.openVip(host, ContentType.MINE)
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val vip = Robolectric.buildActivity(VipActivity::class.java, intent).setup().get()
        // Returns only once the catalogue is listed and a product is preselected, which every
        // caller relies on.
        idleUntil { productIds(vip).isNotEmpty() && vip.currentProductForTest() != null }
        return vip
    }

    /**
     * The adapter is cast to VipProductAdapter. Any other adapter throws ClassCastException.
     */
    private fun productIds(vip: VipActivity): List<String?> =
        (vip.binding.rvProductList.adapter as VipProductAdapter).products.map { it.product_id }

    private fun payWith(vip: VipActivity, platform: String) {
        // Any value other than "tvWechatPay" taps the Alipay button.
        if (platform == "tvWechatPay") AppTestSupport.tap(vip.binding.tvWechatPay, "微信支付") else AppTestSupport.tap(vip.binding.tvAlipay, "支付宝")
        idle()
        AppTestSupport.tap(vip.binding.clPay, "立即支付")
        idle()
        // A logged-in user gets the pay confirmation first.
        dialogs<MessageDialog>(vip).firstOrNull()?.let { AppTestSupport.tap(it.binding.tvBtnRight, "confirm pay") }
        // Each step is followed by 100 ms of looper time so that the dialogs and the order
        // requests can run.
        idle()
    }

    /** Pays with WeChat Pay and delivers WeChat's answer [errCode] to the app's pay callback. */
    private fun payByWeChatAnswering(vip: VipActivity, errCode: Int) {
        // Cleared first, so the wait below sees only this payment's request.
        WXAPIFactory.clearSentRequests()
        payWith(vip, "tvWechatPay")
        idleUntil { WXAPIFactory.getSentRequests().isNotEmpty() }
        val extras = Bundle()
        // The PayResp is written into extras and delivered by building WXPayEntryActivity with
        // them, which runs the app's pay callback.
        PayResp().apply { this.errCode = errCode }.toBundle(extras)
        val intent = Intent(ApplicationProvider.getApplicationContext(), WXPayEntryActivity::class.java).putExtras(extras)
        Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup()
        idle()
    }

    /**
     * Finds only dialogs added as fragments of this activity. reified keeps T at run time for
     * filterIsInstance.
     */
    private inline fun <reified T> dialogs(vip: VipActivity): List<T> =
        vip.supportFragmentManager.fragments.filterIsInstance<T>()

    /**
     * 100 ms of looper time, which is five 20 ms steps.
     */
    private fun idle() = AppTestSupport.idle(100)

    /**
     * Every wait in this class fails with the same "timed out" message.
     */
    private fun idleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) =
        AppTestSupport.awaitTrue("timed out", timeoutMs, condition)
}
