/*
 * Fetches a named configuration file by HTTP GET and reports either its body or the final failure
 * to one ConfigLoadListener. requestConfig stores the name and the listener and calls
 * performRequest, which builds the URL from the build-time configuration URL and starts a task on
 * the NetworkClient. The listener field, registered on the client in the constructor, receives
 * each response. A 200 clears activeTask and hands on the body; any other status, and any network
 * error, goes to handleResult, which retries up to five times and, when a network error happens
 * while offline, first waits for connectivity. While activeTask is non-null, new requests are
 * refused.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.smaato.sdk.core.Task;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.core.network.NetworkHttpRequest;
import com.smaato.sdk.core.network.NetworkRequest;
import com.smaato.sdk.core.network.NetworkResponse;
import com.smaato.sdk.core.network.NetworkStateMonitor;
import com.smaato.sdk.core.network.execution.NetworkLayerException;
import com.smaato.sdk.core.util.CurrentTimeProvider;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.ub.BuildConfig;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class ConfigNetworkLoader {

    /**
     * One day in milliseconds (86,400,000), used to coarsen the tv query value so that requests
     * within the same UTC day send the same value.
     */
    private static final long TIME_BUCKET_MS = TimeUnit.DAYS.toMillis(1);

    @NonNull private final NetworkStateMonitor networkMonitor;
    @NonNull private final NetworkClient client;
    @NonNull private CurrentTimeProvider timeProvider;
    /**
     * Counts retries of the current fetch; each accepted requestConfig call resets it to zero.
     */
    @NonNull private final AtomicInteger retryCount = new AtomicInteger();
    @NonNull
    private final NetworkStateMonitor.Callback networkCallback = new NetworkStateMonitor.Callback() {
        @Override
        public final void onNetworkStateChanged(boolean isOnline) {
            if (isOnline) {
                networkMonitor.removeCallback(this);
                performRequest();
            }
        }
    };
    @NonNull
    private final NetworkClient.Listener listener = new NetworkClient.Listener() {
        @Override
        public final void onRequestSuccess(@NonNull NetworkClient client, @NonNull Task task, @NonNull NetworkResponse response) {
            final int responseCode = response.getResponseCode();
            // Only exactly 200 counts as success; a 204, for example, goes to handleResult and is
            // retried as a response error.
            if (responseCode == 200) {
                // Clearing this before delivery lets a new requestConfig, even one made inside
                // onLoaded, start a fresh fetch.
                activeTask = null;
                final byte[] data = response.getBody();
                Objects.onNotNull(callback, l -> deliverBody(data, l));
            } else {
                handleResult(Either.left(new ConfigResponseException(
                        "Request failed with responseCode = " + responseCode,
                        response)));
            }
        }

        @Override
        public final void onRequestError(@NonNull NetworkClient client, @NonNull Task task, @NonNull NetworkLayerException exception) {
            handleResult(Either.right(new NetworkFailureException(exception.getMessage())));
        }
    };
    /**
     * Volatile because the client listener's callbacks read and write it outside the synchronized
     * methods.
     */
    @Nullable
    private volatile Task activeTask;
    @Nullable
    private String configName;
    @Nullable
    private ConfigLoadListener callback;

    interface ConfigLoadListener {
        @WorkerThread
        void onLoaded(@NonNull String responseBody);

        @WorkerThread
        void onFailed(@NonNull Either<ConfigResponseException, NetworkFailureException> result);
    }

    ConfigNetworkLoader(
            @NonNull NetworkClient client,
            @NonNull NetworkStateMonitor networkMonitor,
            @NonNull CurrentTimeProvider timeProvider) {
        this.client = Objects.requireNonNull(client);
        this.networkMonitor = Objects.requireNonNull(networkMonitor);
        this.timeProvider = Objects.requireNonNull(timeProvider);

        this.client.setListener(listener);
    }

    /**
     * While a fetch or its retries are pending, this returns at once and drops the new name and
     * listener; the earlier listener still gets the result.
     */
    final synchronized void requestConfig(@NonNull String configName, @NonNull ConfigLoadListener callback) {
        if (activeTask != null) {
            return;
        }
        retryCount.set(0);

        this.callback = callback;
        this.configName = configName;

        performRequest();
    }

    /**
     * Also re-entered for retries and from the network callback, reusing the stored configName, so
     * requestConfig must have set it first.
     */
    private synchronized void performRequest() {
        final NetworkHttpRequest.Builder builder =
                new NetworkHttpRequest.Builder()
                        .setUrl(String.format("%s/%s.cfg1", BuildConfig.CONFIGURATION_URL, configName))
                        .setMethod(NetworkRequest.Method.GET);
        // "tv" is the current time rounded down to whole days, in seconds
        builder.setQueryItems(
                new HashMap<String, String>() {
                    {
                        // For example, at 129,600,000 ms after the epoch (1.5 days), integer
                        // division gives 1, so tv is 86,400,000 / 1000 = 86400.
                        put(
                                "tv",
                                String.valueOf(
                                        TIME_BUCKET_MS
                                                * (timeProvider.currentMillisUtc()
                                                / TIME_BUCKET_MS) / 1000));
                    }
                });
        final NetworkHttpRequest request = builder.build();

        // The task is stored before start, so a result that arrives at once cannot have its reset
        // of activeTask overwritten by this assignment.
        activeTask = client.performNetworkRequest(request, null);
        activeTask.start();
    }

    private static void deliverBody(byte[] dataResponse, ConfigLoadListener l) {
        // A missing body becomes an empty string; the bytes are decoded with the platform default
        // charset.
        l.onLoaded(dataResponse == null ? "" : new String(dataResponse));
    }

    private void handleResult(@NonNull Either<ConfigResponseException, NetworkFailureException> result) {
        // The listener sees a failure only after six attempts: the first request plus five
        // retries, as retryCount goes from 1 to 5.
        final int maxRetries = 5;
        final boolean isNetworkFailure = result.right() != null;
        // Only the last failure is delivered; the failures before it trigger retries and are
        // otherwise dropped.
        if (retryCount.get() >= maxRetries) {
            activeTask = null;
            Objects.onNotNull(callback, l -> deliverResult(result, l));
        } else {
            retryCount.incrementAndGet();
            // Response errors retry at once; network failures retry at once only when online, and
            // otherwise wait until the monitor reports connectivity.
            if (isNetworkFailure) {
                if (networkMonitor.isOnline()) {
                    performRequest();
                } else {
                    networkMonitor.addCallback(networkCallback);
                }
            } else {
                performRequest();
            }
        }
    }

    private static void deliverResult(
            Either<ConfigResponseException, NetworkFailureException> result, ConfigLoadListener l) {
        l.onFailed(result);
    }

    static final class ConfigResponseException extends Exception {

        /**
         * Kept so the response handler can classify the failure by its status code.
         */
        @NonNull final NetworkResponse response;

        private ConfigResponseException(@NonNull String message, @NonNull NetworkResponse response) {
            super(message);
            this.response = response;
        }
    }

    static final class NetworkFailureException extends Exception {
        private NetworkFailureException(@NonNull String message) {
            super(message);
        }
    }
}
