package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.ub.config.Configuration;

/**
 * Tracks prebid loads per ad unit key. It reports the remaining capacity and starts a load only
 * when a slot is free. Either way, the listener gets a success or a g failure.
 */
interface h {

    /**
     * Get the remaining cache capacity for particular ad unit with auction
     *
     * @param key the unique key that is used to determine capacity of the cache for current ad unit with auction
     * @return the number of load requests it can be requested
     */
    int getRemainingCapacity(@NonNull String key);

    /**
     * If caching unit does not encounter any failure or block -- the callback param will be called upon success.
     * On failure it is called with {@link g} holding a {@link PrebidLoader.Error}
     *
     * @param request  the request to load
     * @param config   the provided configuration necessary for caching operation
     * @param listener the listener that will contain either succeeded results or {@link g} on failure
     */
    void load(@NonNull PrebidRequest request, @NonNull Configuration config, @NonNull PrebidLoader.a_2 listener);
}
