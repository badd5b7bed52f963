// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served:
// the drama home widget's parameters.
package com.bytedance.sdk.dp;

public final class DPWidgetDramaHomeParams {
    boolean showBackBtn;
    IDPDramaHomeListener listener;

    private DPWidgetDramaHomeParams() {
    }

    public static DPWidgetDramaHomeParams obtain() {
        return new DPWidgetDramaHomeParams();
    }

    public DPWidgetDramaHomeParams showBackBtn(boolean show) {
        this.showBackBtn = show;
        return this;
    }

    public DPWidgetDramaHomeParams listener(IDPDramaHomeListener listener) {
        this.listener = listener;
        return this;
    }
}
