/*
 * Maps network client failures onto prebid loader error codes, either as a Function or through the
 * static method.
 */
package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.api.ApiConnector;
import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.core.util.fi.Function;

class f implements Function<NetworkClient.Error, PrebidLoader.Error> {

    @Override
    @NonNull
    public PrebidLoader.Error apply(@NonNull NetworkClient.Error error) {
        return toLoaderError(error);
    }

    @NonNull
    public static PrebidLoader.Error toLoaderError(@NonNull final NetworkClient.Error error) {
        // Timeout, lost connection and cancellation keep their own codes, while I/O failures,
        // redirect loops and generic errors all become one network error.
        switch (error) {
            case TIMEOUT:
                return PrebidLoader.Error.TIMEOUT;
            case NO_NETWORK_CONNECTION:
                return PrebidLoader.Error.NO_CONNECTION;
            case CANCELLED:
                return PrebidLoader.Error.CANCELLED;
            case IO_ERROR:
            case IO_TOO_MANY_REDIRECTS:
            case GENERIC:
                return PrebidLoader.Error.NETWORK;
            // Any unlisted client error throws IllegalArgumentException instead of falling back to
            // a default.
            default:
                throw new IllegalArgumentException(
                        String.format("Unexpected %s : %s",
                                ApiConnector.class.getSimpleName(),
                                ApiConnector.Error.class.getSimpleName()));
        }
    }
}
