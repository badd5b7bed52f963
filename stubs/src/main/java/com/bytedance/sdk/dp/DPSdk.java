// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served:
// the SDK entry. init and start always succeed (start answers on the main thread); the factory
// serves the drama catalogue (see DramaCatalogue) and the player widgets.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import stubs.sdk.AppContextHolder;

public final class DPSdk {
    public interface StartListener {
        void onStartComplete(boolean isSuccess, String message);
    }

    private static volatile boolean inited;
    private static volatile boolean startSuccess;

    private DPSdk() {
    }

    public static void init(Context context, String configName, DPSdkConfig config) {
        AppContextHolder.set(context);
        inited = true;
    }

    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            startSuccess = inited;
            if (listener != null) {
                listener.onStartComplete(startSuccess, startSuccess ? "success" : "DPSdk not init");
            }
        });
    }

    public static boolean isStartSuccess() {
        return startSuccess;
    }

    public static IDPWidgetFactory factory() {
        return DPWidgetFactoryImpl.INSTANCE;
    }

    /** Test hook: the drama searches asked for so far, as "query page", oldest first. */
    public static List<String> getSearches() {
        synchronized (DPWidgetFactoryImpl.INSTANCE.searches) {
            return new ArrayList<>(DPWidgetFactoryImpl.INSTANCE.searches);
        }
    }
}
