/*
 * Base receiver whose final onReceive always hands the broadcast to onReceiveInter, an empty hook
 * that subclasses override.
 */
package com.alterel.hpcommonlib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public abstract class CMBaseReceiver extends BroadcastReceiver {

    private static final String TAG = "CMBaseReceiver";

    private static int timeThreashold = 500;
    private static IReceiverPerfReporter sReporter = null;

    public static void setTimeThreashold(int value) {
        Log.v(TAG, "setting timeThreashold to " + value);
        // Non-positive input falls back to 500: 0 or -5 store 500, while 800 stores 800.
        timeThreashold = value <= 0 ? 500 : value;
    }

    public static void setReceiverPerfReporter(IReceiverPerfReporter reporter){
        sReporter = reporter;
    }

    /**
     * Final, so subclasses cannot replace the dispatch and must put their handling in
     * onReceiveInter.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        onReceiveInter(context,intent);
    }

    public void onReceiveInter(Context context, Intent intent) {

    }

    public void onReceiveInterAsync(Context context, Intent intent) {

    }


    public interface IReceiverPerfReporter{
        void report(String receiver, String method, int time);
    }
}
