/*
 * Starts a configuration fetch for an app id through ConfigNetworkLoader and turns the outcome
 * into one Either result for a ConfigCallback: a parsed Configuration on the left, or a
 * ConfigException on the right. load wraps the caller's callback in a new ConfigResponseHandler,
 * and the loader later calls that handler with either the response body or a failure. The handler
 * parses with the manager's time provider. Neither load nor the handler reads storage or
 * stateCache.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.smaato.sdk.core.util.CurrentTimeProvider;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.NullableFunction;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfigManager {

    @NonNull private final CurrentTimeProvider timeProvider;

    @NonNull final ConfigStorage storage;

    @NonNull final NullableFunction<String, ConfigState> stateCache;

    @NonNull private final ConfigNetworkLoader loader;

    interface ConfigCallback {

        @WorkerThread
        void onResult(@NonNull Either<Configuration, ConfigException> result);
    }

    ConfigManager(
            @NonNull ConfigNetworkLoader loader,
            @NonNull CurrentTimeProvider timeProvider,
            @NonNull ConfigStorage storage,
            @NonNull NullableFunction<String, ConfigState> stateCache) {
        this.loader = Objects.requireNonNull(loader);
        this.timeProvider = Objects.requireNonNull(timeProvider);
        this.storage = Objects.requireNonNull(storage);
        this.stateCache = Objects.requireNonNull(stateCache);
    }

    /**
     * Each call creates its own handler, but the loader ignores requestConfig while a fetch is
     * active, so a second load made during a pending fetch never gets a result for its callback.
     */
    final void load(@NonNull String appId, @NonNull ConfigCallback callback) {
        loader.requestConfig(appId, new ConfigResponseHandler(callback, timeProvider));
    }

    final class ConfigResponseHandler implements ConfigNetworkLoader.ConfigLoadListener {

        @NonNull private final ConfigCallback callback;
        @NonNull private final CurrentTimeProvider timeProvider;

        private ConfigResponseHandler(
                @NonNull ConfigCallback callback, @NonNull CurrentTimeProvider timeProvider) {
            this.timeProvider = Objects.requireNonNull(timeProvider);
            this.callback = Objects.requireNonNull(callback);
        }

        @Override
        public final void onLoaded(@NonNull String responseBody) {
            // A body that is not valid JSON maps to CONFIG_CANNOT_PARSE, and so does the empty
            // string the loader passes on for a missing body, or any JSONException thrown by
            // Configuration.create.
            try {
                final Configuration config =
                        Configuration.create(timeProvider, new JSONObject(responseBody));
                callback.onResult(Either.left(config));
            } catch (JSONException e) {
                final ConfigException exception =
                        new ConfigException(
                                Error.CONFIG_CANNOT_PARSE,
                                "Error while loading Configuration. Unable to parse Configuration response",
                                e);
                callback.onResult(Either.right(exception));
            }
        }

        @Override
        public final void onFailed(
                @NonNull
                        Either<
                                        ConfigNetworkLoader.ConfigResponseException,
                                        ConfigNetworkLoader.NetworkFailureException>
                                result) {
            // A left value means the server answered with a status other than 200, and a right
            // value means the request failed at the network layer.
            final ConfigNetworkLoader.ConfigResponseException responseException = result.left();
            if (responseException != null) {

                final int responseCode = responseException.response.getResponseCode();
                final Error errorType;
                // Only 400 to 499 counts as bad server settings; for example, 404 gives
                // CONFIG_BAD_SERVER_SETTINGS, while 503, 302 or 204 all give
                // CONFIG_SERVER_UNAVAILABLE.
                if (responseCode >= 500 || responseCode < 400) {
                    errorType = Error.CONFIG_SERVER_UNAVAILABLE;
                } else {
                    errorType = Error.CONFIG_BAD_SERVER_SETTINGS;
                }
                final ConfigException exception =
                        new ConfigException(errorType, responseException.getMessage());
                callback.onResult(Either.right(exception));
            } else {
                // The network-layer message is dropped here, so every such failure reaches the
                // callback with this fixed message.
                final ConfigException exception =
                        new ConfigException(
                                Error.CONFIG_SERVER_UNAVAILABLE,
                                "Failed to fetch a Configuration: problems with connection to the server");
                callback.onResult(Either.right(exception));
            }
        }
    }
}
