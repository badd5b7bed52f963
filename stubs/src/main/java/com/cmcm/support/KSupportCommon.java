// Stand-in for the missing part of the Cheetah "infoc" reporting SDK (com.cmcm.support), of which the
// code holds only the rest: network state. Before the user agreed to the terms no network detail is read: the type is
// unknown (0) and Wi-Fi counts as off. Types: 2 Wi-Fi, 4 2G, 8 3G, 16 4G or later.
package com.cmcm.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

final class KSupportCommon {
    static final int NETWORK_UNKNOWN = 0;
    static final int NETWORK_WIFI = 2;
    static final int NETWORK_2G = 4;
    static final int NETWORK_3G = 8;
    static final int NETWORK_4G = 16;

    private KSupportCommon() {
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            return manager != null ? manager.getActiveNetworkInfo() : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    static boolean isNetworkActive(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    static int getNetworkType(Context context, boolean isAgreeUserTerms) {
        if (!isAgreeUserTerms) return NETWORK_UNKNOWN;
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) return NETWORK_UNKNOWN;
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return NETWORK_UNKNOWN;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            default:
                return NETWORK_4G;
        }
    }

    static boolean isWiFiActive(Context context, boolean isAgreeUserTerms) {
        return getNetworkType(context, isAgreeUserTerms) == NETWORK_WIFI;
    }
}
