/*
 * Builds the parameter list for an error report from an error type, a publisher id and a
 * timestamp. It adds the SDK version, a connection type backed by the DataCollector, and a fixed
 * sample rate of 100.
 */
package com.smaato.sdk.ub.config;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.ub.errorreporter.Param;

import java.util.List;

final class ErrorParamsFactory {

    @NonNull private final DataCollector dataCollector;
    @NonNull final Logger logger;

    ErrorParamsFactory(
            @NonNull Logger logger,
            @NonNull DataCollector dataCollector) {
        this.logger = Objects.requireNonNull(logger);
        this.dataCollector = Objects.requireNonNull(dataCollector);
    }

    /**
     * Always returns the same six params in a fixed order; only the error type, publisher id and
     * timestamp vary per call.
     */
    @NonNull
    final List<Param> createParams(
            @NonNull String errorType,
            @NonNull String publisherId,
            long timestamp) {
        return Lists.of(
                new Param.PublisherId(publisherId),
                new Param.Timestamp(timestamp),
                new Param.SdkVersion(),
                new Param.ConnectionType(dataCollector),
                new Param.SampleRate(100),
                new Param.ErrorType(errorType)
        );
    }
}
