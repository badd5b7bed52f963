/*
 * Keeps one cached customer-service config and hands it to callbacks, fetching it through csAPI
 * with a loading dialog when nothing is cached. loadConfig and callCustomerService wrap the
 * caller's optional action in a callback object and pass it to withConfig. Each callback runs that
 * action first, hides the keyboard, then opens the kefu URL or the phone dialer. The config field
 * is the only shared state. It is filled from the constructor, from setConfig or from a successful
 * fetch, and it is never cleared here except through setConfig(null).
 */
package app.customerservice

import android.content.Intent
import android.net.Uri
import app.config.AppConfig2
import app.config.PageContainer
import ui.container.CoreContainer
import app.ui.util.hideKeyboard
import com.nortara.core.data.request.ApiRequest
import com.nortara.core.data.response.ApiSdkAppConfigResponse
import app.ui.util.openUrl
import net.ellazo.subscribe
import ui.container.LoadingDialog

/**
 * A non-null config passed here is used as is, and the first call never hits the network.
 */
class CsManager( val coreContainer: CoreContainer,private val csAPI: CsApi,private var config: ApiSdkAppConfigResponse? = null) {

    // Runs the action with the cached config, fetching it first when none is cached yet
    fun withConfig(action: (ApiSdkAppConfigResponse) -> Unit) {
        // With a cached config the action runs at once inside this call; otherwise it runs only
        // from the subscribe callback, after a successful, non-null response.
        if (this.config != null)  action.invoke(this.config!!)
        else {
            csAPI.csConfig(ApiRequest()).subscribe(
                coreContainer, LoadingDialog()
            ) { result ->
                if (result.isSuccess()) {
                    // Success with no data shows NO_CONFIG and skips the action; config stays
                    // null, so the next call fetches again.
                    if (result.data == null) {
                        coreContainer.showToast(PageContainer.NO_CONFIG)
                    } else {
                        // The config is cached before the action runs, so an action that calls
                        // withConfig again reuses it.
                        this.setConfig(result.data)
                        val response = result.data ?: return@subscribe
                        action.invoke(response)
                    }
                } else {
                    // On failure the server's message is shown and the cached config is left
                    // unchanged.
                    coreContainer.showToast(result.message)
                }
            }
        }
    }

    /**
     * This also opens the kefu URL through WeixinKefuCallback after running action, not just
     * loading.
     */
    fun loadConfig(action: ((ApiSdkAppConfigResponse) -> Unit)? = null) {
        this.withConfig(WeixinKefuCallback(action,this))
    }

    fun callCustomerService(action: ((ApiSdkAppConfigResponse) -> Unit)? = null) {
        this.withConfig(DialKefuCallback(action,this))
    }

    /**
     * Passing null forces the next withConfig call to fetch again.
     */
    fun setConfig(config: ApiSdkAppConfigResponse?) {
        this.config = config
    }
    class WeixinKefuCallback(private val action: ((ApiSdkAppConfigResponse) -> Unit)?,private val csManager: CsManager) : (ApiSdkAppConfigResponse) -> Unit {
        override fun invoke(p1: ApiSdkAppConfigResponse) {
             this.openWeixinKefu(p1)
        }
        fun openWeixinKefu(csConfig: ApiSdkAppConfigResponse ) {
            this.action?.invoke(csConfig)
            val context = csManager.coreContainer.hostActivity
             if (context != null) {
                 context.hideKeyboard()
             }
            val user = AppConfig2.currentUserInfo
            // Only a user whose isVip is exactly true gets vip_kefu; a null user falls back to
            // kefu.
            val kefu = if (user?.isVip == true) {
                csConfig.vip_kefu
            } else {
                csConfig.kefu
            }

            val url = kefu.weixin_corp_kefu_url

            // With a blank URL or no host activity nothing opens; only the blank case shows a
            // toast.
            if (url.isNullOrBlank()) {
                csManager.coreContainer.showToast(PageContainer.NO_CONFIG)
            } else {
                csManager.coreContainer.hostActivity?.let {
                    it.openUrl(url)
                }
            }

        }
    }

    class DialKefuCallback(private val action: ((ApiSdkAppConfigResponse) -> Unit)?, private val csManager: CsManager):(ApiSdkAppConfigResponse) -> Unit  {
        override fun invoke(p1: ApiSdkAppConfigResponse) {
           this.dialKefuPhone(p1)
        }
        fun dialKefuPhone(csConfig: ApiSdkAppConfigResponse) {
            this.action?.invoke(csConfig)
            val context = csManager.coreContainer.hostActivity
            if (context != null) {
                context.hideKeyboard()
            }
            // ACTION_DIAL only fills in the dialer and places no call; vip_phone_kefu is used
            // whether or not the user is VIP.
            val intent= Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:"+csConfig.vip_phone_kefu.phone)
            intent.data = data
            csManager.coreContainer.hostActivity?.startActivity(intent)
        }
    }
}
