/*
 * Null helpers: requireNonNull returns its argument or throws a NullPointerException with no
 * message, and onNotNull runs the consumer only for a non-null value and otherwise does nothing.
 */
package com.smaato.sdk.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.fi.Consumer;

public final class Objects {

    private Objects() {
    }

    @NonNull
    public static <T> T requireNonNull(@Nullable T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> void onNotNull(@Nullable T value, @NonNull Consumer<T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
