package app.common

import com.mivavik.fast.core.a_2
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatApiHolder {

    private var appId: String? = null
    private var api: IWXAPI? = null

    fun getOrCreateApi(id: String? = WeChatApiHolder.appId): IWXAPI? {
        if (id.isNullOrBlank()) return null

        // A new appId or missing API unregisters the old one and registers a fresh API under the
        // new id.
        if (WeChatApiHolder.appId != id || api == null) {
            WeChatApiHolder.appId = id
            api?.unregisterApp()
            api = WXAPIFactory.createWXAPI(a_2.c.context, null)
            api?.registerApp(id)
        }
        return api
    }

}
