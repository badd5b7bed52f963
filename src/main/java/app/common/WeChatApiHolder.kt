/*
 * Keeps one WeChat API registered for the last app id. A blank id yields null, and a new id
 * unregisters the old API before another is created and registered.
 */
package app.common

import com.mivavik.fast.core.FastCore
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatApiHolder {

    private var appId: String? = null
    private var api: IWXAPI? = null

    fun getOrCreateApi(id: String? = WeChatApiHolder.appId): IWXAPI? {
        if (id.isNullOrBlank()) return null

        if (WeChatApiHolder.appId != id || api == null) {
            WeChatApiHolder.appId = id
            api?.unregisterApp()
            api = WXAPIFactory.createWXAPI(FastCore.context, null)
            api?.registerApp(id)
        }
        return api
    }

}
