/*
 * Holds the fields of one bid request, each string checked for null, and derives from the
 * publisher and ad space ids the strategy whose key names the ad unit.
 */
package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;

/**
 * A bid request for one ad unit.
 */
final class PrebidRequest {

    @NonNull final String publisherId;
    @NonNull final String adSpaceId;
    /**
     * Width x height, such as "320x50".
     */
    @NonNull final String bannerSize;
    final long timestamp;
    @NonNull final AdTypeStrategy adTypeStrategy;

    PrebidRequest(
            @NonNull String publisherId,
            @NonNull String adSpaceId,
            @NonNull String bannerSize,
            long timestamp) {
        this.publisherId = Objects.requireNonNull(publisherId);
        this.adSpaceId = Objects.requireNonNull(adSpaceId);
        this.bannerSize = Objects.requireNonNull(bannerSize);
        this.timestamp = timestamp;
        // Built from the same two ids, so two requests for one ad unit share a key, such as
        // pub1_space1 for publisher pub1 and ad space space1.
        this.adTypeStrategy = new AdTypeStrategy(publisherId, adSpaceId);
    }
}
