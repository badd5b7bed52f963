package renvoro.cn.xiafan.general

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import app.config.AppConfig2
import app.dialog.AppUpdateDialog
import app.dialog.MessageDialog
import app.dialog.WxLoginTermsDialog
import app.guide.GuideCenter
import app.guide.loginByWeChatAndUpdateUserInfo
import com.nortara.core.data.entity.UserInfo
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import renvoro.cn.xiafan.AppTestSupport
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.main.MainActivity
import renvoro.cn.xiafan.settings.SettingsActivity
import renvoro.cn.xiafan.wxapi.WXEntryActivity
import stubs.server.BackendServer
import ui.me.MainMeFragment
import java.io.File
import java.nio.file.Files

/**
 * Issue 14: WeChat login from the Me tab, account log-out and delete, settings, update check and
 * feedback, against the backend replacement and the WeChat stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private var server: BackendServer? = null
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun start() {
        AppConfig2.saveLoginResponse(null)
        AppConfig2.saveUserInfo(null)
        WXAPIFactory.clearSentRequests()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        server = AppTestSupport.startServer()
    }

    @After
    fun stop() = AppTestSupport.stopServer(server)

    private fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    private inline fun <reified T : Fragment> awaitFragment(activity: FragmentActivity): T {
        AppTestSupport.awaitTrue("${T::class.java.simpleName} shown") {
            allFragments(activity.supportFragmentManager).any { it is T && it.isResumed }
        }
        return allFragments(activity.supportFragmentManager).filterIsInstance<T>().last()
    }

    private fun touristLogin() {
        var done = false
        DataSource.instance.autoLoginAndRefreshUserInfo(onCompleted = { _, _ -> done = true })
        AppTestSupport.awaitTrue("tourist login") { done }
        assertTrue(AppConfig2.currentUserInfo!!.isTourist)
    }

    private fun weChatLogin(code: String) {
        touristLogin()
        runBlocking { DataSource.instance.loginByWeChatAndUpdateUserInfo(code) }
        assertTrue(AppConfig2.currentUserInfo?.isTourist == false)
    }

    private fun openMeTab(): Pair<MainActivity, MainMeFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.tabLayout.getTabAt(MainActivity.Tab.Me.ordinal)!!.select()
        val me = awaitFragment<MainMeFragment>(main)
        AppTestSupport.idle(500)
        return main to me
    }

    /** The tourist's login from the Me tab (MainMeFragment.showLoginDialog), answered by WeChat. */
    private fun loginFromMeTab(main: MainActivity, me: MainMeFragment, answer: SendAuth.Resp) {
        GuideCenter.loginWithWeChat(coreContainer = me, context = main)
        val terms = awaitFragment<WxLoginTermsDialog>(main)
        terms.binding.cbLogin.isChecked = true
        terms.binding.tvLoginBtnWx.performClick()
        AppTestSupport.awaitTrue("SendAuth sent to WeChat") {
            WXAPIFactory.getSentRequests().any { it is SendAuth.Req }
        }
        val req = WXAPIFactory.getSentRequests().filterIsInstance<SendAuth.Req>().last()
        assertEquals("snsapi_userinfo", req.scope)
        // WeChat answers the way it does on a device: an Intent to the app's callback activity.
        val extras = Bundle().also { answer.toBundle(it) }
        Robolectric.buildActivity(
            WXEntryActivity::class.java,
            Intent(context, WXEntryActivity::class.java).putExtras(extras)
        ).create()
    }

    @Test
    fun weChatLoginFromMeTab_logsInOnServer_andMeTabShowsName() {
        touristLogin()
        val (main, me) = openMeTab()
        loginFromMeTab(main, me, SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "wx-code-1"
            state = "xiafan"
        })
        AppTestSupport.awaitTrue("WeChat user logged in") { AppConfig2.currentUserInfo?.isTourist == false }
        val user = server!!.users().single { !it.isTourist() }
        assertEquals(user.openId, AppConfig2.openId)
        AppTestSupport.awaitTrue("name on the Me tab") { user.nickname in AppTestSupport.visibleTexts(me.view) }
    }

    @Test
    fun cancelledAnswer_keepsTheTourist() {
        touristLogin()
        val touristId = AppConfig2.openId
        val (main, me) = openMeTab()
        loginFromMeTab(main, me, SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        AppTestSupport.idle(1_000)
        assertEquals(touristId, AppConfig2.openId)
        assertTrue(AppConfig2.currentUserInfo!!.isTourist)
        assertTrue(server!!.users().all { it.isTourist() })
    }

    @Test
    fun logOut_returnsToTourist() {
        weChatLogin("wx-code-2")
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        AppTestSupport.idle(300)
        assertEquals(View.VISIBLE, account.binding.priceText.visibility)
        account.binding.priceText.performClick()
        awaitFragment<MessageDialog>(account).binding.tvBtnRight.performClick()
        AppTestSupport.awaitTrue("account closed") { account.isFinishing }
        var info: UserInfo? = null
        DataSource.instance.getUserInfo { info = it }
        AppTestSupport.awaitTrue("user info") { info != null }
        assertTrue(info!!.isTourist)
    }

    @Test
    fun deleteAccount_removesTheUserOnTheServer() {
        weChatLogin("wx-code-3")
        val openId = AppConfig2.openId!!
        assertNotNull(server!!.user(openId))
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        AppTestSupport.idle(300)
        account.binding.descText.performClick()
        awaitFragment<MessageDialog>(account).binding.tvBtnRight.performClick()
        AppTestSupport.awaitTrue("user deleted on the server") { server!!.user(openId) == null }
        AppTestSupport.awaitTrue("account closed") { account.isFinishing }
    }

    @Test
    fun settingsSwitch_survivesRestart() {
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val before = first.get().binding.switchPersonalise.isChecked
        first.get().binding.tvPersonalise.performClick()
        assertEquals(!before, MMKV.defaultMMKV().decodeBool("enablePersonalise", true))
        first.pause().stop().destroy()
        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals(!before, again.binding.switchPersonalise.isChecked)
    }

    /** Restarts the backend replacement with app_update.json announcing [version]. */
    private fun serveUpdate(version: Long) {
        AppTestSupport.stopServer(server)
        val dir = Files.createTempDirectory("server-data").toFile()
        File("stubs/server/data").copyRecursively(dir)
        val update = File(dir, "app_update.json")
        update.writeText(update.readText().replace(Regex("\"version\"\\s*:\\s*\\d+"), "\"version\": $version"))
        server = AppTestSupport.startServer(dir)
    }

    @Test
    fun updateCheck_newerVersion_showsDialog_andDownloadWritesFile() {
        serveUpdate(AppConfig2.versionCode + 1)
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.binding.nameText.performClick()
        awaitFragment<MessageDialog>(about).binding.tvBtnRight.performClick()
        awaitFragment<AppUpdateDialog>(about)
        val file = File(about.filesDir, "download/app-update.apk")
        AppTestSupport.awaitTrue("update downloaded") { file.exists() && file.length() > 0 }
    }

    @Test
    fun updateCheck_noNewerVersion_saysLatest() {
        serveUpdate(AppConfig2.versionCode)
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.binding.nameText.performClick()
        val latest = about.getString(R.string.current_is_last_version)
        AppTestSupport.awaitTrue("\"$latest\" toast") {
            latest in AppTestSupport.visibleTexts(ShadowToast.getLatestToast()?.view)
        }
    }

    @Test
    fun feedbackSubmit_sendsItsEventToTheCollector() {
        touristLogin()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.binding.etContent.setText("播放卡顿")
        feedback.binding.etContact.setText("13800000000")
        assertTrue(feedback.binding.tvSubmit.isEnabled)
        feedback.binding.tvSubmit.performClick()
        AppTestSupport.awaitTrue("xiafan_feedback at the collector", 30_000) {
            server!!.analyticsPosts().any {
                val body = String(it.body, Charsets.UTF_8)
                "xiafan_feedback" in body && "播放卡顿" in body
            }
        }
    }
}
