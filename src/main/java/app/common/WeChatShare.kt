package app.common

import android.graphics.Bitmap
import app.config.Tips
import ui.container.CoreContainer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

object WeChatShare {
    fun shareWebpage(
        coreContainer: CoreContainer,
        appId: String,
        url: String,
        title: String,
        desc: String?,
        thumbB: Bitmap?,
    ) {
        // A null or blank appId yields no API, and the share is dropped without a tip.
        val wxApi = WeChatApiHolder.getOrCreateApi(appId) ?: return
        if (!wxApi.isWXAppInstalled) {
            coreContainer.showTip(Tips.WECHAT_NOT_INSTALLED)
            return
        }

        val webpage = WXWebpageObject()
        webpage.webpageUrl = url
        val req = SendMessageToWX.Req()
        // Transaction is a fixed string, so responses to different webpage shares cannot be told
        // apart by it.
        req.transaction = "webpage"

        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = desc
        msg.setThumbImage(thumbB)

        req.message = msg
        // WXSceneSession sends to a chat rather than to moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxApi.sendReq(req)
    }
}
