/*
 * Describes one HTTP request: a URL, a method and query items, which NetworkClient reads directly
 * from within the package. The Builder requires url and method, and build throws
 * NullPointerException if either is unset; query items default to none. setQueryItems copies the
 * map into a LinkedHashMap, so later changes to the caller's map do not show, and the query string
 * follows the iteration order of the map that was passed in.
 */
package com.smaato.sdk.core.network;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class NetworkHttpRequest implements NetworkRequest {

    @NonNull final String url;
    @NonNull final Method method;
    @NonNull final Map<String, String> queryItems;

    private NetworkHttpRequest(
            @NonNull String url, @NonNull Method method, @NonNull Map<String, String> queryItems) {
        this.url = url;
        this.method = method;
        this.queryItems = queryItems;
    }

    public static final class Builder {

        private String url;
        private Method method;
        @NonNull private Map<String, String> queryItems = Collections.emptyMap();

        @NonNull
        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        @NonNull
        public Builder setMethod(@NonNull Method method) {
            this.method = method;
            return this;
        }

        /**
         * Sent URL-encoded as the query string.
         */
        @NonNull
        public Builder setQueryItems(@NonNull Map<String, String> queryItems) {
            this.queryItems = new LinkedHashMap<>(queryItems);
            return this;
        }

        @NonNull
        public NetworkHttpRequest build() {
            return new NetworkHttpRequest(
                    Objects.requireNonNull(url), Objects.requireNonNull(method), queryItems);
        }
    }
}
