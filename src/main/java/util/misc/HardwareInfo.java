/*
 * Reads /proc/cpuinfo line by line and returns the text after the colon on the first line that
 * contains Hardware, or null if there is no such line or reading fails.
 */
package util.misc;

import java.io.BufferedReader;
import java.io.FileReader;

public class HardwareInfo {
    public HardwareInfo() {
    }

    public static String readHardware() {
        BufferedReader bufferedReader = null;

        String hardware;
        try {
            FileReader reader = new FileReader("/proc/cpuinfo");
            bufferedReader = new BufferedReader(reader);

            String line;
            while((line = bufferedReader.readLine()) != null) {
                if (line.contains("Hardware")) {
                    // Keeps the space after the colon, so "Hardware : X" gives " X"; a matching
                    // line with no colon throws on index 1 and yields null.
                    hardware = line.split(":")[1];
                    return hardware;
                }
            }
        } catch (Exception e) {
            hardware = null;
            return hardware;
        } finally {
            // Runs on every path, including the early return, so the reader is always closed.
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e) {
            }

        }

        return null;
    }
}
