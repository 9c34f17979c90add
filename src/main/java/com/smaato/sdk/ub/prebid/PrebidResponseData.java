package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

/**
 * A bid: its raw price and the reply it came in.
 */
final class PrebidResponseData {

    final double price;
    @NonNull final ApiPrebidResponse apiPrebidResponse;

    PrebidResponseData(double price, @NonNull ApiPrebidResponse apiPrebidResponse) {
        this.price = price;
        this.apiPrebidResponse = apiPrebidResponse;
    }
}
