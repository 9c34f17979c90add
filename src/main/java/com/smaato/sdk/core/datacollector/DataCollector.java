/*
 * Reports the device's current connection kind as a short label, asking the system's
 * ConnectivityManager afresh on every call.
 */
package com.smaato.sdk.core.datacollector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

/**
 * Collects facts about the device for reports.
 */
public class DataCollector {

    @NonNull private final ConnectivityManager connectivityManager;

    public DataCollector(@NonNull Context context) {
        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * "wifi", "cellular", "other", or "none" when offline.
     */
    @NonNull
    public String getConnectionType() {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Being offline is decided first, so getType is only read from a network that exists and
        // is connected.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return "none";
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "cellular";
            // Any other network type, such as ethernet or a VPN, is reported as other.
            default:
                return "other";
        }
    }
}
