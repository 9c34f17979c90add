package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

/**
 * Identifies the ad unit that a request is for.
 */
final class AdTypeStrategy {

    @NonNull private final String publisherId;
    @NonNull private final String adSpaceId;

    AdTypeStrategy(@NonNull String publisherId, @NonNull String adSpaceId) {
        this.publisherId = publisherId;
        this.adSpaceId = adSpaceId;
    }

    /**
     * The key of the ad unit: its publisher id and ad space id.
     */
    @NonNull
    String getUniqueKey() {
        return publisherId + "_" + adSpaceId;
    }
}
