/*
 * A two-argument function, as Iterables.reduce takes for item and accumulator.
 */
package com.smaato.sdk.core.util.fi;

public interface BiFunction<T, U, R> {

    R apply(T t, U u);
}
