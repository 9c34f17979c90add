/*
 * A checked exception that carries a message, and optionally a cause, together with a non-null
 * Error category that callers can branch on.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;

final class ConfigException extends Exception {

    @NonNull final Error error;

    ConfigException(@NonNull Error error, @NonNull String message) {
        super(message);
        this.error = Objects.requireNonNull(error);
    }

    ConfigException(@NonNull Error error, @NonNull String message, @NonNull Throwable cause) {
        super(message, cause);
        this.error = Objects.requireNonNull(error);
    }
}
