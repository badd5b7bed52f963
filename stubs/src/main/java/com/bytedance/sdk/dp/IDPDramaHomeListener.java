// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served:
// the drama home widget's listener; a no-op until overridden.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaHomeListener {
    public void onItemClick(DPDrama drama, Map<String, Object> map) {
    }
}
