/*
 * The status code and raw body that NetworkClient read; the body is null when an error status came
 * with no error stream.
 */
package com.smaato.sdk.core.network;

import androidx.annotation.Nullable;

public final class NetworkResponse {

    private final int responseCode;
    @Nullable private final byte[] body;

    NetworkResponse(int responseCode, @Nullable byte[] body) {
        this.responseCode = responseCode;
        this.body = body;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Nullable
    public byte[] getBody() {
        return body;
    }
}
