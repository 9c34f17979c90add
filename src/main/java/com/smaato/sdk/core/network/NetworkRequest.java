/*
 * Each Method's name is sent as the HTTP verb; GET is the only one.
 */
package com.smaato.sdk.core.network;

public interface NetworkRequest {

    enum Method {
        GET
    }
}
