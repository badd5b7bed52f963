/*
 * Initializes the TTAdSdk once and lets callers queue work until that initialization finishes,
 * with all state held in this singleton. initSdk and initWithMediation start init with a config
 * from buildConfig, and InitCallbackListener receives the result. On both success and failure the
 * listener runs and clears the chained pendingCallback. whenInitialized runs a callback at once
 * after success, otherwise chains it to run when init completes.
 */
package app.ads2

import android.content.Context
import app.common.DebugLog
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk

object AdSdkManager {
    private var initialized = false
    /**
     * Only ever set to true, so once init succeeds whenInitialized runs callbacks immediately from
     * then on.
     */
    private var initSuccess = false
    /**
     * Holds every waiter: a later whenInitialized call before completion is chained after the
     * earlier one.
     */
    private var pendingCallback: (() -> Unit)? = null

    class InitCallbackListener : TTAdSdk.InitCallback {
        /**
         * Resetting initialized lets a later initSdk call retry; queued waiters still run here
         * even though initSuccess stays false.
         */
        override fun fail(code: Int, msg: String) {
            DebugLog.info("TTAd", "GMAdManagerHolder [doInit] fail:  code = $code msg = $msg")
            initialized = false
            pendingCallback?.invoke()
            pendingCallback = null
        }

        override fun success() {
            initSuccess = true
            DebugLog.info(
                "TTAd",
                "GMAdManagerHolder [doInit] success: ${TTAdSdk.isInitSuccess()}"
            )
            // Waiters queued before completion run here in registration order.
            pendingCallback?.invoke()
            pendingCallback = null
        }
    }

    // 基础配置构建
    fun buildConfig(context: Context, appId: String, appName: String): TTAdConfig {
        return TTAdConfig.Builder()
            .appId(appId)
            .appName(appName)
            .debug(false) // 正式环境设为false
            .useMediation(true) // 启用聚合
            .build()
    }

    // 初始化SDK
    fun initSdk(context: Context, appId: String, appName: String) {
        if (!initialized) {
            // Set once init is requested, so later initSdk calls are ignored unless init
            // fails.
            initialized = true
            TTAdSdk.init(
                context,
                buildConfig(context, appId, appName),
                InitCallbackListener()
            )
        }
    }

    // 配置聚合参数
    fun initWithMediation(
        context: Context,
        mediationInfo: MediationInfo
    ) {
        // 设置基础参数
        initSdk(context, mediationInfo.appId, mediationInfo.appName)
    }

    fun whenInitialized(callback: (() -> Unit)?) {
        if (isInitSuccess()) {
            callback?.invoke()
            this.pendingCallback = null
        } else{
            // Chaining keeps order: registering A then B makes pendingCallback run A, then B.
            val earlier = this.pendingCallback
            this.pendingCallback = { earlier?.invoke(); callback?.invoke() }
        }
    }

    // 检查SDK是否已初始化成功
    fun isInitSuccess(): Boolean {
        return initSuccess
    }
}
