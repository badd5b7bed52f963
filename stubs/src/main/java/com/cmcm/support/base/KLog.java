// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the reporter's log (android.util.Log, debug lines only in debug mode).
package com.cmcm.support.base;

import android.util.Log;

public class KLog {
    private static final String TAG = "KSupport";

    private final boolean debug;

    public KLog(boolean debug) {
        this.debug = debug;
    }

    /** A report was sent (or failed to be). */
    public void Log(boolean success, String tableName, String data) {
        Log.i(TAG, (success ? "reported " : "report failed ") + tableName + ": " + data);
    }

    public void D(String tag, String message) {
        if (debug) Log.d(tag, message);
    }
}
