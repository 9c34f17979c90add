/*
 * Converts a failed prebid load into the public bid request error, copying the request's publisher
 * id, ad space id and banner size.
 */
package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UBError;

class j {

    @NonNull
    static UBBidRequestError toBidRequestError(@NonNull final g prebidLoadFailure) {
        final UBError ubError;
        // Connection, network and timeout failures become network errors, and every other code,
        // such as cancellation or cache limit reached, becomes an internal error.
        switch (prebidLoadFailure.error) {
            case NO_CONNECTION:
            case NETWORK:
            case TIMEOUT:
                ubError = UBError.NETWORK_ERROR;
                break;
            default:
                ubError = UBError.INTERNAL_ERROR;
                break;

        }
        return new UBBidRequestError(ubError,
                prebidLoadFailure.request.publisherId,
                prebidLoadFailure.request.adSpaceId,
                prebidLoadFailure.request.bannerSize);
    }
}
