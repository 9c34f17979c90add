/*
 * The log areas; Logger writes each constant's name as the log tag.
 */
package com.smaato.sdk.core.log;

public enum LogDomain {
    CORE,
    UNIFIED_BIDDING
}
