package com.smaato.sdk.core.dns;

import androidx.annotation.NonNull;

/**
 * A TXT record, its strings joined into one text.
 */
public final class TXT {

    @NonNull private final String text;

    TXT(@NonNull String text) {
        this.text = text;
    }

    @NonNull
    public String getText() {
        return text;
    }
}
