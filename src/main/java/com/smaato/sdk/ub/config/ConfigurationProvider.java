package com.smaato.sdk.ub.config;

/**
 * Provides configurations to the prebid error reports; nothing is asked of it yet.
 */
public class ConfigurationProvider {
}
