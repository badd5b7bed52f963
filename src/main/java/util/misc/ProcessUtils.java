/*
 * Finds the current process name by reading /proc/<pid>/cmdline and keeps it in a static field, so
 * later calls skip the file read.
 */
package util.misc;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ProcessUtils {

    public static String cachedProcessName;

    /**
     * A null or empty cached value causes another read, so a failed read is retried on the next
     * call.
     */
    public static String getProcessName(Context context) {
        String processName = cachedProcessName;
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = readProcessName();
        cachedProcessName = processName;
        return processName;
    }

    public static String readProcessName() {
        String procName = null;
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(new FileInputStream(
                            "/proc/" + android.os.Process.myPid() + "/cmdline"
                    ), "iso-8859-1")
            );
            StringBuilder sb = new StringBuilder();
            int ch;
            // cmdline ends the name with a NUL byte, so stopping at 0 (or at end of file, -1)
            // keeps only the process name; ISO-8859-1 maps each byte to one char.
            while ((ch = reader.read()) > 0) {
                sb.append((char) ch);
            }
            procName = sb.toString();
        } catch (Throwable ignored) {

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {

                }
            }
        }
        // Null when the file could not be opened or read.
        return procName;
    }
}
