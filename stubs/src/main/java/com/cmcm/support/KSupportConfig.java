// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the reporter's own settings (time of the last batch upload), in SharedPreferences.
package com.cmcm.support;

import android.content.Context;
import android.content.SharedPreferences;

class KSupportConfig {
    private static final String LAST_BATCH_REPORT_TIME = "last_batch_report_time";

    private final SharedPreferences prefs;

    KSupportConfig(Context context, String preferenceName) {
        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    long getLastBatchReportTime() {
        return prefs.getLong(LAST_BATCH_REPORT_TIME, 0L);
    }

    void setLastBatchReportTime(long time) {
        prefs.edit().putLong(LAST_BATCH_REPORT_TIME, time).apply();
    }
}
