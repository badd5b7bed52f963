// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in/share/pay service that only
// talks to the WeChat app: makes the API object. WeChat counts as installed; sendReq accepts each valid request and
// records it (getSentRequests, for tests) and nothing answers by itself: an answer reaches the app
// only as WeChat sends it, an Intent to the app's callback activity (${packageName}.wxapi.WXEntryActivity
// or WXPayEntryActivity) whose extras a response's toBundle wrote, read back by handleIntent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.sdk.AppContextHolder;

public final class WXAPIFactory {
    private static final List<BaseReq> SENT = Collections.synchronizedList(new ArrayList<>());

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        AppContextHolder.set(context);
        return new Api(appId);
    }

    /** Test hook: the requests sent to WeChat so far, oldest first. */
    public static List<BaseReq> getSentRequests() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }

    /** Test hook: forgets the recorded requests. */
    public static void clearSentRequests() {
        SENT.clear();
    }

    private static final class Api implements IWXAPI {
        private String appId;
        private boolean registered;

        Api(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId == null || appId.isEmpty()) return false;
            this.appId = appId;
            registered = true;
            return true;
        }

        @Override
        public void unregisterApp() {
            registered = false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !registered || !req.checkArgs()) return false;
            SENT.add(req);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null) return false;
            Bundle extras = intent.getExtras();
            if (extras == null) return false;
            BaseResp resp;
            switch (extras.getInt("_wxapi_command_type", ConstantsAPI.COMMAND_UNKNOWN)) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp(extras);
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp(extras);
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp(extras);
                    break;
                default:
                    return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
