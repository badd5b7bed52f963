// Stand-in for APM Insight's context holder (com.apm.insight, named g_2 by the code), a crash SDK
// that is not served: t() answers the application context.
package com.apm.insight;

import android.content.Context;

import stubs.sdk.AppContextHolder;

public final class g_2 {
    private g_2() {
    }

    public static Context t() {
        return AppContextHolder.get();
    }
}
