/*
 * Every launch, first or repeated, passes its intent to the shared WeChat API with this activity
 * as handler, then finishes. Responses reach onResp and go to WeChatAuthHelper; requests are
 * ignored.
 */
package renvoro.cn.xiafan.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.common.WeChatApiHolder
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import pay.WeChatAuthHelper

/**
 * 微信登录回调: WeChat opens this activity with its answer, which goes to WeChatAuthHelper.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleWeChatIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the newest launch.
        setIntent(intent)
        handleWeChatIntent(intent)
    }

    private fun handleWeChatIntent(intent: Intent) {
        // When getOrCreateApi returns null, the intent goes unhandled but the activity still
        // finishes.
        WeChatApiHolder.getOrCreateApi()?.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        WeChatAuthHelper.onResp(resp)
    }
}
