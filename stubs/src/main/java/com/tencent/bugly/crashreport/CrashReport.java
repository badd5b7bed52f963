// Stand-in for Bugly's CrashReport (com.tencent.bugly.crashreport), a crash-report service whose
// native part cannot load here: caught exceptions are written to the log instead of uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private CrashReport() {
    }

    /**
     * Only logs; Bugly's initCrashReport also starts crash capture and upload for the app.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "init " + appId + (isDebug ? " (debug)" : ""));
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught exception", throwable);
    }
}
