/*
 * Saves a configuration through a persistence editor and reads it back through a fresh storage
 * object. The test checks that the timestamp, the price granularity and each partner's bid
 * adjustment survive the round trip, and that an app id never saved gives null.
 */
package com.smaato.sdk.ub.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.smaato.sdk.core.util.CurrentTimeProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class ConfigStorageTest {

    /**
     * Maps each partner's name to its adjustment so that all partners compare in one assertion; if
     * a name repeated, only the last one would be kept.
     */
    private static Map<String, Double> adjustments(Configuration config) {
        final Map<String, Double> adjustments = new TreeMap<>();
        for (Partner partner : config.getPartners()) {
            adjustments.put(partner.name, partner.bidAdjustment);
        }
        return adjustments;
    }

    @Test
    public void savedConfigurationReadsBack() throws Exception {
        final CurrentTimeProvider time = new CurrentTimeProvider();
        final Configuration config = Configuration.create(time, new JSONObject(
                "{\"priceGranularity\": 0.25, \"partners\": [{\"name\": \"smaato\", \"bidAdjustment\": 80},"
                        + " {\"name\": \"other\", \"bidAdjustment\": 120.5}]}"));
        final KeyValuePersistence persistence =
                new KeyValuePersistence(RuntimeEnvironment.getApplication(), "configs");
        final KeyValuePersistence.Editor editor = persistence.edit();
        config.save(editor, "app1");
        // apply() commits the edits, so the storage built next on the same persistence can read
        // them.
        editor.apply();

        final ConfigStorage storage = new ConfigStorage(time, persistence);
        final Configuration stored = storage.loadConfig("app1");

        assertEquals(config.receivedTimestamp, stored.receivedTimestamp);
        assertEquals(0.25, stored.getPriceGranularity(), 0);
        assertEquals(Map.of("smaato", 80.0, "other", 120.5), adjustments(stored));
        // An app id with nothing saved gives null rather than an exception.
        assertNull(storage.loadConfig("unknown"));
    }
}
