// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: the environment the app describes to the reporter.
package com.cmcm.support;

public final class KSupportEnv {
    private KSupportEnv() {
    }

    public interface Environment {
        int getDeleteCacheNum();

        int getMaxCacheCount();

        int getIntervalWifiNet();

        int getIntervalMobileNet();

        String getNativeLibPathName();

        String getCacheDirectoryName();

        String getPreferenceConfigName();

        String getCtrlDstFilePath();

        String getFmtDstFilePath();

        String getCtrlAssetFileName();

        String getFmtAssetFileName();

        String getClientVersion();

        String getClientPrefix();
    }
}
