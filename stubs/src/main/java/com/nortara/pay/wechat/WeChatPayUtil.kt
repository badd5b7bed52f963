// Stand-in for the WeChat pay module (com.nortara.pay.wechat.WeChatPayUtil), missing from the code:
// sends the server's pay parameters to WeChat as a PayReq through the WeChat OpenSDK stand-in. The
// answer comes only as WeChat sends it: the app's WXPayEntryActivity hands the PayResp to onResp.
// A request WeChat does not accept answers unpaid at once.
package com.nortara.pay.wechat

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatPayUtil {
    private var pendingCallback: ((success: Boolean, resp: BaseResp?) -> Unit)? = null

    /**
     * [payData] is the server's WeChat pay object (appid, partnerid, prepayid, noncestr, timestamp,
     * package, sign), read through its JSON form.
     */
    fun startPay(activity: Activity, payData: Any, callback: (success: Boolean, resp: BaseResp?) -> Unit) {
        val json = Gson().toJsonTree(payData).asJsonObject
        val req = PayReq().apply {
            appId = json.text("appid")
            partnerId = json.text("partnerid")
            prepayId = json.text("prepayid")
            nonceStr = json.text("noncestr")
            timeStamp = json.text("timestamp")
            packageValue = json.text("package") ?: json.text("requestpackage")
            sign = json.text("sign")
        }
        val api = WXAPIFactory.createWXAPI(activity, req.appId)
        api.registerApp(req.appId)
        pendingCallback = callback
        if (!api.sendReq(req)) {
            pendingCallback = null
            callback(false, null)
        }
    }

    /** Called by the app's WXPayEntryActivity with the answer WeChat sent. */
    fun onResp(resp: BaseResp) {
        if (resp !is PayResp) return
        val callback = pendingCallback ?: return
        pendingCallback = null
        callback(resp.errCode == BaseResp.ErrCode.ERR_OK, resp)
    }

    private fun JsonObject.text(key: String): String? =
        get(key)?.takeIf { it.isJsonPrimitive }?.asString
}
