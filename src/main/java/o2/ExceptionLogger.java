/*
 * Sends a caught throwable to the Android log at warning level, under one fixed tag and with its
 * stack trace.
 */
package o2;

import android.util.Log;

/**
 * Writes exceptions the log database catches to the system log, so a failing database never
 * breaks its caller.
 */
public class ExceptionLogger {

    private static final String TAG = "npth";

    public static void report(Throwable e) {
        Log.w(TAG, "log database error", e);
    }
}
