package com.smaato.sdk.core.util.collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.Predicate;

public final class Iterables {

    private Iterables() {
    }

    /**
     * Folds the items in iteration order: the reducer gets each item and the value so far, and
     * returns the next value.
     */
    public static <T, R> R reduce(
            @NonNull Iterable<T> items, R initial, @NonNull BiFunction<T, R, R> reducer) {
        R accumulator = initial;
        for (T item : items) {
            accumulator = reducer.apply(item, accumulator);
        }
        return accumulator;
    }

    /**
     * The first item that matches, or null when none does.
     */
    @Nullable
    public static <T> T filterFirst(@NonNull Iterable<T> items, @NonNull Predicate<? super T> predicate) {
        for (T item : items) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }
}
