/*
 * Checked exception that carries only a message string.
 */
package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

final class i extends Exception {

    i(@NonNull final String message) {
        super(message);
    }
}
