/*
 * Stores the given MediationInfo and starts SDK initialization through AdSdkManager.
 */
package app.ads2

import android.content.Context

class MediationInitializer {
    lateinit var mediationInfo: MediationInfo

    fun init(
        context: Context,
        mediationInfo: MediationInfo,
        callback: (() -> Unit)? = null
    ) {
        this.mediationInfo = mediationInfo

        // 1. 初始化穿山甲SDK
        AdSdkManager.initWithMediation(context, mediationInfo)

    }

    // 等待初始化完成
    fun whenInitialized(callback: (() -> Unit)?) {
        // Waiters go to AdSdkManager's singleton queue, so they are shared by every instance.
        AdSdkManager.whenInitialized(callback)
    }
}
