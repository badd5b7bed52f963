// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served:
// the drama detail player's configuration.
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.Map;

public final class DPDramaDetailConfig {
    /** Takes the SDK's play reports when custom reporting is on. */
    public interface ICustomReport {
        void onReport(String event, Map<String, Object> params);
    }

    final String mode;
    boolean showCellularToast = true;
    int bottomOffset;
    boolean infiniteScrollEnabled = true;
    int scriptTipsTopMargin;
    boolean hideLeftTopTips;
    View.OnClickListener leftTopTipsListener;
    boolean hideMore;
    int freeSet;
    int lockSet;
    IDPDramaListener listener;
    boolean customReport;
    ICustomReport customReportListener;

    private DPDramaDetailConfig(String mode) {
        this.mode = mode;
    }

    public static DPDramaDetailConfig obtain(String mode) {
        return new DPDramaDetailConfig(mode);
    }

    public DPDramaDetailConfig showCellularToast(boolean show) {
        this.showCellularToast = show;
        return this;
    }

    /** Bottom offset in dp. */
    public DPDramaDetailConfig bottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
        return this;
    }

    public DPDramaDetailConfig infiniteScrollEnabled(boolean enabled) {
        this.infiniteScrollEnabled = enabled;
        return this;
    }

    public DPDramaDetailConfig scriptTipsTopMargin(int margin) {
        this.scriptTipsTopMargin = margin;
        return this;
    }

    public DPDramaDetailConfig hideLeftTopTips(boolean hide, View.OnClickListener listener) {
        this.hideLeftTopTips = hide;
        this.leftTopTipsListener = listener;
        return this;
    }

    public DPDramaDetailConfig hideMore(boolean hide) {
        this.hideMore = hide;
        return this;
    }

    public DPDramaDetailConfig freeSet(int freeSet) {
        this.freeSet = freeSet;
        return this;
    }

    public DPDramaDetailConfig lockSet(int lockSet) {
        this.lockSet = lockSet;
        return this;
    }

    public DPDramaDetailConfig listener(IDPDramaListener listener) {
        this.listener = listener;
        return this;
    }

    public DPDramaDetailConfig setCustomReport(boolean enable, ICustomReport listener) {
        this.customReport = enable;
        this.customReportListener = listener;
        return this;
    }
}
