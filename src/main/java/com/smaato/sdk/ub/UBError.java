/*
 * The failure kinds a bid request reports through UBBidRequestError.
 */
package com.smaato.sdk.ub;

public enum UBError {
    NETWORK_ERROR,
    INTERNAL_ERROR
}
