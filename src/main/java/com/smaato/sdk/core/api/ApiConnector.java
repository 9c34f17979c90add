package com.smaato.sdk.core.api;

/**
 * Connects to the ad API; only the simple names of this class and its Error are used here.
 */
public final class ApiConnector {

    private ApiConnector() {
    }

    public enum Error {
    }
}
