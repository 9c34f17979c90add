package com.smaato.sdk.core.api;

import androidx.annotation.NonNull;

/**
 * The ad that a bid delivers: its session and the time it expires.
 */
public final class ApiAdResponse {

    @NonNull private final String sessionId;
    @NonNull private final Expiration expiration;

    public ApiAdResponse(@NonNull String sessionId, @NonNull Expiration expiration) {
        this.sessionId = sessionId;
        this.expiration = expiration;
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    @NonNull
    public Expiration getExpiration() {
        return expiration;
    }

    public static final class Expiration {

        private final long timestamp;

        /**
         * @param timestamp epoch millis at which the ad expires
         */
        public Expiration(long timestamp) {
            this.timestamp = timestamp;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
