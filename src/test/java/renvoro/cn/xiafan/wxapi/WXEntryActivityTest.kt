package renvoro.cn.xiafan.wxapi

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.mivavik.fast.core.FastCore
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pay.WeChatAuthHelper

/** Issue 14: WeChat's login answer reaches WeChatAuthHelper through the app's callback activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WXEntryActivityTest {
    private val context get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        FastCore.context = context
        WXAPIFactory.clearSentRequests()
    }

    /** Sends the auth request, then delivers [answer] as WeChat does and returns the callback's result. */
    private fun loginAnswered(answer: SendAuth.Resp): Pair<Boolean, String>? {
        var result: Pair<Boolean, String>? = null
        WeChatAuthHelper.requestLogin("wx-test-app") { success, code -> result = success to code }
        val req = WXAPIFactory.getSentRequests().filterIsInstance<SendAuth.Req>().single()
        assertEquals("snsapi_userinfo", req.scope)
        val extras = Bundle().also { answer.toBundle(it) }
        val activity = Robolectric.buildActivity(
            WXEntryActivity::class.java,
            Intent(context, WXEntryActivity::class.java).putExtras(extras)
        ).create().get()
        assertTrue(activity.isFinishing)
        return result
    }

    @Test
    fun answerWithCode_reachesTheLogin() {
        val answer = SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            code = "wx-code-1"
        }
        assertEquals(true to "wx-code-1", loginAnswered(answer))
    }

    @Test
    fun cancelledAnswer_failsTheLogin() {
        val answer = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL }
        assertEquals(false to "", loginAnswered(answer))
    }
}
