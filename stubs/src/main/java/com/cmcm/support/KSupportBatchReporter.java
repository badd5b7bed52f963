// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the batch upload of cached reports. A cached report is a file "<creation ms>_<n>.ich" holding
// its table name on the first line and its fields after it.
package com.cmcm.support;

import com.cmcm.support.base.KLog;
import com.cmcm.support.http.KHttpData;
import com.cmcm.support.http.KHttpPoster;
import com.cmcm.support.jni.KSupportNative;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class KSupportBatchReporter {
    /** Reports per post. */
    private static final int BATCH_SIZE = 50;

    /** The batch manager decides which network a directory is sent on. */
    KSupportBatchReporter(boolean onlyConnectWifi) {
    }

    /** The creation time written at the start of a cache file's name; 0 if there is none. */
    static long getCreateTime(String fileName) {
        int end = fileName.indexOf(KSupportUtil.SEP_CHAR);
        if (end <= 0) return 0L;
        try {
            return Long.parseLong(fileName.substring(0, end));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Writes one report into the cache directory. */
    static boolean cache(File dir, String tableName, String data, int sequence) {
        if (dir == null) return false;
        File file = new File(dir, System.currentTimeMillis() + String.valueOf(KSupportUtil.SEP_CHAR) + sequence
                + KSupportUtil.FILE_EXT);
        try {
            Files.write(file.toPath(), (tableName + "\n" + data).getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Posts the cached reports to the server, oldest first, in batches; sent files and files older
     * than expireDay days (when set) are deleted. Answers the number sent, or -1 when a post failed
     * (the rest stays cached).
     */
    int startReport(String serverUrl, File[] files, String publicTable, String publicData, int productId,
                    String kfmtPath, int expireDay, KLog log, KSupportEncryptKey.Key key, String autoPublicData) {
        if (serverUrl == null || files == null) return -1;
        File[] sorted = files.clone();
        Arrays.sort(sorted, Comparator.comparingLong(f -> getCreateTime(f.getName())));
        List<File> batch = new ArrayList<>();
        List<String> tables = new ArrayList<>();
        List<String> datas = new ArrayList<>();
        int sent = 0;
        for (File file : sorted) {
            if (!file.isFile() || !file.getName().endsWith(KSupportUtil.FILE_EXT)) continue;
            if (expireDay > 0 && KSupportUtil.getDayDiff(getCreateTime(file.getName())) > expireDay) {
                file.delete();
                continue;
            }
            String text;
            try {
                text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            } catch (IOException e) {
                file.delete();
                continue;
            }
            int newline = text.indexOf('\n');
            if (newline <= 0) {
                file.delete();
                continue;
            }
            batch.add(file);
            tables.add(text.substring(0, newline));
            datas.add(text.substring(newline + 1));
            if (batch.size() == BATCH_SIZE) {
                if (!post(serverUrl, publicTable, publicData, productId, key, batch, tables, datas, log)) return -1;
                sent += batch.size();
                batch.clear();
                tables.clear();
                datas.clear();
            }
        }
        if (!batch.isEmpty()) {
            if (!post(serverUrl, publicTable, publicData, productId, key, batch, tables, datas, log)) return -1;
            sent += batch.size();
        }
        return sent;
    }

    private boolean post(String serverUrl, String publicTable, String publicData, int productId,
                         KSupportEncryptKey.Key key, List<File> batch, List<String> tables, List<String> datas, KLog log) {
        byte[] payload = KSupportNative.batch(publicTable, publicData, productId,
                tables.toArray(new String[0]), datas.toArray(new String[0]));
        KHttpData httpData = new KHttpData();
        httpData.setData(payload);
        httpData.setEncryptData(KSupportNative.c1(payload, key != null ? (int) key.getLastTime() : 0,
                key != null ? key.getKey() : null, KSupportUtil.calcAutoPublicHeaderLength(publicData)));
        httpData.setTableName(tables.get(0));
        httpData.setPublicString(publicData);
        boolean ok = new KHttpPoster(false).httpPost(httpData, serverUrl, null);
        if (log != null) log.D("KSupport", "batch of " + batch.size() + " to " + serverUrl + (ok ? " sent" : " failed"));
        if (ok) {
            for (File file : batch) file.delete();
        }
        return ok;
    }
}
