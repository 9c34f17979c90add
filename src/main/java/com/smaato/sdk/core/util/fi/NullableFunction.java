/*
 * A one-argument function whose result is allowed to be null.
 */
package com.smaato.sdk.core.util.fi;

import androidx.annotation.Nullable;

public interface NullableFunction<T, R> {

    @Nullable R apply(T t);
}
