package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.api.ApiAdResponse;

/**
 * The prebid reply, holding the ad response that the bid delivers.
 */
final class ApiPrebidResponse {

    @NonNull final ApiAdResponse apiAdResponse;

    ApiPrebidResponse(@NonNull ApiAdResponse apiAdResponse) {
        this.apiAdResponse = apiAdResponse;
    }
}
