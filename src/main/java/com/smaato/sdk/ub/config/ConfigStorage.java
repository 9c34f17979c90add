/*
 * Loads a stored Configuration by name from key-value persistence, passing its clock to
 * Configuration.create, and returns null whenever create does, for example when nothing usable is
 * stored under that name.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.CurrentTimeProvider;
import com.smaato.sdk.core.util.Objects;

final class ConfigStorage {

    @NonNull private final CurrentTimeProvider timeProvider;

    @NonNull final KeyValuePersistence persistence;

    ConfigStorage(
            @NonNull CurrentTimeProvider timeProvider, @NonNull KeyValuePersistence persistence) {
        this.timeProvider = Objects.requireNonNull(timeProvider);
        this.persistence = Objects.requireNonNull(persistence);
    }

    @Nullable
    final Configuration loadConfig(@NonNull String configName) {
        return Configuration.create(timeProvider, persistence, configName);
    }
}
