/*
 * Answers online checks by asking ConnectivityManager each time. Separately, it relays the
 * system's default-network events to registered callbacks, sending true on onAvailable and false
 * on onLost. The system callback is registered once, in the constructor, so a monitor listens from
 * the moment it is created.
 */
package com.smaato.sdk.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells whether the device is online, and tells its callbacks when the system reports the network
 * coming or going.
 */
public final class NetworkStateMonitor {

    public interface Callback {
        void onNetworkStateChanged(boolean isOnline);
    }

    @NonNull private final ConnectivityManager connectivityManager;
    /**
     * Copy-on-write, because the system calls notifyCallbacks on its own thread while callers may
     * add or remove callbacks. Each notification walks a snapshot, and adding the same callback
     * twice keeps a single entry.
     */
    @NonNull private final Set<Callback> callbacks = new CopyOnWriteArraySet<>();

    public NetworkStateMonitor(@NonNull Context context) {
        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // registerDefaultNetworkCallback needs API level 24 or later.
        connectivityManager.registerDefaultNetworkCallback(
                new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(@NonNull Network network) {
                        notifyCallbacks(true);
                    }

                    @Override
                    public void onLost(@NonNull Network network) {
                        notifyCallbacks(false);
                    }
                });
    }

    /**
     * Reads the current state directly, so it gives an answer even before any callback has fired.
     */
    public boolean isOnline() {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void addCallback(@NonNull Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(@NonNull Callback callback) {
        callbacks.remove(callback);
    }

    private void notifyCallbacks(boolean isOnline) {
        for (Callback callback : callbacks) {
            callback.onNetworkStateChanged(isOnline);
        }
    }
}
