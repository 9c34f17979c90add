package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.network.NetworkClient;
import com.smaato.sdk.core.network.NetworkHttpRequest;
import com.smaato.sdk.core.network.NetworkRequest;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.ub.BuildConfig;
import com.smaato.sdk.ub.config.Configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads one bid. Its reply is handled by PrebidLoader$1, so this class holds no anonymous class.
 */
final class PrebidLoader {

    enum Error {
        CACHE_LIMIT_REACHED,
        TIMEOUT,
        NO_CONNECTION,
        CANCELLED,
        NETWORK,
        /**
         * The server replied with something that is not a bid.
         */
        INVALID_RESPONSE
    }

    interface a_2 {
        void onResult(@NonNull Either<PrebidResponseData, g> result);
    }

    /**
     * The loader's own client: a client has one listener.
     */
    @NonNull final NetworkClient client;
    @Nullable NetworkClient.Listener listener;

    PrebidLoader() {
        this.client = new NetworkClient();
    }

    @NonNull
    NetworkHttpRequest buildRequest(@NonNull PrebidRequest request, @NonNull Configuration config) {
        final Map<String, String> queryItems = new LinkedHashMap<>();
        queryItems.put("publisherId", request.publisherId);
        queryItems.put("adSpaceId", request.adSpaceId);
        queryItems.put("bannerSize", request.bannerSize);
        queryItems.put("timestamp", String.valueOf(request.timestamp));
        return new NetworkHttpRequest.Builder()
                .setUrl(BuildConfig.PREBID_URL)
                .setMethod(NetworkRequest.Method.GET)
                .setQueryItems(queryItems)
                .build();
    }
}
