// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: an INI file reader ([section], key=value, ; or # comments).
package com.cmcm.support.base;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class KIniReader {
    private final Map<String, Map<String, String>> sections = new HashMap<>();

    /** Throws when the file cannot be read. */
    public KIniReader(String path) throws IOException {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            Map<String, String> section = sections.computeIfAbsent("", k -> new HashMap<>());
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) continue;
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = sections.computeIfAbsent(line.substring(1, line.length() - 1).trim(), k -> new HashMap<>());
                    continue;
                }
                int eq = line.indexOf('=');
                if (eq <= 0) continue;
                section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
    }

    public String getPrivateProfileString(String section, String key, String defaultValue) {
        Map<String, String> values = sections.get(section);
        String value = values != null ? values.get(key) : null;
        return value != null ? value : defaultValue;
    }

    public int getPrivateProfileInt(String section, String key, int defaultValue) {
        String value = getPrivateProfileString(section, key, null);
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
