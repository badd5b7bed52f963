/*
 * Runs at process start. The base set-up comes first, then FastCore gets the application context,
 * and only then does AppConfig2 initialise with it.
 */
package renvoro.cn.xiafan

import app.config.AppConfig2
import app.core.BaseApplication
import com.mivavik.fast.core.FastCore

/**
 * The application: hands its context to FastCore and opens the MMKV storage before any screen
 * reads AppConfig2.
 */
class ZaltalinApp : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        FastCore.context = this
        AppConfig2.init(this)
    }
}
