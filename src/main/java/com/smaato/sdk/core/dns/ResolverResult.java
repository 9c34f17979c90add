/*
 * Carries the answers of one lookup; only code in its own package can build it, and it keeps the
 * list it was given.
 */
package com.smaato.sdk.core.dns;

import androidx.annotation.NonNull;

import java.util.List;

public final class ResolverResult<T> {

    @NonNull private final List<T> answers;

    ResolverResult(@NonNull List<T> answers) {
        this.answers = answers;
    }

    @NonNull
    public List<T> getAnswers() {
        return answers;
    }
}
