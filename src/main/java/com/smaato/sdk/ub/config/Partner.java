/*
 * A Partner is built only through PartnerData, which takes the name and bid adjustment from the
 * built-in default, from a JSON object or from stored keys. The adjustment is 100 whenever none is
 * given.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * A bidding partner and the percentage by which its bids are adjusted.
 */
public final class Partner {

    private static final String SMAATO = "smaato";

    @NonNull final String name;
    final double bidAdjustment;

    private Partner(@NonNull String name, double bidAdjustment) {
        this.name = name;
        this.bidAdjustment = bidAdjustment;
    }

    public boolean isSmaato() {
        // The match ignores case, so a partner named SMAATO or Smaato counts too.
        return SMAATO.equalsIgnoreCase(name);
    }

    public double getBidAdjustment() {
        return bidAdjustment;
    }

    static final class PartnerData {

        private static final double DEFAULT_BID_ADJUSTMENT = 100;

        @NonNull private final String name;
        private final double bidAdjustment;

        PartnerData() {
            this.name = SMAATO;
            this.bidAdjustment = DEFAULT_BID_ADJUSTMENT;
        }

        PartnerData(@NonNull JSONObject json) {
            // A missing name becomes the empty string, and a missing or non-numeric adjustment
            // becomes 100, so {"name":"a"} yields partner a at 100.
            this.name = json.optString("name");
            this.bidAdjustment = json.optDouble("bidAdjustment", DEFAULT_BID_ADJUSTMENT);
        }

        /**
         * Reads prefix.name and prefix.bidAdjustment, as PartnerSettings.save writes them.
         */
        PartnerData(@NonNull KeyValuePersistence storage, @NonNull String prefix) {
            this.name = storage.getString(prefix + ".name", "");
            this.bidAdjustment = storage.getDouble(prefix + ".bidAdjustment", DEFAULT_BID_ADJUSTMENT);
        }

        @NonNull
        Partner build() {
            return new Partner(name, bidAdjustment);
        }
    }
}
