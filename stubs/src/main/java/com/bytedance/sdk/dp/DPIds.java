// Stand-in for the ByteDance drama SDK (com.bytedance.sdk.dp, DPSdk), which is not served: the SDK's
// view ids (R.id.ttdp_*), looked up by name in the app's resources, where the app declares them.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.view.View;

final class DPIds {
    private DPIds() {
    }

    static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }
}
