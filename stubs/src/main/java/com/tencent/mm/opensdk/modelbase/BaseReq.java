// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in/share/pay service that only
// talks to the WeChat app: the base of requests sent to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    /**
     * Always true here; abstract in the SDK.
     */
    public boolean checkArgs() {
        return true;
    }
}
