package com.smaato.sdk.core.util.collections;

import androidx.annotation.NonNull;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Maps {

    private Maps() {
    }

    /**
     * An unmodifiable map of the entries; a later entry replaces an earlier one with the same key.
     */
    @SafeVarargs
    @NonNull
    public static <K, V> Map<K, V> mapOf(@NonNull Map.Entry<? extends K, ? extends V>... entries) {
        final Map<K, V> map = new HashMap<>();
        for (Map.Entry<? extends K, ? extends V> entry : entries) {
            map.put(entry.getKey(), entry.getValue());
        }
        return Collections.unmodifiableMap(map);
    }

    @NonNull
    public static <K, V> Map.Entry<K, V> entryOf(K key, V value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
