package com.smaato.sdk.ub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A bid request that failed, with the request's publisher, ad space and banner size.
 */
public final class UBBidRequestError {

    @NonNull public final UBError error;
    @NonNull public final String publisherId;
    @NonNull public final String adSpaceId;
    @Nullable public final String bannerSize;

    public UBBidRequestError(
            @NonNull UBError error,
            @NonNull String publisherId,
            @NonNull String adSpaceId,
            @Nullable String bannerSize) {
        this.error = error;
        this.publisherId = publisherId;
        this.adSpaceId = adSpaceId;
        this.bannerSize = bannerSize;
    }
}
