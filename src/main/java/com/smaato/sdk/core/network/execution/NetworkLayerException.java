package com.smaato.sdk.core.network.execution;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.core.util.Objects;

/**
 * A request that got no response: the server could not be reached or read.
 */
public final class NetworkLayerException extends Exception {

    @NonNull private final NetworkClient.Error errorType;

    public NetworkLayerException(
            @NonNull NetworkClient.Error errorType, @NonNull Throwable cause) {
        super(cause.getMessage(), cause);
        this.errorType = Objects.requireNonNull(errorType);
    }

    @NonNull
    public NetworkClient.Error getErrorType() {
        return errorType;
    }
}
