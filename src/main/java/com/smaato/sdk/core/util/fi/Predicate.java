/*
 * A yes-or-no test, as Iterables.filterFirst applies to each item.
 */
package com.smaato.sdk.core.util.fi;

public interface Predicate<T> {

    boolean test(T t);
}
