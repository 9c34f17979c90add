package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.api.ApiAdResponse;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Precision;
import com.smaato.sdk.core.util.collections.Iterables;
import com.smaato.sdk.core.util.collections.Maps;
import com.smaato.sdk.ub.UbId;
import com.smaato.sdk.ub.config.Configuration;
import com.smaato.sdk.ub.config.Partner;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Map;

/**
 * Turns a prebid response into a rounded bid price and into the targeting values reported with the
 * ad.
 */
final class a_2 {

    @NonNull
    private final c_2 priceUtils;

    a_2(@NonNull c_2 priceUtils) {
        this.priceUtils = Objects.requireNonNull(priceUtils);
    }

    /**
     * @param configuration config from ad view
     * @param prebidData    bid with data
     * @return rounded price object with calculated bid price
     */
    @NonNull
    static b_2 roundPrice(@NonNull final Configuration configuration, @NonNull final PrebidResponseData prebidData) {
        final double rawPrice = prebidData.price;

        // With no Smaato partner the adjustment is 0, so ecpm is 0 and the result is pg.
        final Partner smaatoPartner = Iterables.filterFirst(configuration.getPartners(), Partner::isSmaato);

        // Adjusting a bid using the bid adjustment of the Smaato partner
        final double ecpm = rawPrice * (smaatoPartner == null ? 0 : smaatoPartner.getBidAdjustment()) / 100;
        final double pg = configuration.getPriceGranularity();
        // Rounds to the nearest multiple of pg, so it can land above ecpm: 1.8 with pg 0.5 gives
        // round(3.6) = 4, so 2.0.
        final double undershootPrice = (int) Math.round(ecpm / pg) * pg;
        double overshootPrice = undershootPrice;

        // A rounded price that compares equal to zero, with pg as the tolerance, falls through to
        // returning pg.
        if (!Precision.equals(overshootPrice, 0, pg)) {
            // When undershoot price is not zero overshoot price is calculated
            overshootPrice = ((int) Math.round(ecpm / pg) + 1) * pg;

            // The granularity can never have more digits than the price granularity
            // it can have a maximum of 10 digits
            int maxGranularity = c_2.countDecimals(pg);
            if (maxGranularity > 10) {
                //highest allowed granularity is 10
                maxGranularity = 10;
            }

            double finalPrice;
            // On a tie the overshoot wins. For 1.8, 2.0 is 0.2 away and 2.5 is 0.7 away, so 2.0 is
            // kept.
            if (Math.abs(undershootPrice - ecpm) < Math.abs(overshootPrice - ecpm)) {
                finalPrice = undershootPrice;
            } else {
                finalPrice = overshootPrice;
            }

            // Limit the price to at most maxGranularity decimal places
            if (c_2.countDecimals(finalPrice) > maxGranularity) {
                // Counts integer digits, so 12.345 gives "12" and a precision of 2 +
                // maxGranularity significant digits.
                final int significantDecimals = String.valueOf(Math.round(finalPrice)).length();
                final MathContext mc = new MathContext(significantDecimals + maxGranularity, RoundingMode.HALF_EVEN);
                final BigDecimal bd = new BigDecimal(finalPrice);
                finalPrice = bd.round(mc).doubleValue();
            }

            // The price is never zero or negative: anything that is becomes pg.
            if (finalPrice < 0 || Precision.equals(finalPrice, 0, pg)) {
                finalPrice = pg;
            }
            return new b_2(finalPrice);
        } else {
            return new b_2(pg);
        }
    }

    /**
     * For ubId we return: sma_ub_unique_id, sma_ub_session_id and sma_ub_expiration_timestamp.
     *
     * @param ubId       ub ID of the Ad
     * @param prebidData bid with data
     * @return Map of parsed data
     */
    @NonNull
    static Map<String, Object> targetingValues(@NonNull final UbId ubId, @NonNull final PrebidResponseData prebidData) {
        // The session id and expiration both come from the ad response nested in the prebid
        // response.
        final ApiAdResponse apiResponse = prebidData.apiPrebidResponse.apiAdResponse;
        return Maps.mapOf(
                Maps.entryOf("sma_ub_unique_id", ubId.toString()),
                Maps.entryOf("sma_ub_session_id", apiResponse.getSessionId()),
                Maps.entryOf("sma_ub_expiration_timestamp", apiResponse.getExpiration().getTimestamp())
        );
    }
}
