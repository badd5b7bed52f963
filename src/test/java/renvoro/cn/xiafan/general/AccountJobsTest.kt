package renvoro.cn.xiafan.general

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig2
import app.dialog.MessageDialog
import app.dialog.WxLoginTermsDialog
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import renvoro.cn.xiafan.AppTestSupport
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.main.MainActivity
import renvoro.cn.xiafan.settings.SettingsActivity
import renvoro.cn.xiafan.startpage.StartPageActivity
import renvoro.cn.xiafan.wxapi.WXEntryActivity
import stubs.server.BackendServer
import ui.me.MainMeFragment
import java.io.File

/**
 * From the start page to the Me tab, then WeChat login, account log-out and
 * delete, settings, update check and feedback, against the backend replacement and the WeChat stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private lateinit var dataDir: File
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun start() {
        AppConfig2.saveLoginResponse(null)
        AppConfig2.saveUserInfo(null)
        WXAPIFactory.clearSentRequests()
        // Makes a WeChat package present on the shadow package manager, as on a phone that has
        // WeChat installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        // Each test gets its own copy because serveUpdate rewrites app_update.json; stop deletes
        // the copy again.
        dataDir = AppTestSupport.copyOfServerData("accountdata")
        server = AppTestSupport.startServer(dataDir)
    }

    @After
    fun stop() {
        AppTestSupport.stopServer(server)
        dataDir.deleteRecursively()
    }

    @Test
    fun weChatLoginFromMeTab_logsInOnServer_andMeTabShowsName() {
        val me = openMeTab()
        // A successful answer with an auth code, from which the server makes a WeChat user rather
        // than a tourist.
        loginFromMeTab(me, SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-1"; state = "xiafan" })
        AppTestSupport.awaitTrue("WeChat user logged in") { AppConfig2.currentUserInfo?.isTourist == false }
        // single fails unless exactly one user on the server is not a tourist.
        val user = server.users().single { !it.isTourist() }
        assertEquals(user.openId, AppConfig2.openId)
        // The Me tab writes the WeChat user's nickname into likeCountText, where the tourist saw
        // the login prompt.
        AppTestSupport.awaitTrue("name on the Me tab") { me.binding.likeCountText.text?.toString() == user.nickname }
    }

    @Test
    fun cancelledAnswer_keepsTheTourist() {
        val me = openMeTab()
        val touristId = AppConfig2.openId
        loginFromMeTab(me, SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        // One second of looper time, so that any reaction to the cancel shows up before the
        // checks.
        AppTestSupport.idle(1_000)
        assertEquals(touristId, AppConfig2.openId)
        assertTrue(AppConfig2.currentUserInfo!!.isTourist)
        assertTrue(server.users().all { it.isTourist() })
    }

    @Test
    fun logOut_returnsToTourist() {
        val account = loggedInAccount()
        // priceText is the log-out entry on the account page, and tvBtnRight confirms it in the
        // dialog.
        account.binding.priceText.performClick()
        awaitFragment<MessageDialog>(account).binding.tvBtnRight.performClick()
        AppTestSupport.awaitTrue("account closed") { account.isFinishing }
        var tourist: Boolean? = null
        // Reads the user info the way the app does; after log-out, it must belong to a tourist
        // again.
        DataSource.instance.getUserInfo { tourist = it?.isTourist }
        AppTestSupport.awaitTrue("a tourist again") { tourist == true }
    }

    @Test
    fun deleteAccount_removesTheUserOnTheServer() {
        val account = loggedInAccount()
        val openId = AppConfig2.openId!!
        assertNotNull(server.user(openId))
        // descText starts account deletion, which also sits behind a confirmation dialog.
        account.binding.descText.performClick()
        awaitFragment<MessageDialog>(account).binding.tvBtnRight.performClick()
        // Both effects are awaited: the user must be gone on the server, and the account page must
        // be finishing.
        AppTestSupport.awaitTrue("user deleted on the server") { server.user(openId) == null }
        AppTestSupport.awaitTrue("account closed") { account.isFinishing }
    }

    @Test
    fun settingsSwitch_survivesRestart() {
        val me = openMeTab()
        // workCountText is the entry labelled 设置 on the Me tab.
        val first = openFrom(SettingsActivity::class.java) { AppTestSupport.tap(me.binding.workCountText, "设置") }
        val before = first.get().binding.switchPersonalise.isChecked
        // A click on the row flips the switch and saves the opposite value under enablePersonalise
        // in MMKV, where a missing key reads as true.
        first.get().binding.tvPersonalise.performClick()
        assertEquals(!before, MMKV.defaultMMKV().decodeBool("enablePersonalise", true))
        // The first instance is taken down fully before a new one is built from the same intent,
        // so the second switch must come from the saved value and not from the first view's state.
        first.pause().stop().destroy()
        val again = Robolectric.buildActivity(SettingsActivity::class.java, first.intent).setup().get()
        assertEquals(!before, again.binding.switchPersonalise.isChecked)
    }

    @Test
    fun updateCheck_newerVersion_showsDialog_andDownloadWritesFile() {
        // One above the installed versionCode, so the check finds an update.
        serveUpdate(AppConfig2.versionCode + 1)
        val about = openAbout()
        // nameText on the About page runs the update check, and tvBtnRight in its dialog starts
        // the download.
        about.binding.nameText.performClick()
        awaitFragment<MessageDialog>(about).binding.tvBtnRight.performClick()
        // The update dialog downloads the file, hands it to the installer and closes, faster than a poll sees it shown.
        AppTestSupport.awaitTrue("installer opened") { shadowOf(app).nextStartedActivity?.type == "application/vnd.android.package-archive" }
        val file = File(about.filesDir, "download/app-update.apk")
        val served = File(dataDir, "files/app-update.apk")
        // The download counts as complete when its length equals that of the file the server
        // serves from its data copy.
        AppTestSupport.awaitTrue("update downloaded") { file.exists() && file.length() == served.length() }
    }

    @Test
    fun updateCheck_noNewerVersion_saysLatest() {
        serveUpdate(AppConfig2.versionCode)
        val about = openAbout()
        about.binding.nameText.performClick()
        val latest = about.getString(R.string.current_is_last_version)
        AppTestSupport.awaitTrue("\"$latest\" toast") {
            // The toast's texts are read from its view. Before any toast exists, that view is null
            // and the list is empty, so the polling goes on.
            latest in AppTestSupport.visibleTexts(ShadowToast.getLatestToast()?.view)
        }
    }

    @Test
    fun feedbackSubmit_disabledUntilBothFieldsAreFilled_thenSendsItsEventToTheCollector() {
        val me = openMeTab()
        // commentCountText on the Me tab is the 意见反馈 entry.
        val feedback = openFrom(FeedbackActivity::class.java) { AppTestSupport.tap(me.binding.commentCountText, "意见反馈") }.get()
        val submit = feedback.binding.tvSubmit
        AppTestSupport.assertOnScreen(submit, "提交")
        assertFalse("提交 starts disabled", submit.isEnabled)
        val disabledColor = submit.currentTextColor
        // A finger's tap on the disabled button: the view takes the touch, and no click follows.
        val toasts = ShadowToast.shownToastCount()
        val now = SystemClock.uptimeMillis()
        // A down and an up at the button's centre, both stamped now and dispatched to the button
        // itself.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            submit.dispatchTouchEvent(MotionEvent.obtain(now, now, action, submit.width / 2f, submit.height / 2f, 0))
        }
        AppTestSupport.idle(200)
        assertEquals("no thanks for an empty form", toasts, ShadowToast.shownToastCount())
        // setText fires the text watchers at once, so the enabled state can be checked without
        // idling.
        feedback.binding.etContent.setText("播放卡顿")
        assertFalse("one field filled keeps 提交 disabled", submit.isEnabled)
        feedback.binding.etContact.setText("13800000000")
        assertTrue("both fields filled enable 提交", submit.isEnabled)
        assertNotEquals("enabled 提交 looks other than disabled", disabledColor, submit.currentTextColor)
        AppTestSupport.tap(submit, "提交")
        AppTestSupport.awaitTrue("xiafan_feedback at the collector", 30_000) {
            // The event can take a while to reach the collector, hence the 30 s wait; each post's
            // body is read as UTF-8.
            server.analyticsPosts().any {
                val body = String(it.body, Charsets.UTF_8)
                "xiafan_feedback" in body && "播放卡顿" in body
            }
        }
        // The form-encoded body of an empty form would contain feedback=&contact=&, and no post
        // may contain it.
        assertTrue("no empty feedback sent", server.analyticsPosts().none { "feedback=&contact=&" in String(it.body, Charsets.UTF_8) })
        assertEquals("", feedback.binding.etContent.text.toString() + feedback.binding.etContact.text)
        assertFalse("the cleared form disables 提交 again", submit.isEnabled)
    }

    @Test
    fun feedbackService_onlineOpensTheKefuLink_phoneDialsTheVipLine() {
        val me = openMeTab()
        // What the payment provider's notice does: the tourist is VIP on the server for a day.
        server.user(AppConfig2.openId!!)!!.apply { vipType = "1"; vipExpireSeconds = System.currentTimeMillis() / 1000 + 86_400 }
        // The app fetches the changed user again, so it sees the VIP flag.
        DataSource.instance.onlyRefreshUserInfo()
        AppTestSupport.awaitTrue("VIP user") { AppConfig2.currentUserInfo?.isVip == true }
        val feedback = openFrom(FeedbackActivity::class.java) { AppTestSupport.tap(me.binding.commentCountText, "意见反馈") }.get()
        val vipKefu = server.url() + "files/kefu.html?vip=1"
        // Polls the queue of started intents until one matches both action and data; each intent
        // that doesn't match is taken off the queue and dropped.
        fun started(action: String, uri: String) = AppTestSupport.awaitTrue("$action $uri") {
            shadowOf(app).nextStartedActivity?.let { it.action == action && it.dataString == uri } == true
        }
        // Old intents are cleared so that only a start caused by the tap below can match.
        shadowOf(app).clearNextStartedActivities()
        AppTestSupport.tap(feedback.binding.tvOnlineCs, "在线客服")
        started(Intent.ACTION_VIEW, vipKefu)
        AppTestSupport.awaitTrue("VIP phone shown") { feedback.binding.ivVipPhone.isShown }
        // Each pass opens the VIP phone dialog again and picks a button by its text, so it works
        // whichever side the button is on: first the dial, then the online service link.
        for ((button, target) in listOf("拨打电话" to (Intent.ACTION_DIAL to "tel:400-000-0000"), "在线客服" to (Intent.ACTION_VIEW to vipKefu))) {
            AppTestSupport.tap(feedback.binding.ivVipPhone, "VIP phone")
            val dialog = awaitFragment<MessageDialog>(feedback).binding
            AppTestSupport.tap(listOf(dialog.tvBtnRight, dialog.tvBtnLeft).single { it.text.toString() == button }, button)
            started(target.first, target.second)
            AppTestSupport.idle(200) // the dialog closes
        }
    }

    // ---- helpers ----

    private fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /**
     * allFragments walks nested child managers depth-first, parents before their children, so
     * dialogs shown from a fragment's child manager are found too. Any resumed instance of T ends
     * the wait, and the one returned is the last of that type in that order.
     */
    private inline fun <reified T : Fragment> awaitFragment(activity: FragmentActivity): T {
        AppTestSupport.awaitTrue("${T::class.java.simpleName} shown") {
            allFragments(activity.supportFragmentManager).any { it is T && it.isResumed }
        }
        return allFragments(activity.supportFragmentManager).filterIsInstance<T>().last()
    }

    /** From the launcher's start page to the Me tab, showing the tourist. */
    private fun openMeTab(): MainMeFragment {
        AppConfig2.isAgreedUserTerms = true
        Robolectric.buildActivity(StartPageActivity::class.java).setup()
        var next: Intent? = null
        AppTestSupport.awaitTrue("main opened") {
            next = shadowOf(app).nextStartedActivity
            next?.component?.className == MainActivity::class.java.name
        }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        AppTestSupport.awaitTrue("tabs") { main.binding.tabLayout.tabCount == MainActivity.Tab.values().size }
        // Selects the Me tab; the pager only moves there once settlePager steps its scroll.
        main.binding.tabLayout.getTabAt(MainActivity.Tab.Me.ordinal)!!.select()
        AppTestSupport.settlePager(main.binding.viewPager, MainActivity.Tab.Me.ordinal)
        val me = awaitFragment<MainMeFragment>(main)
        val login = main.getString(R.string.click_login)
        // The login prompt text in likeCountText marks the tourist on the Me tab.
        AppTestSupport.awaitTrue("tourist on the Me tab") { me.binding.likeCountText.text?.toString() == login }
        AppTestSupport.idle(300) // the Me tab sets its click listeners 100 ms after it becomes visible
        return me
    }

    /** Builds the activity of type [type] that [click] starts. */
    private fun <T : Activity> openFrom(type: Class<T>, click: () -> Unit): ActivityController<T> {
        // Cleared first, so an intent left over from earlier cannot match.
        shadowOf(app).clearNextStartedActivities()
        click()
        var next: Intent? = null
        AppTestSupport.awaitTrue("${type.simpleName} started") {
            next = shadowOf(app).nextStartedActivity
            next?.component?.className == type.name
        }
        return Robolectric.buildActivity(type, next).setup()
    }

    /** The tourist taps the avatar on the Me tab, agrees to the terms, and WeChat sends [answer]. */
    private fun loginFromMeTab(me: MainMeFragment, answer: SendAuth.Resp) {
        AppTestSupport.tap(me.binding.rootLayoutFragmentMainMe, "avatar and login text")
        val terms = awaitFragment<WxLoginTermsDialog>(me.requireActivity())
        AppTestSupport.idle(100)
        // The agree box is ticked before the WeChat button is tapped.
        AppTestSupport.tap(terms.binding.cbLogin, "agree checkbox")
        AppTestSupport.tap(terms.binding.tvLoginBtnWx, "微信登录")
        AppTestSupport.awaitTrue("SendAuth sent to WeChat") { WXAPIFactory.getSentRequests().any { it is SendAuth.Req } }
        // The last SendAuth request must ask WeChat for the user-info scope.
        assertEquals("snsapi_userinfo", WXAPIFactory.getSentRequests().filterIsInstance<SendAuth.Req>().last().scope)
        // WeChat answers the way it does on a device: an Intent to the app's callback activity.
        val extras = Bundle().also { answer.toBundle(it) }
        // Only create is run on the callback activity, with the answer in its extras.
        Robolectric.buildActivity(WXEntryActivity::class.java, Intent(app, WXEntryActivity::class.java).putExtras(extras)).create()
    }

    /** Logged in with WeChat from the Me tab, then the avatar opens the account page. */
    private fun loggedInAccount(): AccountActivity {
        val me = openMeTab()
        loginFromMeTab(me, SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; code = "wx-code-2" })
        AppTestSupport.awaitTrue("WeChat user logged in") { AppConfig2.currentUserInfo?.isTourist == false }
        val account = openFrom(AccountActivity::class.java) { AppTestSupport.tap(me.binding.rootLayoutFragmentMainMe, "avatar and name") }.get()
        AppTestSupport.awaitTrue("log-out shown") { account.binding.priceText.visibility == View.VISIBLE }
        return account
    }

    private fun openAbout(): AboutActivity {
        val me = openMeTab()
        return openFrom(AboutActivity::class.java) { me.binding.nameText.performClick() }.get()
    }

    /** app_update.json of the backend replacement announces [version]. */
    private fun serveUpdate(version: Long) {
        val update = File(dataDir, "app_update.json")
        // Rewrites every integer "version" entry, whatever the spacing around the colon: with
        // version 8, "version":7 becomes "version": 8.
        update.writeText(update.readText().replace(Regex("\"version\"\\s*:\\s*\\d+"), "\"version\": $version"))
    }
}
