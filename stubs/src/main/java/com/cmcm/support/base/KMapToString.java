// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: turns a report's fields into its data string, key=value pairs joined by '&' in the map's order.
package com.cmcm.support.base;

import java.util.Map;

public final class KMapToString {
    private KMapToString() {
    }

    public static String mapToStr(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        if (map == null) return "";
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) builder.append('&');
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.toString();
    }
}
