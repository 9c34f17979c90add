package com.smaato.sdk.core.config;

/**
 * The core settings: cachingCapacity is how many loads one ad unit may have in flight.
 */
public final class Configuration {

    public final int cachingCapacity;

    public Configuration(int cachingCapacity) {
        this.cachingCapacity = cachingCapacity;
    }
}
