/*
 * Tests bid price rounding and ad targeting values built from a prebid bid. Each price check
 * builds a configuration from JSON, wraps a raw price in a bid with a fixed session and
 * expiration, and compares the returned price with a delta of 0, so the doubles must match
 * exactly.
 */
package com.smaato.sdk.ub.prebid;

import static org.junit.Assert.assertEquals;

import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.util.CurrentTimeProvider;
import com.smaato.sdk.ub.UbId;
import com.smaato.sdk.ub.config.Configuration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PricingTest {

    /**
     * The granularity and partner strings are pasted into the JSON unquoted, so callers pass a
     * bare number such as "0.05" and a full object literal for the partner.
     */
    private static double price(double rawPrice, String granularity, String partner) throws Exception {
        final Configuration config = Configuration.create(new CurrentTimeProvider(), new JSONObject(
                "{\"priceGranularity\": " + granularity + ", \"partners\": [" + partner + "]}"));
        // Only the price field of the result is returned.
        return a_2.roundPrice(config, bid(rawPrice)).price;
    }

    /**
     * Only the price varies; session "s1" and expiration 1700000000000L are fixed so the targeting
     * test can expect them.
     */
    private static PrebidResponseData bid(double price) {
        return new PrebidResponseData(price, new ApiPrebidResponse(
                new ApiAdResponse("s1", new ApiAdResponse.Expiration(1700000000000L))));
    }

    @Test
    public void priceIsAdjustedAndRoundedToTheGranularity() throws Exception {
        final String own = "{\"name\": \"smaato\", \"bidAdjustment\": 100}";
        // At a bidAdjustment of 100, 1.8 lies between the 0.5 steps 1.5 and 2.0 and is nearer 2.0.
        assertEquals(2.0, price(1.8, "0.5", own), 0);
        // 1.23 * 90% = 1.107, nearest 0.05 step 1.1
        assertEquals(1.1, price(1.23, "0.05", "{\"name\": \"smaato\", \"bidAdjustment\": 90}"), 0);
        // 3 * 0.1 is 0.30000000000000004, kept to the granularity's one decimal
        assertEquals(0.3, price(0.3, "0.1", own), 0);
        // no own partner: no adjusted price, so the granularity
        assertEquals(0.05, price(1.23, "0.05", "{\"name\": \"other\", \"bidAdjustment\": 100}"), 0);
    }

    @Test
    public void targetingCarriesIdSessionAndExpiration() {
        final Map<String, Object> targeting = a_2.targetingValues(new UbId("ub1"), bid(1.0));

        // Map.equals compares values with equals, so the expiration must come back as a Long, not
        // an Integer or a String.
        assertEquals(Map.of("sma_ub_unique_id", "ub1", "sma_ub_session_id", "s1",
                "sma_ub_expiration_timestamp", 1700000000000L), targeting);
    }
}
