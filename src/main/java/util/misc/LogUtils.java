/*
 * Writes a debug log message, splitting any text longer than 3072 characters into pieces; a null
 * or empty tag or content logs nothing.
 */
package util.misc;

import android.util.Log;

public class LogUtils {
    public static void logChunked(String TAG, String content) {
        if (TAG == null || TAG.length() == 0 || content == null || content.length() == 0) {
            return;
        }
        if (content.length() <= 3072L) {
            Log.d(TAG, content);
            return;
        }
        // For example, 7000 characters log as 3072, then 3072, then the remaining 856.
        while (content.length() > 3072) {
            String longLog = content.substring(0, 3072);
            content = content.substring(3072);
            Log.d(TAG, longLog);
        }
        Log.d(TAG, content);
    }
}
