package com.smaato.sdk.core.dns;

import androidx.annotation.NonNull;

/**
 * A lookup that failed: the server gave an error answer, or none.
 */
public final class DnsException extends Exception {

    public DnsException(@NonNull String message) {
        super(message);
    }
}
