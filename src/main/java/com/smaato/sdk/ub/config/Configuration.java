/*
 * Holds an app id's price granularity and partners, together with the epoch milliseconds at which
 * they were received. A fresh one is parsed from server JSON and stamped with the current time. A
 * stored one is rebuilt from persistence keys and keeps its original timestamp. save and the
 * persistence create are a pair built on the same name prefix, so what one writes the other reads
 * back.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.util.CurrentTimeProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

/**
 * The settings received for an app id: its price granularity and partners, and the time they were
 * received.
 */
public final class Configuration {

    /**
     * A stored timestamp of -1 reads as nothing stored, because getLong returns this default for a
     * missing key.
     */
    private static final long NOT_STORED = -1;

    final long receivedTimestamp;
    private final double priceGranularity;
    @NonNull private final PartnerSettings partnerSettings;

    private Configuration(
            long receivedTimestamp, double priceGranularity, @NonNull PartnerSettings partnerSettings) {
        this.receivedTimestamp = receivedTimestamp;
        this.priceGranularity = priceGranularity;
        this.partnerSettings = partnerSettings;
    }

    /**
     * Reads a server response: "priceGranularity" is required, and without "partners" the default
     * partner set is used.
     */
    @NonNull
    public static Configuration create(
            @NonNull CurrentTimeProvider timeProvider, @NonNull JSONObject json)
            throws JSONException {
        // getDouble throws JSONException when priceGranularity is missing or not a number, so
        // create fails rather than falling back to a default.
        final double priceGranularity = json.getDouble("priceGranularity");
        final PartnerSettings.PartnerSetData partners =
                json.has("partners")
                        ? new PartnerSettings.PartnerSetData(json.getJSONArray("partners"))
                        : new PartnerSettings.PartnerSetData();
        return new Configuration(
                timeProvider.currentMillisUtc(), priceGranularity, partners.toPartnerSet());
    }

    /**
     * The configuration that save wrote under name, or null when none is stored there.
     */
    @Nullable
    static Configuration create(
            @NonNull CurrentTimeProvider timeProvider,
            @NonNull KeyValuePersistence persistence,
            @NonNull String name) {
        // The timestamp key alone decides whether a configuration is present; if it exists but the
        // granularity key does not, the granularity reads as 0.
        final long receivedTimestamp = persistence.getLong(name + ".receivedTimestamp", NOT_STORED);
        if (receivedTimestamp == NOT_STORED) {
            return null;
        }
        return new Configuration(
                receivedTimestamp,
                persistence.getDouble(name + ".priceGranularity", 0),
                new PartnerSettings.PartnerSetData(persistence, name + ".partners").toPartnerSet());
    }

    /**
     * With name app1 this stages app1.receivedTimestamp and app1.priceGranularity and passes
     * app1.partners to the partner settings. Nothing is stored until the caller applies the
     * editor.
     */
    final void save(@NonNull KeyValuePersistence.Editor editor, @NonNull String name) {
        editor.putLong(name + ".receivedTimestamp", receivedTimestamp);
        editor.putDouble(name + ".priceGranularity", priceGranularity);
        partnerSettings.save(editor, name + ".partners");
    }

    @NonNull
    public Set<Partner> getPartners() {
        return partnerSettings.partners;
    }

    public double getPriceGranularity() {
        return priceGranularity;
    }
}
