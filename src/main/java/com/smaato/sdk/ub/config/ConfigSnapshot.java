/*
 * Bundles a storage, a default configuration and a map of configurations keyed by name.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;

import java.util.Collections;
import java.util.Map;

final class ConfigSnapshot {

    @NonNull final Map<String, Configuration> configs;

    @NonNull final ConfigStorage storage;

    @NonNull final Configuration defaultConfig;

    ConfigSnapshot(
            @NonNull ConfigStorage storage,
            @NonNull Map<String, Configuration> configs,
            @NonNull Configuration defaultConfig) {

        // synchronizedMap wraps the given map rather than copying it, so changes made directly to
        // the passed map bypass its lock.
        this.configs = Collections.synchronizedMap(Objects.requireNonNull(configs));
        this.storage = Objects.requireNonNull(storage);
        this.defaultConfig = Objects.requireNonNull(defaultConfig);
    }
}
