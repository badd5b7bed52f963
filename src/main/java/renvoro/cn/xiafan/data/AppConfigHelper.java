/*
 * Resolves the app config URL and returns an unexecuted Retrofit call for it, in the style of a
 * function with a default argument.
 */
package renvoro.cn.xiafan.data;

import app.config.AppConfig2;

import renvoro.cn.xiafan.data.entity.AppConfig;

import retrofit2.Call;

public final class AppConfigHelper {

    // Bit 0 of defaultMask means the URL was omitted and the configured default is used
    public static Call<AppConfig> getAppConfig(BusinessAPI businessAPI , String appConfigUrl, int defaultMask, Object handler) {
        // A non-null handler is always rejected, so callers must pass null.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAppConfig");
        }
        // With defaultMask 1 and debug mode off, the passed URL is replaced by getAppConfig();
        // with mask 0, the passed URL is used as given.
        if ((defaultMask & 1) != 0) {
            appConfigUrl = AppConfig2.INSTANCE.isDebugMode() ? AppConfig2.INSTANCE.getAppConfigDebug() : AppConfig2.INSTANCE.getAppConfig();
        }
        return businessAPI.getAppConfig(appConfigUrl);
    }
}
