// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served:
// the drama detail widget's parameters.
package com.bytedance.sdk.dp;

public final class DPWidgetDramaDetailParams {
    /** Where the detail player was opened from. */
    public enum DPDramaEnterFrom {
        DEFAULT,
        RECOMMEND,
        HISTORY,
        FAVORITE,
        DRAMA_HOME
    }

    long id;
    int index = 1;
    int currentDuration;
    DPDramaEnterFrom from = DPDramaEnterFrom.DEFAULT;
    DPDramaDetailConfig detailConfig;

    private DPWidgetDramaDetailParams() {
    }

    public static DPWidgetDramaDetailParams obtain() {
        return new DPWidgetDramaDetailParams();
    }

    public DPWidgetDramaDetailParams id(long id) {
        this.id = id;
        return this;
    }

    /** The episode to start with, from 1. */
    public DPWidgetDramaDetailParams index(int index) {
        this.index = index;
        return this;
    }

    /** The position to start at, in ms. */
    public DPWidgetDramaDetailParams currentDuration(int currentDuration) {
        this.currentDuration = currentDuration;
        return this;
    }

    public DPWidgetDramaDetailParams from(DPDramaEnterFrom from) {
        this.from = from;
        return this;
    }

    public DPWidgetDramaDetailParams detailConfig(DPDramaDetailConfig config) {
        this.detailConfig = config;
        return this;
    }
}
