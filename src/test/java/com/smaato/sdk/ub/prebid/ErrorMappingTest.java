/*
 * Fixes two error mappings by running every enum value through them: network client errors to
 * loader errors, and loader errors to public bid-request errors. Collecting the results in an
 * EnumMap and comparing them with one Map.of means a new enum constant without an expected entry
 * fails the test.
 */
package com.smaato.sdk.ub.prebid;

import static org.junit.Assert.assertEquals;

import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.ub.UBBidRequestError;
import com.smaato.sdk.ub.UBError;

import org.junit.Test;

import java.util.EnumMap;
import java.util.Map;

public class ErrorMappingTest {

    @Test
    public void networkErrorsMapToLoaderErrors() {
        final Map<NetworkClient.Error, PrebidLoader.Error> mapped = new EnumMap<>(NetworkClient.Error.class);
        for (NetworkClient.Error error : NetworkClient.Error.values()) {
            mapped.put(error, f.toLoaderError(error));
        }

        // Three client errors fold into NETWORK, and the other three map one to one.
        assertEquals(Map.of(
                NetworkClient.Error.TIMEOUT, PrebidLoader.Error.TIMEOUT,
                NetworkClient.Error.NO_NETWORK_CONNECTION, PrebidLoader.Error.NO_CONNECTION,
                NetworkClient.Error.CANCELLED, PrebidLoader.Error.CANCELLED,
                NetworkClient.Error.IO_ERROR, PrebidLoader.Error.NETWORK,
                NetworkClient.Error.IO_TOO_MANY_REDIRECTS, PrebidLoader.Error.NETWORK,
                NetworkClient.Error.GENERIC, PrebidLoader.Error.NETWORK), mapped);
    }

    @Test
    public void loaderErrorsMapToBidRequestErrors() {
        final PrebidRequest request = new PrebidRequest("pub1", "space1", "320x50", 42L);
        final Map<PrebidLoader.Error, UBError> mapped = new EnumMap<>(PrebidLoader.Error.class);
        for (PrebidLoader.Error error : PrebidLoader.Error.values()) {
            // Whatever the error, the resulting error keeps the request's publisher, ad space and
            // banner size.
            final UBBidRequestError bidError = j.toBidRequestError(new g(request, error));
            assertEquals("pub1 space1 320x50",
                    bidError.publisherId + " " + bidError.adSpaceId + " " + bidError.bannerSize);
            mapped.put(error, bidError.error);
        }

        // Only timeout, no connection and network count as NETWORK_ERROR; a full cache, a cancel
        // and a reply that is not a bid all become INTERNAL_ERROR.
        assertEquals(Map.of(
                PrebidLoader.Error.CACHE_LIMIT_REACHED, UBError.INTERNAL_ERROR,
                PrebidLoader.Error.TIMEOUT, UBError.NETWORK_ERROR,
                PrebidLoader.Error.NO_CONNECTION, UBError.NETWORK_ERROR,
                PrebidLoader.Error.CANCELLED, UBError.INTERNAL_ERROR,
                PrebidLoader.Error.NETWORK, UBError.NETWORK_ERROR,
                PrebidLoader.Error.INVALID_RESPONSE, UBError.INTERNAL_ERROR), mapped);
    }
}
