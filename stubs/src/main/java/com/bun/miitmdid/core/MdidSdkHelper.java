// Stand-in for the MSA OAID SDK's MdidSdkHelper (com.bun.miitmdid.core), a device-id service that is
// not served: the device answers "not supported" (no OAID) unless a test sets one with setTestOaid.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    /** InitSdk result: the answer is delivered to the listener. */
    public static final int INIT_INFO_RESULT_OK = 1008610;
    /** InitSdk result: the device does not support OAID. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private static volatile String testOaid;

    private MdidSdkHelper() {
    }

    /** Test hook: the OAID the device answers from now on; null answers "not supported". */
    public static void setTestOaid(String oaid) {
        testOaid = oaid;
    }

    /**
     * Answers true for any certificate, unlike the MSA SDK, whose InitCert answers false when the
     * certificate does not check out.
     */
    public static boolean InitCert(Context context, String cert) {
        return true;
    }

    public static void setGlobalTimeout(long timeoutMs) {
        // answers come at once: no timeout to keep
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        final String oaid = testOaid;
        if (oaid == null) {
            return INIT_ERROR_DEVICE_NOSUPPORT;
        }
        if (listener != null) {
            listener.onSupport(new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return true;
                }

                @Override
                public String getOAID() {
                    return isGetOAID ? oaid : "";
                }
            });
        }
        return INIT_INFO_RESULT_OK;
    }
}
