/*
 * Null and zero-length text count as empty; a single space does not.
 */
package com.smaato.sdk.core.util;

import androidx.annotation.Nullable;

public final class TextUtils {

    private TextUtils() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }
}
