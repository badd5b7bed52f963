// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the sender of report posts and its result listener.
package com.cmcm.support.http;

public interface IHttpSender {
    interface OnResultListener {
        void onSuccess(long serveTime, byte[] key, KHttpData data);

        void onFail(long serveTime, byte[] key, KHttpData data);
    }

    boolean httpPost(KHttpData data, String url, OnResultListener listener);
}
