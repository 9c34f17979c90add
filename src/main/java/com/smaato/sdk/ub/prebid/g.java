package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;

/**
 * Failure result of a prebid load. It pairs the request with its error, and both are required
 * non-null.
 */
final class g {

    @NonNull
    final PrebidRequest a;
    @NonNull
    final PrebidLoader.Error b;

    g(@NonNull final PrebidRequest request, @NonNull final PrebidLoader.Error loaderError) {
        this.a = Objects.requireNonNull(request);
        this.b = Objects.requireNonNull(loaderError);
    }
}
