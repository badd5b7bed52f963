// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the reporting client. init copies the control and format files out of the app's assets,
// reads the control file (KSupportControl) and starts the batch manager. A report is posted at once
// to each of its table's servers (KSupportPoster); when that fails, or there is no network, it is
// cached for the batch manager's upload. Nothing is reported before the app has public data (the
// user agreed to the terms).
package com.cmcm.support;

import android.content.Context;

import com.cmcm.support.base.KLog;
import com.cmcm.support.http.IHttpSender;
import com.cmcm.support.http.KHttpData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

class KSupportClient {
    private final Random random = new Random();
    private ISupportContext supportContext;
    private Context context;
    private KSupportEnv.Environment env;
    private KSupportControl control;
    private KSupportConfig config;
    private KSupportBatchManager batchManager;
    private final KSupportEncryptKey encryptKey = new KSupportEncryptKey();
    private KLog log;
    private boolean debug;
    private volatile boolean inited;
    private int cacheSequence;

    private final IHttpSender.OnResultListener resultListener = new IHttpSender.OnResultListener() {
        @Override
        public void onSuccess(long serveTime, byte[] key, KHttpData data) {
            encryptKey.update(serveTime, key);
        }

        @Override
        public void onFail(long serveTime, byte[] key, KHttpData data) {
        }
    };

    boolean init(ISupportContext supportContext, ISupportCallback callback) {
        this.supportContext = supportContext;
        context = supportContext.getApplicationContext();
        env = supportContext.getEnv();
        if (context == null || env == null) return false;
        debug = Boolean.TRUE.equals(supportContext.isDebugMode());
        log = new KLog(debug);
        copyAsset(env.getCtrlAssetFileName(), env.getCtrlDstFilePath());
        copyAsset(env.getFmtAssetFileName(), env.getFmtDstFilePath());
        control = new KSupportControl(context, env.getCtrlDstFilePath());
        config = new KSupportConfig(context, env.getPreferenceConfigName());
        batchManager = new KSupportBatchManager(false);
        batchManager.init(this, supportContext, control, config);
        inited = true;
        batchManager.requestReport();
        return true;
    }

    void uninit() {
        inited = false;
    }

    boolean isInited() {
        return inited;
    }

    boolean isDebugMode() {
        return debug;
    }

    KLog getKLog() {
        return log;
    }

    KSupportEnv.Environment getEnv() {
        return env;
    }

    KSupportEncryptKey.Key getEncryptKey() {
        return encryptKey.getKey();
    }

    String getAutoPublicData() {
        return supportContext != null ? supportContext.getPublicData() : null;
    }

    int getProductId() {
        return control != null ? control.getProductID() : -1;
    }

    synchronized boolean report(String data, String tableName, boolean force, String dynKfmt) {
        if (!inited || data == null || tableName == null || tableName.isEmpty()) return false;
        if (!force && random.nextInt(KSupportControl.MAX_PROBABILITY) >= control.getProbability(tableName)) {
            return true;
        }
        return send(tableName, data, control.getServerId(tableName), poster -> poster.postData(log, dynKfmt), dynKfmt);
    }

    synchronized boolean reportEvent(int eventType, int priority, String info) {
        if (!inited || info == null) return false;
        String tableName = String.valueOf(eventType);
        return send(tableName, info, control.getServerId(tableName), poster -> poster.postEventData(log), null);
    }

    /** 1 is the active report, 2 the service-active one. */
    synchronized boolean reportActive(int activeType) {
        if (!inited) return false;
        String tableName = activeType == 2 ? "kav_event_sactive" : "kav_event_active";
        String data = "act=" + activeType + "&time=" + System.currentTimeMillis() / 1000L;
        return send(tableName, data, control.getServerId(tableName), poster -> poster.postActiveData(log), null);
    }

    private interface Post {
        boolean run(KSupportPoster poster);
    }

    private boolean send(String tableName, String data, int[] serverIds, Post post, String dynKfmt) {
        String publicData = supportContext.getPublicData();
        if (publicData == null) return false;
        boolean online = KSupportCommon.isNetworkActive(context);
        boolean allSent = true;
        for (int serverId : serverIds) {
            boolean sent = false;
            if (online) {
                KSupportPoster poster = new KSupportPoster();
                poster.setTableName(tableName);
                poster.addDataString(data);
                poster.setPublicTableName(control.getPublicTable());
                poster.addPublicString(publicData);
                poster.setProductId(control.getProductID());
                poster.setCtrlFilePath(fmtFilePath());
                poster.setDynKfmt(dynKfmt);
                poster.setKey(encryptKey.getKey());
                poster.setDebug(debug);
                poster.setResultListener(resultListener);
                poster.addServerUrl(control.getServerUrl(serverId));
                sent = post.run(poster);
            }
            if (!sent) {
                File dir = KSupportUtil.getExistOrCreate_CACHE_DIR(context, serverId, env.getCacheDirectoryName());
                KSupportBatchReporter.cache(dir, tableName, data, cacheSequence++);
            }
            allSent &= sent;
        }
        if (!allSent) batchManager.requestReport();
        return allSent;
    }

    private String fmtFilePath() {
        return KSupportUtil.getFilesDir(context).getAbsolutePath() + File.separatorChar + env.getFmtDstFilePath();
    }

    /** Copies an asset of the app into its files directory; a missing asset leaves nothing. */
    private void copyAsset(String assetName, String dstName) {
        if (assetName == null || dstName == null) return;
        File dst = new File(KSupportUtil.getFilesDir(context), dstName);
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        } catch (IOException e) {
            if (log != null) log.D("KSupport", "no asset " + assetName);
        }
    }
}
