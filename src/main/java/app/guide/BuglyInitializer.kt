/*
 * Starts Bugly crash reporting through CrashReport, using AppConfig2's app id and debug flag with
 * the given Context.
 */
package app.guide

import android.content.Context
import app.config.AppConfig2
import com.tencent.bugly.crashreport.CrashReport

/**
 * Starts Bugly crash reporting with the app id from the manifest.
 */
object BuglyInitializer {
    fun initialize(context: Context) {
        CrashReport.initCrashReport(context, AppConfig2.buglyAppId, AppConfig2.isDebugMode)
    }
}
