/*
 * Reads the active network from ConnectivityManager and reports whether it is connected and
 * whether it is slow. A missing manager or no active network counts as not connected.
 */
package at.privatra.sdk.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Asks the platform's connectivity service about the active network.
 */
public final class BCNetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * A connected network that is slow: mobile data below 3G.
     */
    public static boolean isBadNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A missing connection counts as bad, so isBadNetwork is true whenever isNetworkConnected
        // is false.
        if (info == null || !info.isConnected()) {
            return true;
        }
        // Wi-Fi, Ethernet and every other non-mobile type count as good, whatever their speed.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return false;
        }
        switch (info.getSubtype()) {
            case android.telephony.TelephonyManager.NETWORK_TYPE_GPRS:
            case android.telephony.TelephonyManager.NETWORK_TYPE_EDGE:
            case android.telephony.TelephonyManager.NETWORK_TYPE_CDMA:
            case android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT:
            case android.telephony.TelephonyManager.NETWORK_TYPE_IDEN:
                return true;
            // Any other mobile subtype, such as UMTS, HSPA or LTE, counts as good.
            default:
                return false;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
