// Stand-in for the Pangle/GroMore ads SDK (com.bytedance.sdk.openadsdk), which is not served: SDK entry. init always
// succeeds, answering on the main thread; a test hook makes rewarded-video loads fail.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import stubs.sdk.AppContextHolder;

public final class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static volatile boolean initSuccess;

    private TTAdSdk() {
    }

    /**
     * The adConfig argument is ignored in this stub, unlike the Pangle SDK, which takes the app id
     * and other settings from it at init.
     */
    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        AppContextHolder.set(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            initSuccess = true;
            if (callback != null) callback.success();
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    /** Test hook: while message is non-null, every rewarded-video load answers onError(code, message); null restores ads. */
    public static void setRewardVideoLoadError(int code, String message) {
        PlaceholderAds.rewardLoadErrorCode = code;
        PlaceholderAds.rewardLoadErrorMessage = message;
    }

    public static TTAdManager getAdManager() {
        return PlaceholderAds.MANAGER;
    }
}
