// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the collector's answer to a post: text lines (or '&'-joined pairs) "result=1" (1 is accepted),
// optional "servertime=" (or "time=") <server time, seconds> and "key=<text>".
package com.cmcm.support.http;

import java.nio.charset.StandardCharsets;

class HttpResult {
    int nResult;
    long nServeTime;
    byte[] byKey;

    /** Null when the answer carries none of these. */
    static HttpResult parserString(String text) {
        if (text == null) return null;
        HttpResult result = null;
        for (String pair : text.split("[\\r\\n&]+")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            try {
                if (key.equals("result")) {
                    if (result == null) result = new HttpResult();
                    result.nResult = Integer.parseInt(value);
                } else if (key.equals("servertime") || key.equals("time")) {
                    if (result == null) result = new HttpResult();
                    result.nServeTime = Long.parseLong(value);
                } else if (key.equals("key")) {
                    if (result == null) result = new HttpResult();
                    result.byKey = value.getBytes(StandardCharsets.UTF_8);
                }
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return result;
    }
}
