/*
 * Builds the list of parameters attached to error reports for a prebid request. The publisher id,
 * timestamp and ad space id come from the request, the connection type from the data collector,
 * and the SDK version from its own parameter type. The logger and configuration provider are kept
 * as package-visible fields for other code in this package.
 */
package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.ub.config.ConfigurationProvider;
import com.smaato.sdk.ub.errorreporter.Param;

import java.util.List;

final class d_2 {

    @NonNull
    final Logger logger;
    @NonNull
    private final DataCollector dataCollector;
    @NonNull
    final ConfigurationProvider configurationProvider;

    d_2(@NonNull Logger logger,
        @NonNull DataCollector dataCollector,
        @NonNull ConfigurationProvider configurationProvider) {
        // Each dependency is checked here, so createParams never reads a null data collector.
        this.logger = Objects.requireNonNull(logger);
        this.dataCollector = Objects.requireNonNull(dataCollector);
        this.configurationProvider = Objects.requireNonNull(configurationProvider);
    }

    @NonNull
    final List<Param> createParams(@NonNull final PrebidRequest request) {
        return Lists.of(
                new Param.PublisherId(request.publisherId),
                new Param.Timestamp(request.timestamp),
                new Param.SdkVersion(),
                new Param.ConnectionType(dataCollector),
                new Param.AdSpaceId(request.adSpaceId)
        );
    }
}
