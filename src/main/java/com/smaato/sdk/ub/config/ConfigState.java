/*
 * Builds a state record from a string parameter map by parsing its timestamp entry as a UTC time
 * in milliseconds and noting whether a noconf key is present. fromParams is the only way to create
 * one, and it yields null when no usable timestamp exists.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class ConfigState {
    private static final SimpleDateFormat TIMESTAMP_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
        // The 'Z' suffix means UTC, whatever the device's zone is.
        TIMESTAMP_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    final long timestampMillis;

    // true when the params carry a "noconf" key
    final boolean noConfig;

    private ConfigState(long timestampMillis, boolean noConfig) {
        this.timestampMillis = timestampMillis;
        this.noConfig = noConfig;
    }

    @Nullable
    static ConfigState fromParams(@NonNull Map<String, String> params) {
        final Long timestampMillis = parseTimestamp(params.get("timestamp"));
        // A missing, empty or unparsable timestamp yields no state at all, even when noconf is
        // present.
        if (timestampMillis == null) {
            return null;
        }
        // Only the key's presence counts, so a noconf key mapped to null still sets noConfig.
        return new ConfigState(timestampMillis, params.containsKey("noconf"));
    }

    @Nullable
    private static Long parseTimestamp(@Nullable String timestampString) {
        if (TextUtils.isEmpty(timestampString)) {
            return null;
        }
        try {
            // DateFormat.parse reads from the start of the string and may stop before its end, so
            // text after a valid timestamp does not cause a failure.
            return TIMESTAMP_FORMAT.parse(timestampString).getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
