package com.smaato.sdk.ub;

/**
 * Build settings. The server addresses are system properties, so that runs and tests point them at
 * a server of their own; each falls back to this machine.
 */
public final class BuildConfig {

    public static final String VERSION_NAME = "1.0.0";

    /**
     * Base URL of the configuration files, {CONFIGURATION_URL}/{appId}.cfg1.
     */
    public static final String CONFIGURATION_URL =
            System.getProperty("ub.configuration.url", "http://localhost:8080/config");

    /**
     * The DNS zone under which app ids are looked up.
     */
    public static final String DNS_URL = System.getProperty("ub.dns.url", "ub.localhost");

    /**
     * URL of the prebid requests.
     */
    public static final String PREBID_URL =
            System.getProperty("ub.prebid.url", "http://localhost:8080/prebid");

    private BuildConfig() {
    }
}
