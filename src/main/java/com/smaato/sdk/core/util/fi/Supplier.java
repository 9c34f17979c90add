package com.smaato.sdk.core.util.fi;

/**
 * Produces a value on each call and takes no argument.
 */
public interface Supplier<T> {

    T get();
}
