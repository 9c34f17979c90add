package com.smaato.sdk.ub.config;

/**
 * Why a configuration could not be loaded.
 */
enum Error {
    CONFIG_CANNOT_PARSE,
    CONFIG_SERVER_UNAVAILABLE,
    CONFIG_BAD_SERVER_SETTINGS
}
