/*
 * Wraps one bid id; a null id throws at construction, and toString returns the bare id.
 */
package com.smaato.sdk.ub;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;

/**
 * The unique id of a bid.
 */
public final class UbId {

    @NonNull private final String id;

    public UbId(@NonNull String id) {
        this.id = Objects.requireNonNull(id);
    }

    @NonNull
    @Override
    public String toString() {
        return id;
    }
}
