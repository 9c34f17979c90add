/*
 * Wraps one private SharedPreferences file and an editor over it; each getter returns its default
 * when the key is absent.
 */
package com.smaato.sdk.ub.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Values kept in a named SharedPreferences file. A double is kept as the bits of a long.
 */
final class KeyValuePersistence {

    @NonNull private final SharedPreferences preferences;

    KeyValuePersistence(@NonNull Context context, @NonNull String fileName) {
        this.preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    int getInt(@NonNull String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    long getLong(@NonNull String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * The default is turned into bits as well, so a missing key gives back exactly defaultValue. A
     * stored value round-trips exactly because its raw bits are saved unchanged; 0.25, for
     * example, comes back as 0.25.
     */
    double getDouble(@NonNull String key, double defaultValue) {
        return Double.longBitsToDouble(
                preferences.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }

    @Nullable
    String getString(@NonNull String key, @Nullable String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @NonNull
    Editor edit() {
        return new Editor(preferences.edit());
    }

    static final class Editor {

        @NonNull private final SharedPreferences.Editor editor;

        private Editor(@NonNull SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        void putInt(@NonNull String key, int value) {
            editor.putInt(key, value);
        }

        void putLong(@NonNull String key, long value) {
            editor.putLong(key, value);
        }

        /**
         * The value is stored with putLong, so the key must be read with getDouble; getLong on the
         * same key would return the raw bit pattern.
         */
        void putDouble(@NonNull String key, double value) {
            editor.putLong(key, Double.doubleToRawLongBits(value));
        }

        void putString(@NonNull String key, @Nullable String value) {
            editor.putString(key, value);
        }

        /**
         * The puts above are only staged until this call. apply makes them visible in memory at
         * once and writes the file in the background.
         */
        void apply() {
            editor.apply();
        }
    }
}
