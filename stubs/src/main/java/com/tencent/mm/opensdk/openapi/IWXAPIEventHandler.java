// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in/share/pay service that only
// talks to the WeChat app: the handler the app's callback activity passes to handleIntent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
