// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), a sign-in/share/pay service that only
// talks to the WeChat app: a web page to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public static final int TYPE_URL = 5;

    public String webpageUrl;

    public WXWebpageObject() {
    }

    public WXWebpageObject(String url) {
        this.webpageUrl = url;
    }

    @Override
    public int type() {
        return TYPE_URL;
    }
}
