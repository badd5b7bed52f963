// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the payload builder that was native code (libcmcm_support.so). Here it writes plain UTF-8
// text lines, with no secret format and no encryption:
//   product=<product id>
//   <public table name, or "public"><TAB><public fields>
//   <table name><TAB><fields>            (one line per report)
// Fields are the app's key=value&key=value strings; tabs and line breaks inside them become spaces.
package com.cmcm.support.jni;

import java.nio.charset.StandardCharsets;

public final class KSupportNative {
    private KSupportNative() {
    }

    /** One report of a table. */
    public static byte[] a(String tableName, String data, String publicTableName, String publicData, int productId,
                           String fmtFile) {
        return batch(publicTableName, publicData, productId, new String[]{tableName}, new String[]{data});
    }

    /** The auto public header alone. */
    public static byte[] b1(String publicFields) {
        return header(null, publicFields).getBytes(StandardCharsets.UTF_8);
    }

    /** An active report: 81 is the active table, 82 the service-active table. */
    public static byte[] b2(int productId, int activeCode, String publicData, String data) {
        String table = activeCode == 81 ? "kav_event_active" : activeCode == 82 ? "kav_event_sactive" : String.valueOf(activeCode);
        return batch(null, publicData, productId, new String[]{table}, new String[]{data});
    }

    /** An event report; the table is the event id. */
    public static byte[] b3(int productId, int eventId, String publicData, String data) {
        return batch(null, publicData, productId, new String[]{String.valueOf(eventId)}, new String[]{data});
    }

    /** One report of a table with its own (dynamic) format; the text lines need no format. */
    public static byte[] b4(String tableName, String data, String publicTableName, String publicData, String kfmt,
                            int productId) {
        return batch(publicTableName, publicData, productId, new String[]{tableName}, new String[]{data});
    }

    /** The public header of a report. */
    public static byte[] c(String publicKfmt, String dataKfmt, String publicData) {
        return header(null, publicData).getBytes(StandardCharsets.UTF_8);
    }

    /** What is posted: the payload itself, as there is no encryption. */
    public static byte[] c1(byte[] data, int keyTime, byte[] key, int publicHeaderLength) {
        return data;
    }

    /** A batch of reports, one line each. */
    public static byte[] batch(String publicTableName, String publicData, int productId, String[] tableNames,
                               String[] datas) {
        StringBuilder builder = new StringBuilder();
        builder.append("product=").append(productId).append('\n');
        builder.append(header(publicTableName, publicData));
        for (int i = 0; i < tableNames.length; i++) {
            builder.append(clean(tableNames[i])).append('\t').append(clean(datas[i])).append('\n');
        }
        return builder.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String header(String publicTableName, String publicData) {
        String name = publicTableName == null || publicTableName.isEmpty() ? "public" : publicTableName;
        return clean(name) + '\t' + clean(publicData) + '\n';
    }

    private static String clean(String text) {
        return text == null ? "" : text.replace('\t', ' ').replace('\r', ' ').replace('\n', ' ');
    }
}
