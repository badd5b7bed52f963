/*
 * Creates a WeChat API for the configured app id on create, hands it the launch intent with this
 * activity as handler, and finishes at once. Responses are forwarded to WeChatPayUtil.
 */
package renvoro.cn.xiafan.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.nortara.pay.wechat.WeChatPayUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import renvoro.cn.xiafan.data.DataSource

/**
 * WeChat Pay sends its answer here; the PayResp goes on to WeChatPayUtil and the page closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When appConfig is null, a null app id is passed to the factory.
        api = WXAPIFactory.createWXAPI(this, DataSource.instance.appConfig?.wx_appid)
        api.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Reuses the api built in onCreate. Unlike onCreate, this path does not call finish.
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        WeChatPayUtil.onResp(resp)
    }
}
