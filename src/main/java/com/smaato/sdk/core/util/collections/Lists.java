package com.smaato.sdk.core.util.collections;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Lists {

    private Lists() {
    }

    /**
     * An unmodifiable list of the items, in the order given.
     */
    @SafeVarargs
    @NonNull
    public static <T> List<T> of(@NonNull T... items) {
        return Collections.unmodifiableList(Arrays.asList(items.clone()));
    }
}
