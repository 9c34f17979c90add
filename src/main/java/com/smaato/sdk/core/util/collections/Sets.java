package com.smaato.sdk.core.util.collections;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Sets {

    private Sets() {
    }

    /**
     * An unmodifiable copy, so later changes to the collection do not show through.
     */
    @NonNull
    public static <T> Set<T> toImmutableSet(@NonNull Collection<T> collection) {
        return Collections.unmodifiableSet(new HashSet<>(collection));
    }
}
