/*
 * Decides when to show the VIP coupon dialog and runs the WeChat login flow, with one shared flag
 * that stops a second coupon dialog from opening. showVipCouponsIfNeeded reads the app config and
 * hands off to showBuyVipGuideDialog, which reads the user info and shows the dialog only to
 * non-VIP users once the host resumes. Showing the dialog emits true on a shared event flow, and
 * dismissing it emits false. loginWithWeChat checks that the app is installed, shows a terms
 * dialog, requests authorization, then maps the login flow's load states onto optional callbacks.
 */
package app.guide

import app.ad.ZaltalinUnlockDialog
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.nortara.core.extensions.runOnHostResume
import app.common.ToastHelper
import ui.container.CoreContainer
import app.dialog.VipCouponsAdDialog
import app.dialog.WxLoginTermsDialog
import kotlinx.coroutines.launch
import pay.WeChatAuthHelper
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.VipCouponsAdDialogConfig

object GuideCenter {

    fun showBuyVipGuideDialog(
        coreContainer: CoreContainer,
        vipCouponsAdDialogConfig: VipCouponsAdDialogConfig
    ) {
        // This cheap check runs before the asynchronous user info fetch so that no request is made
        // while a dialog is already up.
        if (vipDialogShowing || VipCouponsAdDialog.isShowingNow() || coreContainer.isReleased()) {
            return
        }
        DataSource.instance.getUserInfo(
            coreContainer,
            { userInfo ->
                if (vipDialogShowing || coreContainer.isReleased()) {
                    return@getUserInfo
                }
                // Only non-VIP users get the coupon dialog
                if (userInfo != null && !userInfo.isVip) {
                    // The flag is set before the dialog is built inside runOnHostResume, so a
                    // second call made before the dialog appears still returns early.
                    vipDialogShowing = true
                    (coreContainer.lifecycleOwner).lifecycleScope.launch {
                        FlowEventBut.showBuyVipGuideDialogEvent.emit(true)
                    }
                    coreContainer.runOnHostResume(skipImmediate = false) {
                        VipCouponsAdDialog(vipCouponsAdDialogConfig).apply {
                            addDismissCallback {
                                // Clearing the flag here is what lets later calls show the dialog
                                // again; the false emitted next mirrors the true emitted on
                                // opening.
                                vipDialogShowing = false
                                (coreContainer.lifecycleOwner).lifecycleScope.launch {
                                    FlowEventBut.showBuyVipGuideDialogEvent.emit(false)
                                }
                            }
                        }.show(coreContainer.fragmentManagerOrNull ?: return@runOnHostResume, null)
                    }
                }
            },
        )
    }

    /**
     * Read by both entry points and written only by this object, so other code can query it but
     * cannot reset it.
     */
    var vipDialogShowing = false
        private set

    fun showVipCouponsIfNeeded(coreContainer: CoreContainer) {
        // Skipped while ZaltalinUnlockDialog.isShowing() returns true, as well as
        // while a dialog is up or the container is finishing.
        if (vipDialogShowing || ZaltalinUnlockDialog.isShowing() || coreContainer.isReleased()) {
            return
        }

        // Nothing is shown unless the config has a non-null coupon config and pay_guide_page is
        // true.
        DataSource.instance.getAppConfig(
            callback = {
                it.vip_coupons_ad_dialog_config?.let { vipCouponsAdDialogConfig ->
                    if (it.pay_guide_page) {
                        showBuyVipGuideDialog(
                            coreContainer = coreContainer,
                            vipCouponsAdDialogConfig = vipCouponsAdDialogConfig
                        )
                    }
                }
            },
        )
    }

    fun loginWithWeChat(
        coreContainer: CoreContainer,
        context: Context,
        onLoading: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
    ) {
        // Without the app, the user gets only a toast, and no terms dialog or config request
        // follows.
        if (!isWeChatInstalled(context)) {
            ToastHelper.showToast(context, R.string.not_install_we_chat, Toast.LENGTH_SHORT)
            return
        }
        // The lambda handed to the terms dialog starts the login and fetches the app config to
        // read wx_appid for the auth request.
        WxLoginTermsDialog {
            DataSource.instance.getAppConfig(
                callback = { appConfig ->
                    WeChatAuthHelper.requestLogin(appConfig.wx_appid) { success, code ->
                        if (!success) {
                            // A failed auth request ends silently; onFailure is reached only
                            // through a FAILURE state from the server login below.
                            return@requestLogin
                        }
                        (coreContainer.lifecycleOwner).lifecycleScope.launch {
                            // Collecting at CREATED keeps the callbacks running while the owner is
                            // stopped and halts collection only once it is destroyed.
                            DataSource.instance.loginByWeChatAndUpdateUserInfo(code)
                                .flowWithLifecycle(
                                    coreContainer.lifecycleOwner.lifecycle,
                                    Lifecycle.State.CREATED,
                                ).collect {
                                    // Any state other than these three is ignored.
                                    when (it) {
                                        LoadState.LOADING -> {
                                            onLoading?.invoke()
                                        }

                                        LoadState.FAILURE -> {
                                            onFailure?.invoke()
                                        }

                                        LoadState.SUCCESS -> {
                                            onSuccess?.invoke()
                                        }

                                        else -> {}
                                    }
                                }
                        }
                    }
                },
            )
        }.show(coreContainer.fragmentManagerOrNull ?: return, null)
    }

}
