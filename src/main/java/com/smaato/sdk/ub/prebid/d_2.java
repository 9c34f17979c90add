package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.ub.config.ConfigurationProvider;
import com.smaato.sdk.ub.errorreporter.Param;

import java.util.List;

/**
 * Holds the logger, data collector and configuration provider, and builds the parameter list used
 * for error reports.
 */
final class d_2 {

    @NonNull
    final Logger a;
    @NonNull
    private final DataCollector c;
    @NonNull
    final ConfigurationProvider b;

    d_2(@NonNull Logger logger,
        @NonNull DataCollector dataCollector,
        @NonNull ConfigurationProvider configurationProvider) {
        this.a = Objects.requireNonNull(logger);
        this.c = Objects.requireNonNull(dataCollector);
        this.b = Objects.requireNonNull(configurationProvider);
    }

    /**
     * Each call builds a new list. ConnectionType gets the data collector, and the other values
     * come from the request.
     */
    @NonNull
    final List<Param> a(@NonNull final PrebidRequest request) {
        return Lists.of(
                new Param.PublisherId(request.publisherId),
                new Param.Timestamp(request.timestamp),
                new Param.SdkVersion(),
                new Param.ConnectionType(c),
                new Param.AdSpaceId(request.adSpaceId)
        );
    }
}
