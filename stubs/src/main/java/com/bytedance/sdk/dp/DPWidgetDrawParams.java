// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served:
// the draw (feed) widget's parameters.
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDrawParams {
    boolean enableRefresh;
    boolean showGuide;
    int adOffset;
    int bottomOffset;
    int drawContentType;
    int drawChannelType;
    boolean hideChannelName;
    boolean hideDramaInfo;
    boolean hideDramaEnter;
    int dramaFree;
    long topDramaId = -1L;
    DPDramaDetailConfig dramaDetailConfig;
    boolean hideClose;
    View.OnClickListener closeListener;
    IDPDrawListener listener;

    private DPWidgetDrawParams() {
    }

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams enableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
        return this;
    }

    public DPWidgetDrawParams showGuide(boolean showGuide) {
        this.showGuide = showGuide;
        return this;
    }

    public DPWidgetDrawParams adOffset(int adOffset) {
        this.adOffset = adOffset;
        return this;
    }

    /** Bottom offset in dp. */
    public DPWidgetDrawParams bottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int drawContentType) {
        this.drawContentType = drawContentType;
        return this;
    }

    public DPWidgetDrawParams drawChannelType(int drawChannelType) {
        this.drawChannelType = drawChannelType;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hideChannelName) {
        this.hideChannelName = hideChannelName;
        return this;
    }

    public DPWidgetDrawParams hideDramaInfo(boolean hideDramaInfo) {
        this.hideDramaInfo = hideDramaInfo;
        return this;
    }

    public DPWidgetDrawParams hideDramaEnter(boolean hideDramaEnter) {
        this.hideDramaEnter = hideDramaEnter;
        return this;
    }

    public DPWidgetDrawParams dramaFree(int dramaFree) {
        this.dramaFree = dramaFree;
        return this;
    }

    /** The drama shown first in the feed. */
    public DPWidgetDrawParams topDramaId(long topDramaId) {
        this.topDramaId = topDramaId;
        return this;
    }

    public DPWidgetDrawParams dramaDetailConfig(DPDramaDetailConfig config) {
        this.dramaDetailConfig = config;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hideClose, View.OnClickListener listener) {
        this.hideClose = hideClose;
        this.closeListener = listener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        this.listener = listener;
        return this;
    }
}
