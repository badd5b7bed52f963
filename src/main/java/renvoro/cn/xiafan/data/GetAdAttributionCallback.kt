/*
 * Given an OAID, queries the server for the ad attribution event, resolves a key from the returned
 * cid_name or else promotion_name, parses its did parameter into AdAttributionData, stores it on
 * the source and reports it; any other outcome reports null.
 */
package renvoro.cn.xiafan.data

import com.nortara.core.data.request.ApiRequest
import android.net.Uri
import com.nortara.core.extensions.logDebug
import net.ellazo.subscribe
import renvoro.cn.xiafan.data.entity.AdAttributionData
import ui.container.BaseDialog
import ui.container.CoreContainer

class GetAdAttributionCallback(
    private val coreContainer: CoreContainer?,
    private val source: DataSource,
    private val showLoadingDialog: BaseDialog<*>?,
    private val onCompleted: ((data: AdAttributionData?) -> Unit)?
) : ((String?) -> Unit) {

    override fun invoke(oaid: String?) {
        // Once the container is released nothing runs, and onCompleted is not called either.
        if (coreContainer?.isReleased() == true) return
        val getData: () -> Unit = {
            source.vipAPI.queryOaidEvent(ApiRequest()).subscribe(
                coreContainer,
                showLoadingDialog,
                {
                    if (it.isSuccess()) {
                        var key = source.getAdAttributionKey(it.data?.cid_name)
                        if (key == null) {
                            // 再试试另一个
                            key = source.getAdAttributionKey(it.data?.promotion_name)
                        }
                        logDebug("getAdAttributionData -> oaid:$it , key:$key")
                        if (!key.isNullOrBlank()) {
                            // The key is read as a query string, so a key of did=123&x=1 yields
                            // did "123" and adZaltalinId 123; a non-numeric did gives null.
                            val did = Uri.parse("app://ad?$key").getQueryParameter("did")
                            // 先存起来
                            val data = AdAttributionData(
                                adZaltalinId = did?.toLongOrNull()
                            )
                            source.currentAdAttributionData = data
                            // 再通知回调
                            onCompleted?.invoke(data)
                            return@subscribe
                        }
                    }
                    onCompleted?.invoke(null)
                }
            )
        }
        // With a container the request waits until it is ready; without one it runs at once.
        if (coreContainer != null) {
            coreContainer.runWhenReady(getData)
        } else getData()
    }
}
