// Stand-in for VasDolly's ChannelReaderUtil (com.tencent.vasdolly.helper), which is not served: the
// APK built here carries no channel block, so there is no channel.
package com.tencent.vasdolly.helper;

import android.content.Context;

public final class ChannelReaderUtil {
    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
