/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, and
 * adds encoded query parameters to a URL.
 */
package com.syrorio.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.Map;

/**
 * Connectivity checks and query-string building.
 */
public class NetworkUtils {
    public static final String TYPE_WIFI = "wifi";
    public static final String TYPE_MOBILE = "mobile";
    private static final String TYPE_NONE = "none";

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * TYPE_WIFI, TYPE_MOBILE, or TYPE_NONE when there is no connected network.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network and a network that is not yet connected both count as none.
        if (info == null || !info.isConnected()) {
            return TYPE_NONE;
        }
        // Every connected type other than Wi-Fi, such as Ethernet or a VPN, is reported as
        // TYPE_MOBILE.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        return TYPE_MOBILE;
    }

    /**
     * Appends each entry as an encoded query parameter, in the map's iteration order.
     */
    public static String appendQueryParams(String url, Map<String, String> params) {
        // Existing query parameters are kept, and appendQueryParameter percent-encodes each key
        // and value, so q mapped to "a b" turns "/s" into "/s?q=a%20b".
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }
}
