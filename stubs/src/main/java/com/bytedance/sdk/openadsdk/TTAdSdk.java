// Stand-in for the Pangle/GroMore ads SDK (com.bytedance.sdk.openadsdk), which is not served: SDK entry. init always
// succeeds, answering on the main thread.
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

    public static TTAdManager getAdManager() {
        return PlaceholderAds.MANAGER;
    }
}
