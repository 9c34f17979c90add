/*
 * Instances come only from left or right, and each rejects null, so exactly one accessor returns
 * non-null; callers test which one to learn the side.
 */
package com.smaato.sdk.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds exactly one of two values: a left or a right one.
 */
public final class Either<L, R> {

    @Nullable private final L left;
    @Nullable private final R right;

    private Either(@Nullable L left, @Nullable R right) {
        this.left = left;
        this.right = right;
    }

    @NonNull
    public static <L, R> Either<L, R> left(@NonNull L left) {
        // Passing null throws NullPointerException here, so an Either with neither side is never
        // built.
        return new Either<>(Objects.requireNonNull(left), null);
    }

    @NonNull
    public static <L, R> Either<L, R> right(@NonNull R right) {
        return new Either<>(null, Objects.requireNonNull(right));
    }

    @Nullable
    public L left() {
        return left;
    }

    @Nullable
    public R right() {
        return right;
    }
}
