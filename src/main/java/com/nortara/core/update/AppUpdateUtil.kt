/*
 * Decides when to check for an app update, runs the check and opens the download link.
 * backgroundUpdate reads needBackgroundCheckUpdate, which uses the refusal time kept in MMKV
 * through refuseBackgroundCheckUpdateTime, then hands off to checkUpdate. refuseBackgroundCheck
 * stores the current time, which pauses background checks for seven days. checkUpdate reports a
 * newer version only when the response succeeds and carries data whose version is above the
 * installed versionCode.
 */
package com.nortara.core.update

import ui.container.BaseDialog
import ui.container.CoreContainer
import app.config.AppConfig2
import app.ui.util.openUrl
import com.tencent.mmkv.MMKV
import net.ellazo.subscribe

object AppUpdateUtil {
    var refuseBackgroundCheckUpdateTime = 0L
        set(value) {
            field = value
            MMKV.defaultMMKV().encode("lastRefuseUpdateTime", value)
        }
        get() {
            // Zero or less means nothing has been read yet, so the getter falls back to the stored
            // key, which defaults to 0 when absent.
            if (field <= 0L) {
                field = MMKV.defaultMMKV().getLong("lastRefuseUpdateTime", 0)
            }
            return field
        }

    // Background checks are skipped for 7 days after the user refused an update
    val needBackgroundCheckUpdate: Boolean
        get() {
            val lastRefuseTime = refuseBackgroundCheckUpdateTime
            if (lastRefuseTime <= 0L) {
                return true
            }
            // Whole days are truncated, so 6.9 days counts as 6 and checks resume only once seven
            // full days have passed.
            val dayDiff = (System.currentTimeMillis() - lastRefuseTime) / (24 * 60 * 60 * 1000)
            return dayDiff >= 7
        }

    fun backgroundUpdate(
        api: AppUpdateAPI,
        container: CoreContainer? = null,
        onNewerVersion: (data: AppUpdateData) -> Unit,
    ) {
        if (needBackgroundCheckUpdate) {
            checkUpdate(api, container, null, null, onNewerVersion)
        }
    }

    fun checkUpdate(
        api: AppUpdateAPI,
        container: CoreContainer? = null,
        baseDialog: BaseDialog<*>? = null,
        onNoNewerVersion: (() -> Unit)? = null,
        onNewerVersion: (data: AppUpdateData) -> Unit,
    ) {
        val call = AdConfigFactory.requestAppUpdate(api)
        call.subscribe(container, baseDialog) {
            if (it.isSuccess() && it.data != null && it.data!!.version > AppConfig2.versionCode) {
                //检测到版本号更新，提示更新APP
                onNewerVersion(it.data!!)
            } else {
                // Missing data, a failed response or an equal version all lead here.
                onNoNewerVersion?.invoke()
            }
        }
    }

    /**
     * Returns without doing anything when there is no container or no package URL.
     */
    fun startDownload(container: CoreContainer?, data: AppUpdateData) {
        (container?.hostContext ?: return).openUrl(
            data.download_package_url ?: return
        )
    }

    fun refuseBackgroundCheck() {
        refuseBackgroundCheckUpdateTime = System.currentTimeMillis()
    }
}
