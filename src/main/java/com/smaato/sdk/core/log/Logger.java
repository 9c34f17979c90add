package com.smaato.sdk.core.log;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Writes through android.util.Log, with the domain's name as the tag. A message with arguments is
 * a String.format pattern; one without is written as it is.
 */
public class Logger {

    public void debug(@NonNull LogDomain domain, @NonNull String message, Object... args) {
        Log.d(domain.name(), format(message, args));
    }

    public void error(
            @NonNull LogDomain domain,
            @NonNull Throwable throwable,
            @NonNull String message,
            Object... args) {
        Log.e(domain.name(), format(message, args), throwable);
    }

    private static String format(String message, Object[] args) {
        return args.length == 0 ? message : String.format(message, args);
    }
}
