/*
 * Pairs a failed prebid request with the loader error that caused it, and the constructor rejects
 * null for either value.
 */
package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;

final class g {

    @NonNull
    final PrebidRequest request;
    @NonNull
    final PrebidLoader.Error error;

    g(@NonNull final PrebidRequest request, @NonNull final PrebidLoader.Error loaderError) {
        this.request = Objects.requireNonNull(request);
        this.error = Objects.requireNonNull(loaderError);
    }
}
