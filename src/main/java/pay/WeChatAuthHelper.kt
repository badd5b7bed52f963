/*
 * Holds one pending login callback between requestLogin and the SDK's global onResp event, which
 * clears it after a single delivery.
 */
package pay

import app.common.WeChatApiHolder
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * 微信SDK的回调是一个全局事件。通过这个单例来管理当前的等待回调。
 */
object WeChatAuthHelper {
    private var pendingCallback: ((success: Boolean, code: String) -> Unit)? = null

    fun onResp(resp: BaseResp) {
        // Responses other than SendAuth.Resp are ignored and leave the pending callback in place.
        if (resp !is SendAuth.Resp) {
            return
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // An OK code with a null or blank auth code still counts as failure, and every failure
            // passes an empty string.
            if (resp.code.isNullOrBlank()) pendingCallback?.invoke(false, "")
            else pendingCallback?.invoke(true, resp.code)
        } else {
            pendingCallback?.invoke(false, "")
        }
        pendingCallback = null
    }

    /**
     * 触发微信授权
     *
     * @param appId String?
     * @param callback Function2<Boolean, String, Unit>
     */
    fun requestLogin(appId: String?, callback: (success: Boolean, code: String) -> Unit) {
        // A null or blank appId fails at once, without storing the callback.
        if (appId.isNullOrBlank()) {
            callback.invoke(false, "")
            return
        }

        pendingCallback = callback

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "xiafan"

        val api = WeChatApiHolder.getOrCreateApi(appId)
        api?.sendReq(req)
    }
}
