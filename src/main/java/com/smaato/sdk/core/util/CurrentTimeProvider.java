/*
 * Returns the system clock in epoch milliseconds; the class is not final, so a subclass may
 * override it.
 */
package com.smaato.sdk.core.util;

public class CurrentTimeProvider {

    public long currentMillisUtc() {
        return System.currentTimeMillis();
    }
}
