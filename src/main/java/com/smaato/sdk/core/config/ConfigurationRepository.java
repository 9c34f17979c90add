/*
 * Holds one core Configuration fixed when the repository is built; a null argument throws
 * NullPointerException right there, so get always returns a value.
 */
package com.smaato.sdk.core.config;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;

/**
 * Holds the core configuration in force.
 */
public class ConfigurationRepository {

    @NonNull private final Configuration configuration;

    public ConfigurationRepository(@NonNull Configuration configuration) {
        this.configuration = Objects.requireNonNull(configuration);
    }

    @NonNull
    public Configuration get() {
        return configuration;
    }
}
