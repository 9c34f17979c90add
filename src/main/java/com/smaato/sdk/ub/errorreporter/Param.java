/*
 * Each nested subclass fixes one parameter name and turns its input into the string value. Because
 * the constructor is private, only classes nested here can extend Param. For example,
 * Timestamp(1500) gives name timestamp and value 1500.
 */
package com.smaato.sdk.ub.errorreporter;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.ub.BuildConfig;

/**
 * One parameter of an error report: a name and a string value.
 */
public abstract class Param {

    @NonNull public final String name;
    @NonNull public final String value;

    private Param(@NonNull String name, @NonNull String value) {
        this.name = name;
        this.value = value;
    }

    public static final class PublisherId extends Param {
        public PublisherId(@NonNull String publisherId) {
            super("publisherId", publisherId);
        }
    }

    public static final class AdSpaceId extends Param {
        public AdSpaceId(@NonNull String adSpaceId) {
            super("adSpaceId", adSpaceId);
        }
    }

    public static final class Timestamp extends Param {
        public Timestamp(long timestamp) {
            super("timestamp", String.valueOf(timestamp));
        }
    }

    public static final class SdkVersion extends Param {
        public SdkVersion() {
            // The value is the build's VERSION_NAME constant, so this takes no argument.
            super("sdkVersion", BuildConfig.VERSION_NAME);
        }
    }

    public static final class ConnectionType extends Param {
        /**
         * The connection type is read when the param is made, so a param built before a network
         * change keeps the old label.
         */
        public ConnectionType(@NonNull DataCollector dataCollector) {
            super("connectionType", dataCollector.getConnectionType());
        }
    }

    public static final class SampleRate extends Param {
        public SampleRate(int sampleRate) {
            super("sampleRate", String.valueOf(sampleRate));
        }
    }

    public static final class ErrorType extends Param {
        public ErrorType(@NonNull String errorType) {
            super("errorType", errorType);
        }
    }
}
